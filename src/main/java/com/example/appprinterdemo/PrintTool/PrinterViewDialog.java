/*
 * Builds the main print dialog. It shows a QR image plus goods name, barcode and spec. Its buttons
 * forward to PrinterTool for Bluetooth, USB and Wi-Fi connection, status query, disconnect and
 * label print, and it links to the paper-size dialog and the help page. It registers itself as
 * PrinterTool's connection-state listener, and stateChange updates the status text and swaps the
 * progress bar drawable between a spinning circle and an idle icon. The constructor must run
 * initView first, because initButtons, initDialog and stopRefresh all use the inflated view and
 * pb. printerTool is assigned later, which works because click handlers read it only when clicked.
 */
package com.example.appprinterdemo.PrintTool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.appprinterdemo.R;

/**
 * 打印设置界面类
 * 这是一个Dialog
 * static PrinterViewDialog getPrinterViewDialog(Activity activity,Context context)//创建起始方法
 * showDialog()  //显示
 * closeDialog() //关闭
 * setImage(Bitmap bitmap) //设置二维码图片
 * setData(String goodsName,String goodsBarcode,String goodsSpec) //设置商品信息数据
 */

public class PrinterViewDialog implements PrinterTool.OnCheckConnState{

    /**
     * Holds the dialog made by the latest getPrinterViewDialog call. Each call builds a new one
     * and replaces the previous reference.
     */
    static PrinterViewDialog printerViewDialog;

    public static PrinterViewDialog getPrinterViewDialog(Activity activity,Context context){
        printerViewDialog = new PrinterViewDialog(activity,context);
        return printerViewDialog;
    }

    Dialog mDialog;
    View view;
    // 控件
    ProgressBar pb;
    ImageView im_code,image_set;
    TextView tv_goodsName,tv_goodsBarcode,tv_goodsSpec,tv_helper;
    TextView tv_cancel,tv_ok;
    TextView btn_btnBluetoothConn;
    Button btn_btnUsbConn,btn_btnWifiConn;
    Button str_state_query,str_disconnect;
    TextView tv_connState;
    // 默认值
    String goodsName = "goodsName";
    String goodsBarcode = "goodsBarcode";
    String goodsSpec = "goodsSpec";
    // 上下文
    Context context;
    Activity activity;
    PrinterSetDialog printerSetDialog;
    public PrinterTool printerTool;

    /**
     * activity is needed to start the help screen for a result; context serves inflation,
     * resources and the Dialog itself.
     */
    public PrinterViewDialog(Activity activity,Context context) {
        this.activity = activity;
        this.context = context;
        initView();
        initButtons();
        initDialog();
        stopRefresh();
        // Registration comes after the view is built, so any stateChange callback finds
        // tv_connState already bound.
        printerTool = PrinterTool.getInstance(activity,context);
        printerTool.setOnCheckConnState(this);
        // Built last because PrinterSetDialog needs the printerTool reference to share paper sizes
        // with it.
        printerSetDialog = new PrinterSetDialog(context,printerTool);
    }
    /**
     * 加载界面
     */
    public void initView(){
        view = LayoutInflater.from(context).inflate(R.layout.appprinter_view_show, null);
        tv_connState = (TextView) view.findViewById(R.id.tv_connState);
        im_code = (ImageView) view.findViewById(R.id.im_code);
        tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
        tv_goodsBarcode = (TextView) view.findViewById(R.id.tv_goodsBarcode);
        tv_goodsSpec = (TextView) view.findViewById(R.id.tv_goodsSpec);
        // These start as the placeholder field values until setData replaces them.
        tv_goodsName.setText(goodsName);
        tv_goodsBarcode.setText(goodsBarcode);
        tv_goodsSpec.setText(goodsSpec);
        image_set = (ImageView) view.findViewById(R.id.image_set);
        image_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printerSetDialog.showDialog();
            }
        });
        tv_helper = (TextView) view.findViewById(R.id.tv_helper);
        tv_helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,PrinterHelperWebView.class);
                // Request code 102 comes back to the owning activity's onActivityResult when the
                // help page finishes.
                activity.startActivityForResult(intent, 102);
            }
        });
        initRefresh();
    }

    /**
     * 初始化刷新
     */
    public void initRefresh(){
        // pb doubles as a refresh button: tapping it asks PrinterTool to reconnect, whatever the
        // current conState is.
        pb = (ProgressBar) view.findViewById(R.id.pb);
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(printerTool.conState != 3){
                    printerTool.refreshConnect();
                }else{
                    printerTool.refreshConnect();
                }
            }
        });
    }

    public void startRefresh(){
        // Both the indeterminate and progress drawables are swapped, so the look matches whichever
        // mode the layout uses.
        pb.setIndeterminateDrawable(context.getResources().getDrawable(
                R.drawable.appprinter_progressbar_circle));
        pb.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.appprinter_progressbar_circle));
    }

    public void stopRefresh(){
        pb.setIndeterminateDrawable(context.getResources().getDrawable(
                R.drawable.appprinter_ic_srolllistview_loading));
        pb.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.appprinter_ic_srolllistview_loading));
    }

    /**
     * 绑定点击事件
     */
    public void initButtons(){
        // The Bluetooth control is cast to TextView while the others are cast to Button. Each cast
        // must match the widget type in the layout, or a ClassCastException is thrown here.
        btn_btnBluetoothConn = (TextView) view.findViewById(R.id.btn_btnBluetoothConn);
        btn_btnBluetoothConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printerTool.btnBluetoothConn();
            }
        });
        btn_btnUsbConn = (Button) view.findViewById(R.id.btn_btnUsbConn);
        btn_btnUsbConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printerTool.btnUsbConn();
            }
        });
        btn_btnWifiConn = (Button) view.findViewById(R.id.btn_btnWifiConn);
        btn_btnWifiConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other handlers, this one passes the clicked view on to PrinterTool.
                printerTool.btnWifiConn(view);
            }
        });
        str_state_query = (Button) view.findViewById(R.id.str_state_query);
        str_state_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printerTool.btnPrinterState();
            }
        });
        str_disconnect = (Button) view.findViewById(R.id.str_disconnect);
        str_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printerTool.btnDisConn();
            }
        });
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK prints but leaves the dialog open; only cancel or an outside tap hides it.
                printerTool.btnLabelPrint();
            }
        });
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    /**
     * 设置二维码图片
      * @param bitmap
     */
    public void setImage(Bitmap bitmap){
        im_code.setImageBitmap(bitmap);
    }

    /**
     * 设置数据值
     * @param goodsName
     * @param goodsBarcode
     * @param goodsSpec
     */
    public void setData(String goodsName,String goodsBarcode,String goodsSpec){
        this.goodsName = goodsName;
        this.goodsBarcode = goodsBarcode;
        this.goodsSpec = goodsSpec;
        // Labels, local fields and PrinterTool are updated together, so the printed label matches
        // what is shown.
        tv_goodsName.setText(goodsName);
        tv_goodsBarcode.setText(goodsBarcode);
        tv_goodsSpec.setText(goodsSpec);
        printerTool.setData(goodsName,goodsBarcode,goodsSpec);
    }

    // 连接状态改变的回调
    @Override
    public void stateChange(int conState) {
        // States 1 and 4 both show the disconnected text, in grey for 1 and red for 4. State 2
        // shows connecting and starts the circle animation. State 3 shows connected in green. Any
        // other value leaves the display unchanged.
        if (conState==1){
            tv_connState.setText(context.getString(R.string.str_conn_state_disconnect));
            tv_connState.setTextColor(0xffbebebe);
            stopRefresh();
        }else if (conState==2){
            tv_connState.setText(context.getString(R.string.str_conn_state_connecting));
            tv_connState.setTextColor(0xfff39923);
            startRefresh();
        }else if (conState==3){
            tv_connState.setText(context.getString(R.string.str_conn_state_connected));
            tv_connState.setTextColor(0xff00a600);
            stopRefresh();
        }else if (conState==4){
            tv_connState.setText(context.getString(R.string.str_conn_state_disconnect));
            tv_connState.setTextColor(0xffbd0000);
            stopRefresh();
        }
    }

    /**
     * dialog for 风格
     */
    public void initDialog(){
        mDialog = new Dialog(context, R.style.app_printer_styles_iDialog);
        // Reuses the view from initView, so the widgets bound there are the ones displayed.
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示
     */
    public void showDialog(){
        // When conState is not 3, a reconnect is started and its callbacks update the status. In
        // state 3, stateChange is called directly so the connected text and colour appear without
        // reconnecting.
        if(printerTool.conState != 3){
            printerTool.refreshConnect();
        }else{
            stateChange(printerTool.conState);
        }
        mDialog.show();
    }

    /**
     * 关闭
     */
    public void closeDialog(){
        // Hides without dismissing, so the same dialog and listener registration stay in place for
        // the next showDialog.
        mDialog.hide();
    }
}
