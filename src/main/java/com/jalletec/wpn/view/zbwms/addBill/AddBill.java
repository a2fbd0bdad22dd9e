/*
 * Builds and submits one warehouse bill whose direction comes from the intent's categoriesID (1
 * inbound, 2 outbound, 3 return). On start it clears shared selection state and requests the bill
 * code and the bill-type and warehouse lists; replies from these requests and from the save all
 * return through parseNetData, which routes them by request code. Picking goods opens
 * ShowGoodsList, and the nested location map it fills in storageTool is flattened into one detail
 * row per goods-location pair. Photos are uploaded as soon as they are picked, and the generated
 * file names are listed with the bill. Saving posts the form and then opens ReturnView with the
 * result stored in the intent data.
 */
package com.jalletec.wpn.view.zbwms.addBill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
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
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.JsonTool;
import com.jalletec.wpn.Tool.OkHttp3UpLoadFile;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.bean.BillTypeBean;
import com.jalletec.wpn.bean.GoodsBean;
import com.jalletec.wpn.bean.StorageLocationBean;
import com.jalletec.wpn.customView.MyListViewDialog3;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.response.ResultObj;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * As an ApacheHttpTool.HttpResultDao this activity receives the GET replies in parseNetData; the
 * POST in post() hands its reply to the same method on the main thread, so one dispatcher handles
 * every request code.
 */
public class AddBill extends BarcodeActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, ApacheHttpTool.HttpResultDao {
    String[] billTypeList;
    private TextView title;
    private LinearLayout tvRight;
    private TextView tv_billCode;
    private TextView tv_timer;
    private TextView tv_warehouse;
    /**
     * 当前选择商品种类数量
     */
    TextView tv_selectGoodsTypeNum;
    private LinearLayout layout_selectProduct;
    private LinearLayout layout_camera;
    RelativeLayout lyout_warehouse;//选择仓库layout
    private RelativeLayout lyout_billType;
    private TextView tv_billType;
    private TextView tv_goodsCodeTitle;
    private TextView tv_timerTitle;
    ListView lv_goods;
    EditText ed_use;
    LinearLayout layout_use;
    /**
     * 选择单据类型dialog
     */
    MyListViewDialog3 dialog;
    /**
     * 选择仓库dialog
     */
    MyListViewDialog3 selectWarehouseDialog;
    /**
     * Filled in place by clear and addAll, so billTypeAdapter keeps holding this same list object.
     */
    private List<BillTypeBean> billTypeBeanList = new ArrayList<>(0);
    /**
     * 仓库集合
     */
    List<Warehouse> selectWarehouseList = new ArrayList<>(0);
    private BaseAdapteraModel billTypeAdapter;
    BaseAdapteraModel warehouseAdapter;
    /**
     * Values from SharedStatic.selectGoodsMap are appended here by uodateSelectGoodsListViewDate;
     * the list is not cleared first.
     */
    List<GoodsBean> selectGoodsBeanList = new ArrayList<>(0);
    /**
     * Rows shown in lv_goods, one per goods and storage location; on save the list is serialized
     * as billDetailListStr.
     */
    List<BillDetailBean> billDetailBeanList = new ArrayList<>(0);
    BaseAdapteraModel billDetailBeanAdapter;
    private EditText ed_billNotes;
    /**
     * 业务种类层级(1入库,2出库,3退料)
     */
    Integer categoriesID = 0;
    BillTypeBean selectedBillType = null;//选择的单据类型
    /**
     * Must be set before goods can be chosen, and its database ID is sent as the receiving or
     * shipping warehouse.
     */
    Warehouse selectedWarehouse = null;//选择的仓库对象
    RecyclerView recyclerView;
    private ImagePickerAdapter adapter;
    LinearLayout layout_loading;
    TextView tv_upLoadTips;
    ProgressBar pb_loading;
    private Button btn_add_roll;
    /**
     * Caps the total number of attached images; each picker launch may add only the remaining
     * count.
     */
    private int maxImgCount = 2;
    /**
     * Read from the launching intent under the key "data"; it supplies the title and categoriesID,
     * is passed on to the goods list with the chosen warehouse ID, and carries the save result to
     * ReturnView.
     */
    private IntentData data;

    /**
     * The order of steps matters: initView creates the adapters and finds the views that
     * showSelectWarehouseDialog and initWidget use, and the two requests in setData answer later,
     * through parseNetData, into adapters that already exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inoutstorage_view);
        //清除静态内存，上次保存的记录清空
        SharedStatic.billDetailBeanList.clear();
        // These shared maps and lists are also read by the goods list screen, so they are emptied
        // to keep a previous bill's selections and locations from reappearing.
        SharedStatic.selectGoodsMap.clear();
        storageTool.mapMapInteger.clear();
        storageTool.billDetailBeanList.clear();
        //获取传递数据对象
        data = (IntentData) this.getIntent().getSerializableExtra("data");
        // categoriesID decides whether the use field is shown and which warehouse and person
        // fields the save sends.
        this.categoriesID = data.getCategoriesID();
        initView();
        setData();
        // Only builds the warehouse dialog over warehouseAdapter; tapping lyout_warehouse shows
        // it.
        showSelectWarehouseDialog();
        //以下代码上传图片模块
        initImagePicker();
        // Needs recyclerView, which initView finds.
        initWidget();
    }

    public void setData() {//初始化数据
        // Both calls are asynchronous: request code 21 returns the bill types and warehouses, and
        // code 2 returns the bill code.
        requestFindAllBillType();
        requestFindBillCode();
    }

    /**
     * Request code 0 is the goods list started by selectGoods. Image picker replies are told apart
     * by their result codes, RESULT_CODE_ITEMS for a new pick and RESULT_CODE_BACK for a return
     * from preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {//来自选择商品列表
            uodateSelectGoodsListViewDate();
            if (resultCode == 1) {
                // The outer map is keyed by goods ID and each value maps a location ID to a
                // StorageLocationBean. For example, one item stored at two locations yields two
                // detail rows, each with the quantity for its own location.
                if (this.storageTool.mapMapInteger != null) {
                    // The rows are rebuilt from the whole map each time, so the list is cleared
                    // first to avoid duplicates.
                    billDetailBeanList.clear();
                    Iterator iterator = storageTool.mapMapInteger.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Map itemHashMap = (Map) entry.getValue();
                        Iterator locationIterator = itemHashMap.entrySet().iterator();
                        while (locationIterator.hasNext()) {
                            Map.Entry locationEntry = (Map.Entry) locationIterator.next();
                            StorageLocationBean item = (StorageLocationBean) locationEntry.getValue();
                            BillDetailBean detailBean = new BillDetailBean();
                            detailBean.setGoodsID(item.getGoodsID());
                            detailBean.setGoodsNum(item.getGoodsNum());
                            detailBean.setGoodsName(item.getGoodsName());
                            detailBean.setGoodsCode(item.getGoodsCode());
                            detailBean.setGoodsUnit(item.getGoodsUnit());
                            detailBean.setLocationID(item.getDatabaseID());
                            detailBean.setLocationCode(item.getLocationCode());
                            billDetailBeanList.add(detailBean);
                        }
                    }
                    billDetailBeanAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // this.data is the activity's IntentData field; the unqualified data on the next line
            // is the returned Intent parameter, which shadows that field.
            if (this.data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                // Only the images from this pick are uploaded; the ones picked earlier were
                // uploaded before.
                upFiles(images);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (this.data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview returns the full list of images that remain, so the selection is
                    // replaced instead of appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // 预览中删除的图片不再随单据提交
                    List<String> keptPaths = new ArrayList<>();
                    for (ImageItem item : images) keptPaths.add(new File(item.path).getPath());
                    fileNameMap.keySet().retainAll(keptPaths);
                }
            }
        }
    }


    /**
     * lv_goods must be found before initBillDetailAdapter runs, because that method attaches the
     * adapter to it.
     */
    public void initView() {
        this.title = (TextView) findViewById(R.id.title);
        this.title.setText(data.getTitle());
        this.tvRight = (LinearLayout) findViewById(R.id.tvRight);
        this.tvRight.setOnClickListener(this);
        this.tv_billCode = (TextView) findViewById(R.id.tv_billCode);

        this.tv_goodsCodeTitle = (TextView) findViewById(R.id.tv_goodsCodeTitle);

        this.tv_timerTitle = (TextView) findViewById(R.id.tv_timerTitle);

        this.tv_timer = (TextView) findViewById(R.id.tv_timer);
        this.tv_timer.setOnClickListener(this);
        this.tv_timer.setText(DateTool.Data2Str(new Date()));

        this.layout_selectProduct = (LinearLayout) findViewById(R.id.layout_selectProduct);
        this.layout_selectProduct.setOnClickListener(this);
        // Despite its name, this call builds billTypeAdapter, which lists the bill types in the
        // dialog.
        initSelectGoodsListView();
        this.tv_selectGoodsTypeNum = (TextView) findViewById(R.id.tv_selectGoodsTypeNum);
        this.tv_selectGoodsTypeNum.setOnClickListener(this);
        this.layout_camera = (LinearLayout) findViewById(R.id.layout_camera);
        this.layout_camera.setOnClickListener(this);
        this.lyout_billType = (RelativeLayout) findViewById(R.id.lyout_billType);
        this.lyout_billType.setOnClickListener(this);
        this.tv_billType = (TextView) findViewById(R.id.tv_billType);
        this.lyout_warehouse = (RelativeLayout) findViewById(R.id.lyout_warehouse);
        this.lyout_warehouse.setOnClickListener(this);
        this.tv_warehouse = (TextView) findViewById(R.id.tv_warehouse);
        initWarehouseAdapter();
        this.lv_goods = (ListView) findViewById(R.id.lv_goods);
        initBillDetailAdapter();
        this.layout_use = (LinearLayout) findViewById(R.id.layout_use);
        this.ed_use = (EditText) findViewById(R.id.ed_use);
        // The use field is shown only for outbound bills, and requestSaveBill requires it in that
        // case.
        if (this.categoriesID == 2) {
            this.layout_use.setVisibility(View.VISIBLE);
        }
        this.ed_billNotes = (EditText) findViewById(R.id.ed_billNotes);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.layout_loading = (LinearLayout) findViewById(R.id.layout_loading);
        this.tv_upLoadTips = (TextView) findViewById(R.id.tv_upLoadTips);
        this.pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        this.btn_add_roll = (Button) findViewById(R.id.btn_add_roll);
        this.btn_add_roll.setOnClickListener(this);
    }

    /**
     * Each bill-type row records its bean as selectedBillType, shows its name and dismisses the
     * dialog currently held in the dialog field.
     */
    public void initSelectGoodsListView() {
        billTypeAdapter = new BaseAdapteraModel(this, R.layout.select_billtype_item, billTypeBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                final BillTypeBean billTypeBean = billTypeBeanList.get(position);
                TextView tv_billCode = ViewHolder.get(convertView, R.id.tv_billCode);
                tv_billCode.setText(billTypeBean.getBillTypeName());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedBillType = billTypeBean;
                        tv_billType.setText(billTypeBean.getBillTypeName());
                        dialog.dismiss();
                    }
                });
                return convertView;
            }
        };
    }

    /**
     * 更新当前选择物料详情listview
     */
    public void uodateSelectGoodsListViewDate() {
        // Entries are copied only when the map holds more than one; with exactly one entry nothing
        // is added and the adapter is not notified.
        if (SharedStatic.selectGoodsMap.size() > 1) {
            Iterator iterator = SharedStatic.selectGoodsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, GoodsBean> item = (Map.Entry<Integer, GoodsBean>) iterator.next();
                selectGoodsBeanList.add(item.getValue());
            }
            billTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows list the warehouse names; a tap stores the warehouse, shows its name and closes
     * selectWarehouseDialog.
     */
    public void initWarehouseAdapter() {
        warehouseAdapter = new BaseAdapteraModel(this, R.layout.select_billtype_item, selectWarehouseList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                final Warehouse item = selectWarehouseList.get(position);
                TextView tv_billCode = ViewHolder.get(convertView, R.id.tv_billCode);
                tv_billCode.setText(item.getWarehouseName());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedWarehouse = item;
                        tv_warehouse.setText(item.getWarehouseName());
                        selectWarehouseDialog.dismiss();
                    }
                });
                return convertView;
            }
        };
    }

    /**
     * Each row shows a location, the goods name and code, an editable quantity and the unit. The
     * row's location map is looked up by goods ID so that edits and deletes also change
     * storageTool's copy.
     */
    public void initBillDetailAdapter() {
        billDetailBeanAdapter = new BaseAdapteraModel(this, R.layout.inoutstorage_goodslist_item, billDetailBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                final BillDetailBean detailBean = billDetailBeanList.get(position);
                // This is the location map for this row's goods inside storageTool.mapMapInteger,
                // the same object the goods list works with.
                final Map itemHashMap = storageTool.mapMapInteger.get(detailBean.getGoodsID());
                TextView tv_locationCode = ViewHolder.get(convertView, R.id.tv_locationCode);
                PageConfig.setTextViewValue(tv_locationCode, detailBean.getLocationCode());
                TextView tv_goodsName = ViewHolder.get(convertView, R.id.tv_goodsName);
                PageConfig.setTextViewValue(tv_goodsName, detailBean.getGoodsName());
                TextView tv_goodsCode = ViewHolder.get(convertView, R.id.tv_goodsCode);
                PageConfig.setTextViewValue(tv_goodsCode, detailBean.getGoodsCode());
                final EditText edt_goodsNum = ViewHolder.get(convertView, R.id.edt_goodsNum);
                PageConfig.setTextViewValue(edt_goodsNum, detailBean.getGoodsNum());
                edt_goodsNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // A typed quantity is saved only when the field loses focus (saving clears
                        // the focus first). Empty text or a lone decimal point is stored as 0. The
                        // same value goes into the row bean and into the shared
                        // location bean, so the goods list sees the edit.
                        if (!hasFocus) {//失去焦点调用
                            String strNum = edt_goodsNum.getText().toString().trim();
                            if (strNum.equals("") || strNum.equals(".")) {
                                detailBean.setGoodsNum(0d);
                                StorageLocationBean locationBean = (StorageLocationBean) itemHashMap.get(detailBean.getLocationID());
                                locationBean.setGoodsNum(0d);
                            } else {
                                detailBean.setGoodsNum(Double.parseDouble(strNum));
                                StorageLocationBean locationBean = (StorageLocationBean) itemHashMap.get(detailBean.getLocationID());
                                locationBean.setGoodsNum(Double.parseDouble(strNum));
                            }
                        }
                    }
                });
                TextView tv_goodsUnit = ViewHolder.get(convertView, R.id.tv_goodsUnit);
                PageConfig.setTextViewValue(tv_goodsUnit, detailBean.getGoodsUnit());
                ImageView image_delete = ViewHolder.get(convertView, R.id.image_delete);
                image_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the row was bound; notifyDataSetChanged
                        // rebinds every row, so the listeners then carry current positions.
                        // Removing the location entry too keeps the next rebuild in
                        // onActivityResult from restoring the row.
                        billDetailBeanList.remove(position);
                        billDetailBeanAdapter.notifyDataSetChanged();
                        if (itemHashMap.containsKey(detailBean.getLocationID())) {
                            itemHashMap.remove(detailBean.getLocationID());
                        }
                    }
                });
                return convertView;
            }
        };
        // The adapter is attached here, so lv_goods must already be found.
        this.lv_goods.setAdapter(billDetailBeanAdapter);
    }

    /**
     * Resets the shared goods selection, hides the count label and empties the notes;
     * billDetailBeanList is left as it is.
     */
    public void initPage() {
        SharedStatic.selectGoodsMap.clear();
        SharedStatic.billDetailBeanList.clear();
        this.tv_selectGoodsTypeNum.setVisibility(View.GONE);
        this.ed_billNotes.setText("");
    }

    /**
     * 请求获取单据编号
     */
    public void requestFindBillCode() {
        // storageTool supplies the base request parameters, and the category is added so the
        // server numbers the bill for this bill kind.
        Map<String, String> params = storageTool.getRequestParams();
        params.put("categoriesID", "" + this.categoriesID);
        String url = this.appConfig.getAdress() + "APP/Bill/findBillCode";
        // 2 is the request code that parseNetData uses to route the reply to responseFindBillCode.
        ApacheHttpTool.getHttp(url, params, 2, this, this);
    }

    /**
     * 响应获取单据编号
     */
    public void responseFindBillCode(Object responseData) {
        JsonTool jsonTool = ToolController.getJsonTool();
        ResultObj obj = jsonTool.getResponse(responseData.toString(), "billCode", new TypeToken<String>() {
        });
        // The reply is parsed through JsonTool with the key billCode, and that value is shown as
        // the bill number.
        PageConfig.setTextViewValue(this.tv_billCode, obj.getData().get("billCode").toString());
    }

    /**
     * 请求获取所有的单据类型
     */
    public void requestFindAllBillType() {
        Map<String, String> params = storageTool.getRequestParams();
        params.put("categoriesID", "" + this.categoriesID);
        String url = this.appConfig.getAdress() + "APP/Basics/findBasics";
        ApacheHttpTool.getHttp(url, params, 21, this, this);
    }

    /**
     * 响应获取所有的单据类型
     */
    public void responseFindAllBillType(Object responseData) {
        // A failed request arrives as an empty string and is handled in parseNetData before this
        // method is reached.
        if (responseData == null) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject resultJson = (JsonObject) jsonParser.parse(responseData.toString());
        boolean resultID = resultJson.get("result").getAsBoolean();
        if (resultID) {
            // The data object is parsed again from its own string. Either list may be missing, and
            // only the lists that are present replace their current contents.
            JsonObject dataObject = (JsonObject) jsonParser.parse(resultJson.get("data").toString());
            Gson gson = new Gson();
            if (dataObject.get("billTypeList") != null) {
                List<BillTypeBean> result = gson.fromJson(dataObject.get("billTypeList").toString(), new TypeToken<List<BillTypeBean>>() {
                }.getType());
                billTypeBeanList.clear();
                billTypeBeanList.addAll(result);
                // Clearing and refilling the same list object keeps the adapter's reference valid,
                // so a notification is enough to redraw it.
                billTypeAdapter.notifyDataSetInvalidated();
            }
            if (dataObject.get("warehouseList") != null) {
                List<Warehouse> result = gson.fromJson(dataObject.get("warehouseList").toString(), new TypeToken<List<Warehouse>>() {
                }.getType());
                selectWarehouseList.clear();
                selectWarehouseList.addAll(result);
                warehouseAdapter.notifyDataSetInvalidated();
            }
        }
    }

    /**
     * 保存单据请求
     */
    public void requestSaveBill() {
        // Clearing focus makes a quantity field that is being edited fire its focus listener,
        // which writes the typed value into its row before the rows are serialized below; without
        // this step the last edit would be lost.
        getWindow().getDecorView().clearFocus();//先保存正在输入的数量
        Map<String, String> params = storageTool.getRequestParams();
        // Checks run in this order, and the first one that fails shows its message and sends
        // nothing: at least one row, then a bill type, then the use text for outbound bills.
        if (this.billDetailBeanList.size() < 1) {//物料明细为空
            CommonUtil.showToast(this.mContext, "请选择物料！");
            return;
        }
        Gson gson = new Gson();
        String billDetailJson = gson.toJson(billDetailBeanList);
        if (this.selectedBillType == null) {
            CommonUtil.showToast(this.mContext, "请选择单据类型！");
            return;
        }
        if (this.categoriesID == 2) {//出库特有
            String use = this.ed_use.getText().toString().trim();
            if (use.equals("")) {
                CommonUtil.showToast(this.mContext, "请输入物料用途！");
                return;
            }
            params.put("goodsUse", use);
        }
        // Inbound and return bills send the warehouse as receivingWarehouseID and the user as
        // receiver; outbound bills send shipmentWarehouseID and the user as deliver. The warehouse
        // is not checked here; in this screen's flow, rows only arrive after selectGoods, which
        // requires a warehouse.
        if (this.categoriesID == 1) {//入库
            params.put("receivingWarehouseID", "" + this.selectedWarehouse.getDatabaseID());
            params.put("receiverID", "" + this.storageTool.getUser().getDatabaseID());
            params.put("receiver", "" + this.storageTool.getUser().getRealName());
        } else if (this.categoriesID == 2) {//出库
            params.put("shipmentWarehouseID", "" + this.selectedWarehouse.getDatabaseID());
            params.put("deliverID", "" + this.storageTool.getUser().getDatabaseID());
            params.put("deliver", "" + this.storageTool.getUser().getRealName());
        } else if (this.categoriesID == 3) {//退料
            params.put("receivingWarehouseID", "" + this.selectedWarehouse.getDatabaseID());
            params.put("receiverID", "" + this.storageTool.getUser().getDatabaseID());
            params.put("receiver", "" + this.storageTool.getUser().getRealName());
        }
        params.put("creatorID", "" + this.storageTool.getUser().getDatabaseID());
        params.put("creatorName", "" + this.storageTool.getUser().getRealName());
        params.put("categoriesID", "" + this.categoriesID);
        params.put("billType", "" + this.selectedBillType.getDatabaseID());
        params.put("billDate", tv_timer.getText() + "");
        // receiver and receiverID are set for every category after the branch. For categories 1
        // and 3 this writes the same values again; for outbound bills it adds them.
        params.put("receiver", "" + this.storageTool.getUser().getRealName());
        params.put("receiverID", "" + this.storageTool.getUser().getDatabaseID());
        params.put("notes", "" + this.ed_billNotes.getText());
        params.put("billDetailListStr", billDetailJson);
        // These are the generated names from fileNameMap, the same names the files were uploaded
        // under, so the server can link each file to the bill.
        String fileListStr = gson.toJson(this.getUpLoadAllFileName());
        params.put("fileNameListStr", fileListStr);
        String url = this.appConfig.getAdress() + "/APP/Bill/saveBill";
        // The save goes through this class's OkHttp post() with request code 31, not through
        // ApacheHttpTool.
        this.post(url, params, 31);
    }

    /**
     * 响应保存单据
     */
    public void responseSaveBill(Object responseData) {
        if (responseData == null) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject resultJson = (JsonObject) jsonParser.parse(responseData.toString());
        boolean resultID = resultJson.get("result").getAsBoolean();
        // Either way the outcome is stored in data and ReturnView opens; only the flag differs.
        if (resultID == false) {
            data.setResult(false);
        } else {
            data.setResult(true);
        }
        IntentController.intoActivityView(this.mContext, data, ReturnView.class.getName());
    }

    @Override
    public void parseNetData(Object responseData, int requestCoding) {
        // The progress indicator is hidden for every reply, whatever its code. A failed request
        // arrives as "".
        hideProgress();
        // An empty string means the request failed; that request code is passed to doErrorNet and
        // no parser runs.
        if ("".equals(responseData)) {
            doErrorNet(requestCoding);
            return;
        }
        if (requestCoding == 31) {
            responseSaveBill(responseData);
        } else if (requestCoding == 21) {
            responseFindAllBillType(responseData);
        } else if (requestCoding == 2) {
            responseFindBillCode(responseData);
        }
    }

    public void doSubmit() {
        requestSaveBill();
    }

    /**
     * Results from startScan, which the camera layout triggers, arrive here and are ignored.
     */
    @Override
    protected void doBarcode(String scanCode) {

    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Each call builds a new dialog over billTypeAdapter and stores it in the dialog field,
        // which the row click listener then dismisses.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog = new MyListViewDialog3(this.mContext, 0.9, 0.7, billTypeAdapter, R.style.iDialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示选择仓库dialog
     */
    public void showSelectWarehouseDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Built once during onCreate with the title "请选择仓库"; because warehouseAdapter is already
        // attached, warehouses that load later appear without rebuilding the dialog.
        selectWarehouseDialog = new MyListViewDialog3(this.mContext, 0.9, 0.7, warehouseAdapter, R.style.iDialog, "请选择仓库");
        selectWarehouseDialog.setCancelable(true);
    }

    /**
     * 选择物料
     */
    public void selectGoods() {
        // The goods list needs the warehouse's ID, so without one it is not opened.
        if (this.selectedWarehouse == null) {
            CommonUtil.showToast(this.mContext, "请先选择仓库!");
            return;
        }
        //先取消Edittext焦点
        this.ed_billNotes.setFocusable(true);
        // Together with the line above, moving focus to the notes field makes a quantity field
        // being edited lose focus, so its value is saved before the goods list opens.
        this.ed_billNotes.setFocusableInTouchMode(true);
        this.ed_billNotes.requestFocus();
        // The chosen warehouse ID travels in data, and request code 0 brings the reply back to
        // onActivityResult.
        data.setSelectWarehouseID(this.selectedWarehouse.getDatabaseID());
        //进入视图
        IntentController.intoActivityViewForResult(this, data, ShowGoodsList.class.getName(), 0);
    }

    @Override
    public void doRequestNet(int status) {

    }

    /**
     * Reached only for a reply that arrives as an empty string; a failure in post() calls nothing.
     */
    @Override
    public void doErrorNet(int status) {
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void onClick(View v) {
        // Each clickable view registered in initView is handled here by its ID; any other ID does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_timer:
                getTimer();
                break;
            case R.id.tvRight:
                finish();
                // The current screen is closed and MainView opens with the same data.
                IntentController.intoActivityView(this, this.data, MainView.class.getName());
                break;
            case R.id.layout_selectProduct:
                selectGoods();
                break;
            case R.id.lyout_warehouse:
                selectWarehouseDialog.show();
                break;
            case R.id.lyout_billType:
                showDialog();
                break;
            case R.id.layout_camera:
                startScan();
                break;
            case R.id.btn_add_roll:
                // While an upload is running, saving is refused, because fileNameListStr would
                // list names whose files are not yet on the server.
                if (this.isUpLoadingState) {
                    CommonUtil.showToast(this, "文件正在上传，请上传完成后进行操作！");
                    return;
                }
                doSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Back always returns to a fresh MainView and closes this screen instead of going back through
     * the activity stack.
     */
    @Override
    public void onBackPressed() {
        //不执行父类点击事件
        Intent intent = new Intent();
        intent.setClass(this, MainView.class);
        this.startActivity(intent);
        finish();
    }

    /**
     * Only a date is picked (year, month, day), within the last twenty years up to the current
     * year. For example, if the current year is Y, the wheel offers Y-20 to Y, and the choice
     * replaces the text of tv_timer, which is sent as billDate.
     */
    public void getTimer() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this.mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String result = DateTool.getStringFromDate(date);
                tv_timer.setText(result);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR))//设置年份范围
                .isCenterLabel(false).build();
        //获取当前时间
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on today's date, not on the date shown in tv_timer.
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * 通用的POST请求方法
     */
    public void post(String url, Map<String, String> params, final int requestNet) {
        // Each call creates a new OkHttpClient and sends the parameters as a URL-encoded form.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Fields are added only when the map holds more than one entry; a map with one entry is
        // sent as an empty form.
        if (params != null && params.size() > 1) {
            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                formBuilder.add(key, params.get(key));
            }
        }
        FormBody body = formBuilder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        okhttp3.Callback callback = new okhttp3.Callback() {
            // A transport failure reaches no handler here, so parseNetData, hideProgress and
            // doErrorNet are not called for it.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on its own worker thread, so parseNetData is handed
                // to the main thread.
                final String responseData = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseNetData(responseData, requestNet);
                    }
                });
            }
        };
        // enqueue returns at once; the reply comes later through the callback above.
        client.newCall(request).enqueue(callback);
    }

    //以下代码为图片上传区域

    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request codes for the image picker screens, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The click position that onItemClick treats as the add-image action.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Replaced with a new list in initWidget, which also hands it to the adapter; later picks
     * update it and then call adapter.setImages.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片

    @Override
    public void onItemClick(View view, int position) {
        // Only IMAGE_ITEM_ADD opens the camera or gallery choice; taps on any other position do
        // nothing here.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Option 0 opens the camera and option 1 opens the gallery. Both limit
                        // this pick to the remaining slots, so with maxImgCount 2 and one image
                        // already chosen, at most one more can be added.
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(AddBill.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent galleryIntent = new Intent(AddBill.this, ImageGridActivity.class);
                                startActivityForResult(galleryIntent, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
        }
    }

    /**
     * Shows the choice dialog only while the activity is not finishing, but always returns the
     * dialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Sets the shared ImagePicker once: multi-select, a camera tile, no cropping, and the
     * selection limit starting at maxImgCount.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);                      //多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * The adapter gets maxImgCount and the same list that onActivityResult later updates; the grid
     * has four columns.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    boolean isUpLoadingState = false;//标记文件上传状态，里面文件上传时不允许做其它操作，不然数据会出错

    /**
     * 上传文件
     */
    public void upFiles(List<ImageItem> images) {
        // The flag is set before any work and cleared only in the upload callback, which blocks
        // saving until that callback runs.
        this.isUpLoadingState = true;
        addFileToMap(images);//将添加进集合
        // The loading banner appears only when this batch has at least one image.
        if (images != null && images.size() > 0) {//有文件需要上传时显示Loading
            layout_loading.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_upLoadTips.setText("正在上传...");
            tv_upLoadTips.setTextColor(Color.RED);
        }
        // The callback resets the progress view and the flag without checking result, so any reply
        // counts as finished.
        OkHttp3UpLoadFile upLoadFile = new OkHttp3UpLoadFile() {
            @Override
            public void result(String result, int requestNet, int connectID) {
                pb_loading.setVisibility(View.GONE);
                pb_loading.setDuplicateParentStateEnabled(true);
                tv_upLoadTips.setText("上传完成！");
                tv_upLoadTips.setTextColor(Color.parseColor("#00A600"));
                isUpLoadingState = false;
            }
        };
        // Only this batch's files go up, with the request parameters beside them; fileNameMap keeps
        // just the path-to-name entries that are listed with the bill.
        Map<String, String> upLoadMap = storageTool.getRequestParams();
        // images must be non-null, since both addFileToMap and this loop iterate over it. Each
        // file path maps to its generated name, which rides along with the base request
        // parameters.
        for (ImageItem item : images) {
            String path = new File(item.path).getPath();
            upLoadMap.put(path, fileNameMap.get(path));
        }
        // 54 is the request code passed to OkHttp3UpLoadFile; the upload's reply goes to result
        // above, not to parseNetData.
        upLoadFile.upLoadFiles(this.appConfig.getAdress() + "/APP/Bill/upload", upLoadMap, null, 54);
    }

    /**
     * Maps each local file path to the name it was uploaded under; preview deletions prune it, and
     * getUpLoadAllFileName reads its values for the save.
     */
    Map<String, String> fileNameMap = new HashMap<>();

    //添加文件到集合中
    public void addFileToMap(List<ImageItem> images) {
        Iterator iterator = images.iterator();
        while (iterator.hasNext()) {
            ImageItem item = (ImageItem) iterator.next();
            File file = new File(item.path);
            // The name is built from the current time in milliseconds, the user's database ID and
            // the file name. Picking the same path again replaces the earlier name under that key.
            fileNameMap.put(file.getPath(), System.currentTimeMillis() + this.storageTool.getUser().getDatabaseID() + file.getName());
        }
    }

    /**
     * 获取所有上传文件名字
     */
    public List<String> getUpLoadAllFileName() {
        // Returns the generated names in HashMap iteration order, which is not the order the
        // images were picked.
        List<String> stringList = new ArrayList<>();
        Iterator iterator = fileNameMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            stringList.add((String) entry.getValue());
        }
        return stringList;
    }

}
