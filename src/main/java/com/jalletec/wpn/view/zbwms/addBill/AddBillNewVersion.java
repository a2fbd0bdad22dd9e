/*
 * Builds and submits one stock bill. On create it asks the server for bill types, trading units,
 * warehouses and a bill code, and defaults each choice to the first entry. The user then adds
 * goods, either from the goods list screen or by scanning a barcode, edits quantities in the row
 * list, and may attach images, which upload as soon as they are picked. Selections are shared with
 * the pick screens through storageTool: the "selectedBean" map is keyed by goods database ID, and
 * selectedObject is keyed by page types 55, 56 and 57. Every server reply comes back through
 * parseNetData, which routes it by request code. Saving is refused while an upload is running, and
 * it sends the generated names of the attached images with the bill.
 */
package com.jalletec.wpn.view.zbwms.addBill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.appprinterdemo.PrintTool.PrinterViewDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.JsonTool;
import com.jalletec.wpn.Tool.OkHttp3UpLoadFile;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.QRCodeUtils;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.bean.BillGroupBean;
import com.jalletec.wpn.bean.BillTypeBean;
import com.jalletec.wpn.bean.GoodsBean;
import com.jalletec.wpn.customView.MyListViewDialog3;
import com.jalletec.wpn.customView.TotalNumDialog;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.DateTool;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.zbwms.ReturnView;
import com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool.GlideImageLoader;
import com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool.ImagePickerAdapter;
import com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool.SelectDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own click listener for the views, as the item listener of the image grid, and as the
 * result handler for ApacheHttpTool requests through parseNetData, doRequestNet and doErrorNet.
 */
public class AddBillNewVersion extends BarcodeActivity implements View.OnClickListener,ImagePickerAdapter.OnRecyclerViewItemClickListener,ApacheHttpTool.HttpResultDao {

    private LinearLayout tvRight;
    private TextView title;
    private TextView tv_billCode;
    private TextView tv_goodsCodeTitle;
    private TextView tv_timerTitle;
    private TextView tv_timer;
    private LinearLayout layout_selectProduct;
    RelativeLayout layout_billGroup;    //来往单位
    TextView tv_selectGoodsTypeNum;
    private LinearLayout layout_camera;
    private RelativeLayout lyout_billType;
    private TextView tv_billType;
    RelativeLayout lyout_warehouse;
    private TextView tv_warehouse;
    TextView tv_billGroup;   //来往单位
    ListView lv_goods;
    LinearLayout layout_use;        //领料用途的栏目
    EditText ed_use;            //领料用途
    private EditText ed_billNotes;          //单据备注
    private Button btn_add_roll;
    LinearLayout layout_loading;//上传提示

    /**
     * Comes from the launching intent and supplies the title and categoriesID. It is reused later:
     * it carries the selected warehouse ID to the goods screen and the save outcome to the result
     * screen.
     */
    private IntentData data;
    MyListViewDialog3 dialog;
    /**
     * Built by showSelectWarehouseDialog from warehouseAdapter, with cancel enabled.
     */
    MyListViewDialog3 selectWarehouseDialog;

    /**
     * Built by createWarehouseDialog; its item listener dismisses it and applies the chosen
     * warehouse.
     */
    private AlertDialog warehouseeDialog;

    private AlertDialog billGroupDialog;

    private BaseAdapteraModel billTypeAdapter;
    BaseAdapteraModel warehouseAdapter;
    /**
     * Replaced by the server's list in responseFindBasics.
     */
    private List<BillTypeBean> billTypeBeanList= new ArrayList<>(0);
    String[] billTypeNameList=null;
    List<Warehouse> warehouseList=new ArrayList<>(0);
    List<BillGroupBean> billGroupBeanList=null;
    ArrayAdapter billGroupAdapter;
    List<GoodsBean> selectGoodsBeanList=new ArrayList<>(0);       //选中的商品列表
    /**
     * The rows shown in lv_goods and serialized as billDetailListStr on save. It is rebuilt from,
     * and kept in step with, the values of the "selectedBean" map.
     */
    List<BillDetailBean> billDetailBeanList=new ArrayList<>(0);
    BaseAdapteraModel billDetailBeanAdapter;
    /**
     * Copied from the intent data. It is sent with the basics and save requests and passed to
     * every base-data pick screen.
     */
    Integer categoriesID =0;
    /**
     * The three selections below start as the first entry of each server list and can later be
     * replaced by onActivityResult or by the built dialogs.
     */
    BillTypeBean selectedBillType=null;
    Warehouse selectedWarehouse=null;
    BillGroupBean selectedBillGroupBean;   //选中的单位

    PrinterViewDialog printerViewDialog;


    /**
     * The request code for the image picker; onActivityResult checks it together with
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The position the image adapter reports for its add cell; onItemClick opens the camera or
     * album choice only for this value.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 上传图片
     */
    RecyclerView recyclerView;
    ProgressBar pb_loading;
    TextView tv_upLoadTips;//上传提示
    private ImagePickerAdapter adapter;
    /**
     * Caps the images per bill. Each picker launch allows maxImgCount minus those already picked;
     * for example, with one image chosen the limit is 1.
     */
    private int maxImgCount = 2;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Set to true at the start of upFiles and back to false in the upload callback. While it is
     * true, the submit button only shows a toast.
     */
    boolean isUpLoadingState=false;    //是否在上传状态
    /**
     * Maps each picked image's local path to a generated server file name. upFiles reads it to
     * build the upload form, and its values are sent with the bill.
     */
    Map<String,String> fileNameMap=new HashMap<>();             //上传文件的路径和文件名


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android accepts window features only before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inoutstorage_newversion_view);

        //清空数据
        SharedStatic.billDetailBeanList.clear();
        // The shared statics and storageTool collections outlive this screen, so they are emptied
        // here so that goods from an earlier bill do not carry over.
        SharedStatic.selectGoodsMap.clear();   //用来保存选择的商品的集合
        storageTool.mapMapInteger.clear();
        storageTool.billDetailBeanList.clear();
        // With no "data" extra this is null, and the next line throws.
        data = (IntentData) getIntent().getSerializableExtra("data");
        categoriesID= data.getCategoriesID();
        // Runs before setData because the basics reply writes into views found here, and before
        // initWidget because initWidget uses recyclerView.
        initView();
       setData();
       showSelectWarehouseDialog();    //选择仓库的dialog

        //图片上传
        initImagePicker();
        initWidget();
        //打印机初始化
        initPrinter();
    }

    public void initPrinter(){
        printerViewDialog=new PrinterViewDialog(this,this);

    }

    /**
     * Sends the basics request (code 2) and installs an empty LinkedHashMap under "selectedBean".
     * The goods screen result, barcode lookups and row deletion all read this map, and its
     * insertion order decides the row order when billDetailBeanList is rebuilt.
     */
    public void setData(){
        requestFindBasics();
        storageTool.mapObject.put("selectedBean",new LinkedHashMap<Integer,BillDetailBean>(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The goods and base-data screens use request code 0, so the result code tells them apart.
        // 1 means goods were picked, and 55, 56 and 57 match the page types set in onClick for
        // warehouse, bill type and trading unit. The image picker uses REQUEST_CODE_SELECT.
        if (requestCode == 0) {
         if(resultCode==1){
             //这个代表的是选则完物料之后
             if(storageTool.mapObject.containsKey("selectedBean")&&storageTool.mapObject.get("selectedBean")!=null){
                 // The list is rebuilt from the map values rather than appended to, so it matches
                 // exactly what the goods screen left in the map. Rows keep the order in which
                 // they were first put in the map.
                 billDetailBeanList.clear();
                 for(BillDetailBean bean:((Map<Integer, BillDetailBean>) storageTool.mapObject.get("selectedBean")).values()){
                     billDetailBeanList.add(bean);
                 }
                 billDetailBeanAdapter.notifyDataSetChanged();
             }
         }else if(resultCode==57){
            //代表来往单位的选择，往来单位
            selectedBillGroupBean=(BillGroupBean)storageTool.selectedObject.get(resultCode);
            tv_billGroup.setText(selectedBillGroupBean.getGroupName());

        }else if(resultCode==56){
            //代表选择单据类型
            selectedBillType=(BillTypeBean)storageTool.selectedObject.get(resultCode);
            tv_billType.setText(selectedBillType.getBillTypeName());
        }else if(resultCode==55){
            //代表选择仓库
            selectedWarehouse=(Warehouse)storageTool.selectedObject.get(resultCode);
            tv_warehouse.setText(selectedWarehouse.getWarehouseName());
        }



        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CODE_SELECT) {
            //选择图片后显示并上传
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // The full selection feeds the grid, but only the new batch goes to upFiles, so
                // images from earlier picks are not uploaded again.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                upFiles(images);
            }
        }
    }

    /**
     * Binds the views once and registers this activity as their click listener, so onClick can
     * route by view ID. The date field starts at today's date.
     */
    public void initView(){

        title = (TextView) findViewById(R.id.title);
        title.setText(data.getTitle());
        //返回按钮
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        tv_billCode = (TextView) findViewById(R.id.tv_billCode);
        tv_goodsCodeTitle=(TextView)findViewById(R.id.tv_goodsCodeTitle);
        tv_timerTitle=(TextView)findViewById(R.id.tv_timerTitle);
        tv_timer=(TextView)findViewById(R.id.tv_timer);
        tv_timer.setOnClickListener(this);         //加时间
        tv_timer.setText(DateTool.Data2Str(new Date()));
        layout_selectProduct=(LinearLayout)findViewById(R.id.layout_selectProduct);
        layout_selectProduct.setOnClickListener(this);
        tv_billGroup=(TextView)findViewById(R.id.tv_billGroup);
        layout_billGroup=(RelativeLayout)findViewById(R.id.layout_billGroup);
        layout_billGroup.setOnClickListener(this);
        tv_selectGoodsTypeNum=(TextView)findViewById(R.id.tv_selectGoodsTypeNum);
        tv_selectGoodsTypeNum.setOnClickListener(this);
        layout_camera=(LinearLayout)findViewById(R.id.layout_camera);
        layout_camera.setOnClickListener(this);
        lyout_billType=(RelativeLayout)findViewById(R.id.lyout_billType);
        lyout_billType.setOnClickListener(this);
        tv_billType=(TextView)findViewById(R.id.tv_billType);
        lyout_warehouse=(RelativeLayout)findViewById(R.id.lyout_warehouse);
        lyout_warehouse.setOnClickListener(this);
        tv_warehouse=(TextView)findViewById(R.id.tv_warehouse);
        lv_goods=(ListView)findViewById(R.id.lv_goods);
        //创建物料列表用的adapter
        initBillDetailAdapter();

        layout_use=(LinearLayout)findViewById(R.id.layout_use);
        ed_use=(EditText)findViewById(R.id.ed_use);

        ed_billNotes=(EditText)findViewById(R.id.ed_billNotes);

        //图片初始化
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //上传文件
        layout_loading=(LinearLayout)findViewById(R.id.layout_loading);
        tv_upLoadTips=(TextView)findViewById(R.id.tv_upLoadTips);
        pb_loading=(ProgressBar)findViewById(R.id.pb_loading);
        btn_add_roll=(Button)findViewById(R.id.btn_add_roll);
        btn_add_roll.setOnClickListener(this);      //添加按钮

    }


    //这个是关于选择商品的初始化界面
    public void initBillDetailAdapter(){
        // Each row shows one BillDetailBean and edits it in place. Quantity changes made through
        // the buttons or the text field are written to the bean, which is the object later
        // serialized on save.
        billDetailBeanAdapter=new BaseAdapteraModel(AddBillNewVersion.this,R.layout.inoutstorage_goodslist_item,billDetailBeanList) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view=super.getView(position, convertView, parent);
                // The bean is captured fresh on every bind and all listeners are reattached, so a
                // recycled row view never edits the bean of the row it showed before.
                final BillDetailBean bean=billDetailBeanList.get(position);
                //物料名称
                TextView tv_goodsName=(TextView)ViewHolder.get(view,R.id.tv_goodsName);
                PageConfig.setTextViewValue(tv_goodsName,bean.getGoodsName());
                //物料code
                TextView tv_goodsCode=(TextView)ViewHolder.get(view,R.id.tv_goodsCode);
                PageConfig.setTextViewValue(tv_goodsCode,bean.getGoodsCode());
                //物料描述
                TextView tv_goodsSpec=(TextView)ViewHolder.get(view,R.id.tv_goodsSpec);
                PageConfig.setTextViewValue(tv_goodsSpec,bean.getGoodsSpec());
                //数量
                final EditText edt_goodsNum=(EditText)ViewHolder.get(view,R.id.edt_goodsNum);
                PageConfig.setTextViewValue(edt_goodsNum,bean.getGoodsNum());

                edt_goodsNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The typed quantity is written back to the bean only when the field loses
                        // focus (saving clears the focus first). Empty text or a lone decimal point
                        // becomes 0.0; anything else goes through Double.parseDouble.
                        if(!hasFocus){
                            String s= edt_goodsNum.getText().toString().trim();
                            if(s.equals("")||s.equals(".")){
                                bean.setGoodsNum(0.0);
                            }else{
                                bean.setGoodsNum(Double.parseDouble(s));
                            }

                        }
                    }
                });

                TextView tv_goodsUnit=(TextView)ViewHolder.get(view,R.id.tv_goodsUnit);
                PageConfig.setTextViewValue(tv_goodsUnit,bean.getGoodsUnit());
                ImageView image_delete=(ImageView)ViewHolder.get(view,R.id.image_delete);
                image_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除
                        billDetailBeanList.remove(position);
                        billDetailBeanAdapter.notifyDataSetChanged();
                        ((Map<Integer,BillDetailBean>) storageTool.mapObject.get("selectedBean")).remove(bean.getDatabaseID());
                    }
                });
                ImageView image_print=(ImageView)ViewHolder.get(view,R.id.image_print);
                image_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打印机按钮 触发事件
                        printerViewDialog.setData(bean.getGoodsName(),bean.getGoodsBarcode(),bean.getGoodsSpec());
                        Bitmap bitmap=QRCodeUtils.createBarcode(bean.getGoodsBarcode(), 300, 100);
                        Bitmap bail=QRCodeUtils.rotateBmp(bitmap,90);
                        printerViewDialog.setImage(bail);
                        printerViewDialog.showDialog();
                    }
                });
                TextView tv_add=(TextView)ViewHolder.get(view,R.id.tv_add);
                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null quantity counts as zero, so the first tap gives 1.0; 2.5 becomes
                        // 3.5. Only the field is updated, without a list refresh.
                        if(bean.getGoodsNum()!=null){
                            bean.setGoodsNum(bean.getGoodsNum()+1.0);
                        }else{
                            bean.setGoodsNum(1.0);
                        }
                        PageConfig.setTextViewValue(edt_goodsNum,bean.getGoodsNum());
                    }
                });
                TextView tv_cut=(TextView)ViewHolder.get(view,R.id.tv_cut);

                tv_cut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.getGoodsNum()!=null){
                           // The result is clamped at zero: 0.5 minus 1 gives -0.5, which becomes
                           // 0.0, while 3.0 becomes 2.0. A null quantity is left null.
                           Double num= bean.getGoodsNum()-1;
                            if(num<0){
                                bean.setGoodsNum(0.0);
                            }else{
                                bean.setGoodsNum(num);
                            }
                        }

                        PageConfig.setTextViewValue(edt_goodsNum,bean.getGoodsNum());
                    }
                });


                return view;
            }
        };
        lv_goods.setAdapter(billDetailBeanAdapter);
    }

    //这个是初始化界面
    public void initPage(){
        SharedStatic.selectGoodsMap.clear();
        SharedStatic.billDetailBeanList.clear();
        tv_selectGoodsTypeNum.setVisibility(View.GONE);
        ed_billNotes.setText("");

    }

    /**
     * Does nothing for a null or empty list. Otherwise it defaults to the first warehouse and
     * builds a single-choice dialog. The names come from the parameter but the picked object comes
     * from the warehouseList field, so both must be the same list for the labels to match the
     * selection.
     */
    private void createWarehouseDialog(List<Warehouse> warehouseList) {

        if ((warehouseList != null) && (warehouseList.size() >= 1)) {

            String[] name = new String[warehouseList.size()];
            for(int a=0 ;a<warehouseList.size();a++){
                name[a]=warehouseList.get(a).getWarehouseName();
            }
            tv_warehouse.setText(name[0]);
            //默认初始选择第一个
            selectedWarehouse=this.warehouseList.get(0);

            warehouseeDialog = new AlertDialog.Builder(AddBillNewVersion.this)
                    // 设置图标
                    .setIcon(R.drawable.icon_main)
                    // 设置对话框的标题
                    .setTitle("仓库")
                    // 0: 默认第一个单选按钮被选中
                    .setSingleChoiceItems(name, 0,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    warehouseeDialog.dismiss();
                                    selectedWarehouse=AddBillNewVersion.this.warehouseList.get(which);
                                    tv_warehouse.setText(selectedWarehouse.getWarehouseName());

                                }
                            }).setNegativeButton("退出", null).create();
        }
    }


    /**
     * Follows the same pattern as createWarehouseDialog: nothing is built for a null or empty
     * list. Otherwise the first unit becomes the default. Names come from the parameter, while
     * selections come from the billGroupBeanList field.
     */
    private void createBillGroupDialog(List<BillGroupBean> billGroupList) {

        if ((billGroupList != null) && (billGroupList.size() >= 1)) {

            String[] name = new String[billGroupList.size()];
            for(int a=0 ;a<billGroupList.size();a++){
                name[a]=billGroupList.get(a).getGroupName();
            }

            tv_billGroup.setText(name[0]);
            selectedBillGroupBean=this.billGroupBeanList.get(0);

            billGroupDialog = new AlertDialog.Builder(AddBillNewVersion.this)
                    // 设置图标
                    .setIcon(R.drawable.icon_main)
                    // 设置对话框的标题
                    .setTitle("往来单位")
                    // 0: 默认第一个单选按钮被选中
                    .setSingleChoiceItems(name, 0,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    billGroupDialog.dismiss();
                                    selectedBillGroupBean =billGroupBeanList.get(which);
                                    tv_billGroup.setText(selectedBillGroupBean.getGroupName());

                                }
                            }).setNegativeButton("退出", null).create();
        }
    }


    //请求获取基础资料
    public void requestFindBasics() {


        // The action keys below must match the keys that responseFindBasics reads from the reply.
        // Request code 2 makes parseNetData route the reply to responseFindBasics.
        Map<String, String> params = storageTool.getRequestParams();
        List<String> actionJsonList = new ArrayList<String>();
        actionJsonList.add("billTypeList");
        actionJsonList.add("billGroupList");
        actionJsonList.add("warehouseList");
        actionJsonList.add("billCode");
        ToolController.getJsonTool();
        String actionListJson = JsonTool.toString(actionJsonList);

        params.put("actionListJson", actionListJson);
        params.put("categoriesID", "" + categoriesID);
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findBasics2", params, 2, AddBillNewVersion.this, this);
    }

    //请求获取基础资料 回调函数
    public void responseFindBasics(Object result) {


        // A result of "1" starts the re-login flow instead of parsing.
        if (result.toString().equals("1")) {
            IntentController.ReLogin(this, null);
            return;
        }

        // Each TypeToken tells JsonTool.getResponse how to turn the matching reply key into a
        // typed value. Keys missing from the reply are skipped by the containsKey checks below.
        Map<String, TypeToken> responseTypes = new HashMap<>();
        responseTypes.put("billTypeList", new TypeToken<List<BillTypeBean>>() {
        });
        responseTypes.put("warehouseList", new TypeToken<List<Warehouse>>() {
        });
        responseTypes.put("billGroupList", new TypeToken<List<BillGroupBean>>() {
        });
        responseTypes.put("billCode", new TypeToken<String>() {
        });
        Map resultMap = JsonTool.getResponse(result.toString(), responseTypes);


        // Each list is kept in three places: this screen's field, storageTool.addBillMap, and,
        // when it is non-empty, a default selection in selectedObject under 56, 55 or 57. These
        // are the keys onActivityResult reads after a pick screen returns. An empty list leaves
        // the label and the selection untouched.
        if (resultMap.containsKey("billTypeList") && resultMap.get("billTypeList") != null) {
            List<BillTypeBean> billTypeList = (List<BillTypeBean>) resultMap.get("billTypeList");
            billTypeBeanList = billTypeList;
            storageTool.addBillMap.put("billTypeList", billTypeList);
            if ((billTypeList != null) && (billTypeList.size() > 0)) {
                //这个地方是初始化创建的时候，单据类型
                selectedBillType = billTypeList.get(0);
                storageTool.selectedObject.put(56, selectedBillType);
                PageConfig.setTextViewValue(tv_billType, selectedBillType.getBillTypeName());
            }
        }

        if (resultMap.containsKey("warehouseList") && resultMap.get("warehouseList") != null) {
            List<Warehouse> warehouseList = (List<Warehouse>) resultMap.get("warehouseList");
            this.warehouseList = warehouseList;
            storageTool.addBillMap.put("warehouseList", warehouseList);
            if ((warehouseList != null) && (warehouseList.size() > 0)) {
                selectedWarehouse=warehouseList.get(0);
                this.storageTool.selectedObject.put(55,selectedWarehouse);     //存入默认仓库
                PageConfig.setTextViewValue(tv_warehouse,selectedWarehouse.getWarehouseName());

            }
        }

        if (resultMap.containsKey("billGroupList") && resultMap.get("billGroupList") != null) {
            List<BillGroupBean> billGroupList = (List<BillGroupBean>) resultMap.get("billGroupList");
            billGroupBeanList = billGroupList;
            storageTool.addBillMap.put("billGroupList", billGroupList);
            if ((billGroupList != null) && (billGroupList.size() > 0)) {

                selectedBillGroupBean=billGroupList.get(0);
                this.storageTool.selectedObject.put(57,selectedBillGroupBean);     //存入默认往来单位
                PageConfig.setTextViewValue(tv_billGroup,selectedBillGroupBean.getGroupName());
            }
        }

        // The bill code is only displayed; requestSaveBill does not send it.
        if(resultMap.containsKey("billCode")&&resultMap.get("billCode")!=null){
            PageConfig.setTextViewValue(tv_billCode,resultMap.get("billCode").toString());
        }


    }


    public void requestSaveBill() {
        // Clearing focus fires the row quantity listeners, so a value still being typed is written
        // to its bean before the list is serialized below. Without this step the last typed
        // quantity would be lost.
        getWindow().getDecorView().clearFocus();    //先保存正在输入的数量
        Map<String, String> params = storageTool.getRequestParams();
        // An empty goods list stops the save here, before any other check.
        if(billDetailBeanList.size()<1){
            CommonUtil.showToast(mContext,"请选择物料！");
            return;
        }
        Gson gson=new Gson();
        // Serialized at this point, after the focus-clear step has committed any typed quantity.
        String billDetailListStr=gson.toJson(billDetailBeanList);
        if (selectedBillType == null) {
            CommonUtil.showToast(mContext, "请选择单据类型！");
            return;
        }else{
            //添加领料用途字段
            params.put("goodsUse",ed_use.getText().toString().trim());     //领料用途

        }

        // The creator and receiver fields are both taken from the logged-in user in storageTool.
        params.put("creatorID", ""+ storageTool.getUser().getDatabaseID());    //得到当前登录用户的id
        params.put("creatorName", ""+ storageTool.getUser().getRealName());
        params.put("categoriesID", ""+ categoriesID);
        params.put("billType", "" + selectedBillType.getDatabaseID());    //单据类型id
        params.put("billTypeName", "" + selectedBillType.getBillTypeName());
        // The date is sent exactly as the label shows it, either today's default or the formatted
        // pick from getTimer.
        params.put("billDate", ""+tv_timer.getText());     //时间
        // Warehouse and trading unit are set either by the basics defaults or by the pick
        // screens; when the server listed none, the user is asked to pick one.
        if (selectedWarehouse == null || selectedBillGroupBean == null) {
            CommonUtil.showToast(mContext, selectedWarehouse == null ? "请选择仓库！" : "请选择往来单位！");
            return;
        }
        params.put("warehouseID", "" + selectedWarehouse.getDatabaseID());
        params.put("warehouseCode", "" + selectedWarehouse.getWarehouseCode());
        params.put("warehouseName", "" + selectedWarehouse.getWarehouseName());
        params.put("receiver", "" + storageTool.getUser().getRealName());
        params.put("receiverID", "" + storageTool.getUser().getDatabaseID());
        params.put("department", "" + selectedBillGroupBean.getGroupName());
        params.put("departmentID", "" + selectedBillGroupBean.getDatabaseID());
        params.put("departmentCode", "" + selectedBillGroupBean.getGroupCode());
        // The notes text is sent under both auditOpinion and notes.
        params.put("auditOpinion", "" + ed_billNotes.getText());
        params.put("notes", "" + ed_billNotes.getText());
        params.put("billDetailListStr", billDetailListStr);
        // Sends every generated name held in fileNameMap as a JSON array; with no images this is
        // an empty array. Request code 31 routes the reply to responseSaveBill.
        String fileNameList=gson.toJson(getUpLoadAllFileName());
        params.put("fileNameListStr",fileNameList);
        ApacheHttpTool.postHttp(appConfig.getAdress() + "/APP/Bill/saveBill", params, 31, AddBillNewVersion.this, this);
    }

    //保存单据 回调函数
    public void responseSaveBill(Object result) {
        // A null result is ignored, and "1" starts the re-login flow, the same convention as the
        // other response handlers.
        if (result == null) {
            return;
        } else if (result.toString().equals("1")) {
            IntentController.ReLogin(AddBillNewVersion.this, null);
            return;
        }
        // The body must contain a boolean "result". Either outcome goes to the result screen with
        // the flag set on data.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(result.toString());
        Boolean re = jsonObject.get("result").getAsBoolean();
        if (!re) {
            data.setResult(false);

        } else {
            data.setResult(true);

        }
        //跳转到结果界面
        IntentController.intoActivityView(mContext, data, ReturnView.class.getName());
    }

    //通过物料码 请求商品信息
    public void requestGoodsByGoodsCode(String goodsCode) {

        Map<String, String> params = storageTool.getRequestParams();

        // Request code 4 routes the reply to responseGoodsByGoodsCode.
        params.put("barcode", goodsCode);
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllGoodsByGoodBarcode", params, 4, AddBillNewVersion.this, this);
    }

    //通过物料码 请求商品信息 回调函数
    public void responseGoodsByGoodsCode(Object result) {
        if (result == null) {
            return;
        } else if (result.toString().equals("1")) {
            IntentController.ReLogin(AddBillNewVersion.this, null);
            return;
        }
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(result.toString());
        // The goods record is read only when "result" is true; a false result does nothing.
        Boolean re = jsonObject.get("result").getAsBoolean();
        if (re == true) {
            JsonObject dataObject = (JsonObject) new JsonParser().parse(jsonObject.get("data").toString());

            //就只一个参数
            BillDetailBean bean = new Gson().fromJson(dataObject.get("object").toString(),
                    new TypeToken<BillDetailBean>() {
                    }.getType());

            Map<Integer,BillDetailBean> billDetailBeanMap=(Map<Integer,BillDetailBean>)storageTool.mapObject.get("selectedBean");
            // Deduplicates by database ID. A new barcode adds a row and a map entry, then opens
            // the quantity dialog. A repeat scan opens the dialog on the bean already in the map,
            // so its quantity is edited instead of a second row being added.
            if(!billDetailBeanMap.containsKey(bean.getDatabaseID())){
                billDetailBeanList.add(bean);
                billDetailBeanMap.put(bean.getDatabaseID(),bean);
                billDetailBeanAdapter.notifyDataSetInvalidated();
                showDialog(bean);
            }else{
                showDialog(billDetailBeanMap.get(bean.getDatabaseID()));
            }
        }
    }


    /**
     * Prefills the dialog with the current quantity, for example "2.0", or leaves it empty when
     * the quantity is null.
     */
    public void showDialog(final BillDetailBean bean) {
        String text = "";
        if(bean.getGoodsNum() != null)
            text="" + bean.getGoodsNum();
        TotalNumDialog dialog=new TotalNumDialog(this, AddBillNewVersion.this, new TotalNumDialog.CallBackNum() {
            @Override
            public void postNum(String num) {

                // Blank input or a lone decimal point leaves the quantity unchanged.
                if (!num.trim().equals("") && !num.trim().equals(".")) {

                    // A typed "2.5" replaces the bean's quantity with 2.5, and the list is redrawn
                    // to show it.
                    Double n = Double.valueOf(num);
                    if (n != null) {
                        bean.setGoodsNum(n);
                        billDetailBeanAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        }, "请输入数量", InputType.TYPE_NUMBER_FLAG_DECIMAL, text);
        dialog.showDialog();

    }

    @Override
    public void parseNetData(Object result, int requestCode) {
        // The request codes are 31 for save, 2 for basics and 4 for barcode lookup. Any other code
        // only hides the progress view. A failed request arrives as "".
        hideProgress();
        // The empty-string check comes before dispatch, so no response handler ever parses an
        // empty body.
        if ("".equals(result)) {
            doErrorNet(requestCode);
            return;
        }
        if (requestCode == 31) {
            responseSaveBill(result);
        } else if (requestCode == 2) {
            responseFindBasics(result);
        }else if (requestCode == 4) {
            responseGoodsByGoodsCode(result);
        }


    }

    @Override
    public void doRequestNet(int requestCode) {

    }

    @Override
    public void doErrorNet(int requestCode) {
        CommonUtil.showToast(mContext, "请求失败！");
    }


    /**
     * The submit button calls this only after the upload-state check in onClick.
     */
    public void doSubmit() {
        requestSaveBill();
    }

    /**
     * Builds and shows a list dialog over billTypeAdapter, passing the size and style arguments
     * through to MyListViewDialog3.
     */
    public void showDialog() {

        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog = new MyListViewDialog3(mContext, 0.9, 0.7, billTypeAdapter, R.style.iDialog);
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * Builds the warehouse list dialog with cancel enabled; this method does not show it.
     */
    public void showSelectWarehouseDialog() {

        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        selectWarehouseDialog = new MyListViewDialog3(mContext, 0.9, 0.7, warehouseAdapter, R.style.iDialog,"请选择仓库");
        selectWarehouseDialog.setCancelable(true);

    }

    //选择商品
    public void selectGoods() {
        //判断是否以及选择了仓库
        if(selectedWarehouse==null){
            CommonUtil.showToast(mContext,"请先选择仓库!");
            return;
        }
        //选择物料之前，先把焦点切换到备注框
        ed_billNotes.setFocusable(true);
        ed_billNotes.setFocusableInTouchMode(true);
        ed_billNotes.requestFocus();
        data.setSelectWarehouseID(selectedWarehouse.getDatabaseID());
        // Request code 0 with result code 1 brings control back to the "selectedBean" branch of
        // onActivityResult.
        IntentController.intoActivityViewForResult(AddBillNewVersion.this,data,ShowGoodsListNewVersion.class.getName(),0);
    }


    //单击事件监听
    @Override
    public void onClick(View v) {
        // Request code 0 for the pick screens. onActivityResult then tells them apart by the page
        // type each one returns as its result code.
        Integer integer=0;
        switch (v.getId()) {

            case R.id.tvRight:
                //直接返回
                finish();
                IntentController.intoActivityView(this, data, MainView.class.getName());
                break;
            case R.id.tv_timer:
                //弹出时间选择框
                getTimer();
                break;


            case R.id.layout_selectProduct:
                selectGoods();
                break;
            case R.id.lyout_billType:
                // This local variable shadows the field, so the field's own page type is left
                // unchanged.
                IntentData data=CreatBeanFactory.creatIntentData();
                data.setPageType(56);
                data.setCategoriesID(categoriesID);
                IntentController.intoActivityViewForResult(AddBillNewVersion.this,data,AddBillBaseListView.class.getName(),integer);
                break;
            case R.id.lyout_warehouse:
                IntentData warehouse=CreatBeanFactory.creatIntentData();
                warehouse.setPageType(55);
                warehouse.setCategoriesID(categoriesID);
                IntentController.intoActivityViewForResult(AddBillNewVersion.this,warehouse,AddBillBaseListView.class.getName(),integer);
                break;
            case R.id.layout_billGroup:
                IntentData billGroup=CreatBeanFactory.creatIntentData();
                billGroup.setPageType(57);
                billGroup.setCategoriesID(categoriesID);
                IntentController.intoActivityViewForResult(AddBillNewVersion.this,billGroup,AddBillBaseListView.class.getName(),integer);
                break;
            case R.id.layout_camera:
                startScan();    //调用摄像头
                break;

            case R.id.btn_add_roll:
                //提交单据
                if(isUpLoadingState){
                    CommonUtil.showToast(this,"文件正在上传，请上传完成后进行操作！");
                    return;
                }
                doSubmit();
                break;

        }

    }

    @Override
    public void onBackPressed() {
      // Back opens the main screen instead of calling super, and closes this screen.
      Intent intent=new Intent();
      intent.setClass(this, MainView.class);
      startActivity(intent);
      finish();
    }

    @Override
    protected void doBarcode(String result) {
        // 如果扫码信息不为 ""
        if (!result.trim().equals("")) {
            requestGoodsByGoodsCode(result);
        }
    }

    //时间选择控件
    public void getTimer() {
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String str = DateTool.getStringFromDate(date);
                tv_timer.setText(str);

            }
        })

                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR))//近20年
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        pvTime.setDate(calendar);
        pvTime.show();


    }

    /**
     * Posts the map as form fields with OkHttp and feeds the reply body to parseNetData on the
     * main thread under the given code. The failure callback is empty, so a failed call reaches
     * neither parseNetData nor doErrorNet.
     */
    public void post(String url, Map<String,String> map, final int responseCode){

        // 创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // 创建一个Request
        FormBody.Builder bodyBuilder=new FormBody.Builder();
        if(map!=null&&map.size()>1){
            for(String key:map.keySet()){
                bodyBuilder.add(key,map.get(key));
            }

        }
        FormBody formBody=bodyBuilder.build();

        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();

                // This callback runs on an OkHttp worker thread, so the raw body string is handed
                // to the same dispatcher the Apache tool uses on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseNetData(str, responseCode);
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the add cell is handled here; tapping an existing image does nothing in this
        // method.
        switch (position) {
            case IMAGE_ITEM_ADD:
                final List<String> pic = new ArrayList<>();
                pic.add("拍照");
                pic.add("相册");

                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int postionp, long id) {

                        switch (postionp) {
                            case 0: //拍照
                                // The limit is what remains of maxImgCount: with maxImgCount 2 and
                                // one image already chosen, only one more can be taken.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intentCarema = new Intent(AddBillNewVersion.this, ImageGridActivity.class);
                                intentCarema.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intentCarema, REQUEST_CODE_SELECT);
                                break;
                            case 1://从相册中选择
                                // The album path uses the same remaining-count limit as the camera
                                // path.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(AddBillNewVersion.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                        }

                    }
                }, pic);


                break;

        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(AddBillNewVersion.this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 图片选取
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);                      //多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1000);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1000);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                          //保存文件的高度。单位像素
    }


    private void initWidget() {

        //初始化image控件
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The upload flag is set first. Names are generated next, so every path in the batch has a
     * name when the form is built. The progress view appears only for a non-empty batch.
     */
    public void upFiles(List<ImageItem> imgs){
        isUpLoadingState=true;     //设置上传状态

          addFileToMap(imgs);
        if(imgs!=null&&imgs.size()>0){
            layout_loading.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_upLoadTips.setText("正在上传...");
            tv_upLoadTips.setTextColor(Color.RED);
        }
        OkHttp3UpLoadFile tool=new OkHttp3UpLoadFile(){
            @Override
            public void result(String result, int requestCode,int status){
                //请求返回
                pb_loading.setVisibility(View.GONE);//关掉
                pb_loading.setDuplicateParentStateEnabled(true);
                tv_upLoadTips.setText("上传完成！");
                tv_upLoadTips.setTextColor(Color.parseColor("#00A600"));

                isUpLoadingState=false;    //取消上传状态
            }
        };

       // Only this batch's files go up, with the request parameters beside them; fileNameMap keeps
       // just the path-to-name entries that are listed with the bill.
       Map<String,String> upLoadMap=storageTool.getRequestParams();
       for(ImageItem imageItem:imgs){
           String path=new File(imageItem.path).getPath();
           upLoadMap.put(path,fileNameMap.get(path));
       }
        // Request code 54 is passed to the upload tool along with the form.
        tool.upLoadFiles(appConfig.getAdress() + "/APP/Bill/upload",  upLoadMap, null, 54);
    }



    //给map装载文件参数
    public void addFileToMap(List<ImageItem> imgs){
            for(ImageItem imageItem:imgs){
                File file=new File(imageItem.path);
                fileNameMap.put(file.getPath(),System.currentTimeMillis()+storageTool.getUser().getDatabaseID().intValue()+file.getName());
            }

    }
    /**
     * Collects the generated names in the HashMap's iteration order, which follows no particular
     * sequence; the result is empty when no images were picked.
     */
    public List<String> getUpLoadAllFileName(){
        List<String> fileNameList=new ArrayList<>();
        for(Map.Entry<String,String> entry:fileNameMap.entrySet()){
            fileNameList.add(entry.getValue());
        }
        return fileNameList;
    }

}
