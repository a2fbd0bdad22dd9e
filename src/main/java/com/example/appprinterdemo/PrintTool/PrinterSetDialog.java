/*
 * Lets the user edit three label paper settings (height, width and gap) as integers in a dialog,
 * then writes them onto a shared PrinterTool and into SharedPreferencesUtil. The constructor
 * builds the dialog once and wires the plus, minus, OK and Cancel controls. Each showDialog
 * reloads the fields from saved preferences, using the PrinterTool's current fields as defaults.
 * The minus buttons stop at 0, and OK changes nothing unless all three fields parse.
 */
package com.example.appprinterdemo.PrintTool;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appprinterdemo.R;

/**
 * 标签模板参数设置界面dialog
 * PrinterSetDialog(Context context,PrinterTool printerTool)
 * showDialog() 显示
 * closeDialog() 关闭
 * setViewValue() 设置界面配置的value值
 */

public class PrinterSetDialog {


    Context context;
    Dialog mDialog;
    View view;
    /**
     * Shared with the caller. doSaveData writes the new sizes straight into its tscPaper fields,
     * so the caller sees them without reading preferences again.
     */
    PrinterTool printerTool;
    // 相关控件

    TextView tv_height_cut,tv_height_add,tv_width_cut,tv_width_add,tv_cancel,tv_ok,tv_gap_cut,tv_gap_add;

    EditText edt_height,edt_width,edt_gap;

    SharedPreferencesUtil mPreferencesUtil;

    public PrinterSetDialog(Context context,PrinterTool printerTool) {
        this.context = context;
        this.printerTool = printerTool;
        // Obtained before createDialog so that setViewValue can read saved sizes on any later
        // show.
        mPreferencesUtil = SharedPreferencesUtil.getInstantiation(context);
        createDialog();
    }

    private void createDialog(){
        mDialog = new Dialog(context, R.style.app_printer_styles_iDialog);
        view = LayoutInflater.from(context).inflate(R.layout.appperinter_print_set_dialog, null);
        mDialog.setContentView(view);
        setmDialogSize(mDialog);
        mDialog.setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Binds each minus and plus pair to its own field. Every handler reads the field through
     * valueOf at click time, so a value the user typed by hand is used as the starting point.
     */
    private void initView(){
        edt_height = (EditText) view.findViewById(R.id.edt_height);
        tv_height_cut = (TextView) view.findViewById(R.id.tv_height_cut);
        tv_height_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-numeric field counts as 0.
                int value = valueOf(edt_height);
                // Clamps at 0: 5 becomes 4 and 0 stays 0. A typed -5 gives -6, which fails the
                // test and is reset to 0.
                if (value-1>=0){
                    value--;
                }else {
                    value = 0;
                }
                edt_height.setText(""+value);
            }
        });
        tv_height_add = (TextView) view.findViewById(R.id.tv_height_add);
        tv_height_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = valueOf(edt_height);
                // Increments from the parsed value, so an empty or unreadable field becomes 0 and
                // then 1.
                value++;
                edt_height.setText(""+value);
            }
        });
        edt_width = (EditText) view.findViewById(R.id.edt_width);
        tv_width_cut = (TextView) view.findViewById(R.id.tv_width_cut);
        tv_width_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = valueOf(edt_width);
                if (value-1>=0){
                    value--;
                }else {
                    value = 0;
                }
                edt_width.setText(""+value);
            }
        });
        tv_width_add = (TextView) view.findViewById(R.id.tv_width_add);
        tv_width_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = valueOf(edt_width);
                value++;
                edt_width.setText(""+value);
            }
        });
        edt_gap = (EditText) view.findViewById(R.id.edt_gap);
        tv_gap_cut = (TextView) view.findViewById(R.id.tv_gap_cut);
        tv_gap_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = valueOf(edt_gap);
                if (value-1>=0){
                    value--;
                }else {
                    value = 0;
                }
                edt_gap.setText(""+value);
            }
        });
        tv_gap_add = (TextView) view.findViewById(R.id.tv_gap_add);
        tv_gap_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = valueOf(edt_gap);
                value++;
                edt_gap.setText(""+value);
            }
        });
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs first and closeDialog runs either way. If parsing fails, the toast
                // appears, the dialog still closes, and the next show overwrites the rejected
                // text.
                doSaveData();
                closeDialog();
            }
        });
    }

    /**
     * 设置控件值
     */
    public void setViewValue(){
        // A saved preference wins. The printerTool field is only the fallback when the key has
        // never been written.
        int tscPaperHeight = mPreferencesUtil.getInt(SharedPreferencesUtil.TscPaperHeight, printerTool.tscPaperHeight);
        int tscPaperWidth = mPreferencesUtil.getInt(SharedPreferencesUtil.TscPaperWidth, printerTool.tscPaperWidth);
        int tscPaperGap = mPreferencesUtil.getInt(SharedPreferencesUtil.TscPaperGap, printerTool.tscPaperGap);
        // Overwrites anything typed last time without pressing OK.
        edt_height.setText(""+tscPaperHeight);
        edt_width.setText(""+tscPaperWidth);
        edt_gap.setText(""+tscPaperGap);
    }

    /** 输入框里的整数，空或无法解析时为 0 */
    private int valueOf(EditText edt) {
        try {
            // Integer.valueOf throws NumberFormatException for empty text, non-digits, or numbers
            // outside int range. For example, "" and "abc" both give 0.
            return Integer.valueOf(edt.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 保存参数
     */
    private void doSaveData(){
        // Values are parsed in the order gap, width, height and set on printerTool only when all
        // three parse; otherwise nothing changes and the user is told.
        int gap, width, height;
        try {
            gap = Integer.valueOf(edt_gap.getText().toString().trim());
            width = Integer.valueOf(edt_width.getText().toString().trim());
            height = Integer.valueOf(edt_height.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(context, "请输入正确的纸张尺寸", Toast.LENGTH_SHORT).show();
            return;
        }
        printerTool.tscPaperGap = gap;
        printerTool.tscPaperWidth = width;
        printerTool.tscPaperHeight = height;
        // 保存方法
        mPreferencesUtil.putInt(SharedPreferencesUtil.TscPaperGap,printerTool.tscPaperGap);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next setViewValue already sees these values.
        mPreferencesUtil.putInt(SharedPreferencesUtil.TscPaperWidth,printerTool.tscPaperWidth);
        mPreferencesUtil.putInt(SharedPreferencesUtil.TscPaperHeight,printerTool.tscPaperHeight);
    }

    /**
     * 设置宽度高度
     */
    private void setmDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        // Full screen width, height wrapped to content, centred. This must be set after
        // setContentView in createDialog, since the window belongs to the created dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 显示
     */
    public void showDialog(){
        setViewValue();
        mDialog.show();
    }

    /**
     * 关闭
     */
    public void closeDialog(){
        // hide() keeps the dialog and its view alive, so showDialog can show the same instance
        // again.
        mDialog.hide();
    }
}
