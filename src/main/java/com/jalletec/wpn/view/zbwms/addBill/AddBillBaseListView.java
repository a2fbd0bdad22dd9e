/*
 * Shows a pick list for one kind of record, fixed by the page type read from the launching
 * IntentData. The list starts as a copy of entries cached in storageTool.addBillMap. The search
 * button clears it and sends a request through ApacheHttpTool, whose callback parseNetData routes
 * each reply by its api code to a parser that appends beans to the same shared list and refreshes
 * the adapter. Tapping a row returns the page type as the result code and leaves the chosen object
 * in storageTool.selectedObject under that page type, so the caller reads the selection from
 * there. initData must run before initView and initAdapter, because titles, row sections and casts
 * all branch on pageType.
 */
package com.jalletec.wpn.view.zbwms.addBill;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.BillGroupBean;
import com.jalletec.wpn.bean.BillTypeBean;
import com.jalletec.wpn.bean.GoodsTypeBean;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.util.SharedStatic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用的列表查询页面
 * 页面类型: 55 仓库, 56 单据类型, 57 往来单位, 58 物料类型
 */
public class AddBillBaseListView extends BarcodeActivity implements View.OnClickListener,
        ApacheHttpTool.HttpResultDao {
    private TextView title, tv_RightTitle;
    private ListView lv_goodsInventory;
    private LinearLayout lyout_searchButton, tvRight;

    /**
     * 数据
     */
    private List<Object> list = new ArrayList<>(0);
    /**
     * Read once from the launching Intent under the key "data"; initData dereferences it at once,
     * so the extra must be present.
     */
    private IntentData data;
    private BaseAdapteraModel baseAdapteraModel;
    /**
     * pageType picks the cached data, title, row section and request for the whole screen, and is
     * also the result code and selection key; categoriesID is only sent with bill type searches.
     */
    private Integer categoriesID, pageType; // 页面类型
    private int rows = 5, page = 1;
    private boolean isMaxLength = false;
    private EditText et;
    /**
     * Trimmed search text captured when a search starts; each request method sends it as the
     * search parameter.
     */
    String search;
    Button tip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.addbill_listbase_view);
        // initData runs first because initView and the adapter both read pageType and list.
        initData();
        initView();
    }

    public void initData() {
        data = (IntentData) getIntent().getSerializableExtra("data");
        categoriesID = data.getCategoriesID();
        pageType = data.getPageType();
        // Each known page type clears list and copies its cached list from storageTool.addBillMap
        // into it; any other type leaves list empty and the title unset.
        if (pageType == 57) {
            this.list.clear();
            this.list.addAll(storageTool.addBillMap.get("billGroupList"));
        } else if (pageType == 55) {
            this.list.clear();
            this.list.addAll(storageTool.addBillMap.get("warehouseList"));
        } else if (pageType == 56) {
            this.list.clear();
            this.list.addAll(storageTool.addBillMap.get("billTypeList"));
        } else if (pageType == 58) {
            this.list.clear();
            this.list.addAll(storageTool.addBillMap.get("goodsTypeList"));
        }
    }

    public void initView() {
        title = (TextView) findViewById(R.id.title);
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        tv_RightTitle = (TextView) findViewById(R.id.tv_RightTitle);
        tv_RightTitle.setVisibility(View.GONE);
        lyout_searchButton = (LinearLayout) findViewById(R.id.lyout_searchButton);
        lyout_searchButton.setOnClickListener(this);
        et = (EditText) findViewById(R.id.et);

        lv_goodsInventory = (ListView) findViewById(R.id.lv_goodsInventory);
        initAdapter();
        if (pageType == 57) {
            et.setHint("请输入往来单位名称");
            title.setText("选择往来单位");
        } else if (pageType == 55) {
            et.setHint("请输入仓库名称");
            title.setText("选择仓库");
        } else if (pageType == 56) {
            et.setHint("请输入单据类型名称");
            title.setText("选择单据类型");
        } else if (pageType == 58) {
            et.setHint("请输入物料类型名称");
            title.setText("选择物料类型");
        }
    }
    public void initAdapter() {
        // The adapter wraps the same list object that initData filled and the responses append to,
        // so notifyDataSetChanged is enough to show new rows.
        baseAdapteraModel = new BaseAdapteraModel(AddBillBaseListView.this, R.layout.addbill_listbase_item, list) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // All page types share one row layout; each branch makes only its own section
                // visible. The cast requires every element of list to match pageType, so page 55
                // needs Warehouse objects and page 58 GoodsTypeBean objects.
                View view = super.getView(position, convertView, parent);
                if (pageType == 57) {
                    BillGroupBean billGroupBean = (BillGroupBean) list.get(position);
                    LinearLayout layout_billGorup = (LinearLayout) ViewHolder.get(view, R.id.layout_billGorup);
                    LinearLayout layout_billGorupRemarks = (LinearLayout) ViewHolder.get(view, R.id.layout_billGorupRemarks);
                    layout_billGorup.setVisibility(View.VISIBLE);
                    layout_billGorupRemarks.setVisibility(View.VISIBLE);
                    PageConfig.setTextViewValue(((TextView) ViewHolder.get(view, R.id.tv_billGorup)), billGroupBean.getGroupName());
                    PageConfig.setTextViewValue(((TextView) ViewHolder.get(view, R.id.tv_billGorupRemarks)), billGroupBean.getNotes());
                } else if (pageType == 55) {
                    Warehouse warehouse = (Warehouse) list.get(position);
                    LinearLayout layout_warehouseName = (LinearLayout) ViewHolder.get(view, R.id.layout_warehouseName);
                    layout_warehouseName.setVisibility(View.VISIBLE);
                    LinearLayout layout_warehouseCode = (LinearLayout) ViewHolder.get(view, R.id.layout_warehouseCode);
                    layout_warehouseCode.setVisibility(View.VISIBLE);
                    PageConfig.setTextViewValue(((TextView) ViewHolder.get(view, R.id.tv_warehouseName)), warehouse.getWarehouseName());
                    PageConfig.setTextViewValue(((TextView) ViewHolder.get(view, R.id.tv_warehouseCode)), warehouse.getWarehouseCode());
                } else if (pageType == 56) {
                    BillTypeBean billTypeBean = (BillTypeBean) list.get(position);
                    LinearLayout layout_billType = (LinearLayout) ViewHolder.get(view, R.id.layout_billType);
                    layout_billType.setVisibility(View.VISIBLE);
                    PageConfig.setTextViewValue(((TextView) ViewHolder.get(view, R.id.tv_billType)), billTypeBean.getBillTypeName());
                } else if (pageType == 58) {
                    GoodsTypeBean goodsTypeBean = (GoodsTypeBean) list.get(position);
                    LinearLayout layout_goodsType = (LinearLayout) ViewHolder.get(view, R.id.layout_goodsType);
                    layout_goodsType.setVisibility(View.VISIBLE);
                    PageConfig.setTextViewValue(((TextView) ViewHolder.get(view, R.id.tv_goodsType)), goodsTypeBean.getGoodsTypeName());

                }
                // A fresh listener is attached on each getView call and captures this row's
                // position.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The result code equals pageType, for example 55 after choosing a
                        // warehouse, and the chosen bean goes into storageTool.selectedObject
                        // under that same key before the activity finishes.
                        setResult(pageType);
                        storageTool.selectedObject.put(pageType, list.get(position));
                        finish();
                    }
                });

                return view;
            }
        };
        lv_goodsInventory.setAdapter(baseAdapteraModel);
    }
    // 显示提示尾部
    public void showTip(List list) {
        if (tip == null) {
            tip = new Button(this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv_goodsInventory.addFooterView(tip);
        }
        if (list == null || list.size() < rows) {
            isMaxLength = true;
            tip.setVisibility(View.VISIBLE);
        } else {
            isMaxLength = false;
            tip.setVisibility(View.GONE);
        }
    }
    /**
     * 提交网络请求
     */
    public void request() {
        // The old rows are dropped before the request goes out; new rows arrive only if the reply
        // reports success and contains the expected list key.
        search = et.getText().toString().trim();
        list.clear();
        if (pageType == 55) {
            requestFindAllWarehouse();
        } else if (pageType == 57) {
            requestFindBillGroup();
        } else if (pageType == 56) {
            requestFindBillType();
        } else if (pageType == 58) {
            requestFindGoodsType();
        }
    }

    /**
     * 仓库选择
     * 查询所有仓库APP/Basics/findAllWarehouse
     */
    public void requestFindAllWarehouse() {
        initProgress("Loading");
        // Here the shared request parameters are copied into a new map before apiVersionCode and
        // search are added.
        Map params = new HashMap();
        params.putAll(storageTool.getRequestParams());
        params.put("apiVersionCode", "1.0");
        params.put("search", search);
        // The api argument 55 comes back in parseNetData and selects responseFindAllWarehouse.
        // The other request methods pass 56, 57 and 58 in the same way.
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllWarehouse", params, 55, AddBillBaseListView.this, AddBillBaseListView.this);
    }
    /**
     * 判定解析
     */
    public void responseFindAllWarehouse(Object resultObj) {
        // The reply must be a JSON object with a boolean result field; on false nothing is added.
        // The data element is turned back into text and parsed again to read its list array.
        JsonObject result = (JsonObject) new JsonParser().parse(resultObj.toString());
        boolean blo = result.get("result").getAsBoolean();
        if (blo) {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result.get("data").toString());
            Gson gson = new Gson();
            if (jsonObject.get("list") != null) {
                // The TypeToken keeps the element type for Gson, giving a List of Warehouse beans
                // that match the cast in getView.
                List<Warehouse> warehouses = gson.fromJson(jsonObject.get("list").toString(), new TypeToken<List<Warehouse>>() {
                }.getType());
                list.addAll(warehouses);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }
    /**
     * 往来单位选择
     */
    public void requestFindBillGroup() {
        initProgress("Loading");
        // Unlike the warehouse request, apiVersionCode and search are put straight into the map
        // returned by getRequestParams, with no copy made here.
        Map params = storageTool.getRequestParams();
        params.put("apiVersionCode", "1.0");
        params.put("search", search);
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllBillGroup", params, 57, AddBillBaseListView.this, this);
    }
    public void responseFindAllBillGroup(Object resultObj) {
        // Same flow as the warehouse parser, but the rows sit under data.billGroupList instead of
        // data.list.
        JsonObject result = new JsonParser().parse(resultObj.toString()).getAsJsonObject();
        boolean b = result.get("result").getAsBoolean();
        if (b) {
            JsonObject billTypeObject = (JsonObject) new JsonParser().parse(result.get("data").toString());
            Gson gson = new Gson();
            if (billTypeObject.get("billGroupList") != null) {
                List<BillGroupBean> billGroups = gson.fromJson(billTypeObject.get("billGroupList").toString(), new TypeToken<List<BillGroupBean>>() {
                }.getType());
                list.addAll(billGroups);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }

    /**
     * 物料类型选择
     * 查询物料类型   findAllGoodType
     */
    public void requestFindGoodsType() {
        initProgress("Loading");
        Map params = storageTool.getRequestParams();
        params.put("apiVersionCode", "1.0");
        params.put("search", search);
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllGoodType", params, 58, AddBillBaseListView.this, this);
    }
    public void responseFindGoodsType(Object resultObj) {
        JsonObject result = new JsonParser().parse(resultObj.toString()).getAsJsonObject();
        boolean b = result.get("result").getAsBoolean();
        if (b) {
            JsonObject billTypeObject = (JsonObject) new JsonParser().parse(result.get("data").toString());
            Gson gson = new Gson();
            if (billTypeObject.get("list") != null) {
                List<GoodsTypeBean> goodsTypes = gson.fromJson(billTypeObject.get("list").toString(), new TypeToken<List<GoodsTypeBean>>() {
                }.getType());
                // A built entry named 全部 with databaseID 0 is added ahead of the server rows
                // whenever the list key is present, so with three server goods types the list
                // shows four rows and 全部 sits at position 0.
                GoodsTypeBean goodsTypeBean0 = new GoodsTypeBean();
                goodsTypeBean0.setDatabaseID(0);
                goodsTypeBean0.setGoodsTypeName("全部");
                list.add(goodsTypeBean0);
                list.addAll(goodsTypes);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }

    /**
     * 单据类型选择
     */
    public void requestFindBillType() {
        initProgress("Loading");
        Map params = storageTool.getRequestParams();
        params.put("apiVersionCode", "1.0");
        params.put("search", search);
        // Sent as text; a null categoriesID becomes the string "null" through concatenation.
        params.put("categoriesID", categoriesID + "");
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllBillType", params, 56, AddBillBaseListView.this, AddBillBaseListView.this);
    }
    public void responseFindAllBillType(Object resultObj) {
        JsonObject result = new JsonParser().parse(resultObj.toString()).getAsJsonObject();
        boolean b = result.get("result").getAsBoolean();
        if (b) {
            JsonObject billTypeObject = (JsonObject) new JsonParser().parse(result.get("data").toString());
            Gson gson = new Gson();
            // Parsed the same way as the warehouse reply, from data.list; the categoriesID sent
            // with the request is the only extra step in this flow.
            if (billTypeObject.get("list") != null) {
                List<BillTypeBean> billTypes = gson.fromJson(billTypeObject.get("list").toString(), new TypeToken<List<BillTypeBean>>() {
                }.getType());
                list.addAll(billTypes);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }
    /**
     * 初始页面加载设定
     */
    public void initPageData() {
        this.rows = 10;
        this.page = 1;
        list.clear();
        isMaxLength = false;
    }

    @Override
    public void onClick(View v) {
        // The right header button closes the page without a result or selection; the search button
        // starts a new request for the current page type.
        switch (v.getId()) {
            case R.id.tvRight:
                finish();
                break;
            case R.id.lyout_searchButton:
                request();
                break;
        }
    }

    @Override
    protected void doBarcode(String barCode) {

    }

    /**
     * 网络请求完成后接口
     */
    @Override
    public void parseNetData(Object resultObj, int api) {
        // The progress dialog opened by initProgress is hidden before dispatch, for every api
        // code, including codes no branch handles.
        hideProgress();
        if (api == 57) {
            responseFindAllBillGroup(resultObj);
        } else if (api == 55) {
            responseFindAllWarehouse(resultObj);
        } else if (api == 56) {
            responseFindAllBillType(resultObj);
        } else if (api == 58) {
            responseFindGoodsType(resultObj);
        }
    }

    @Override
    public void doRequestNet(int api) {

    }

    @Override
    public void doErrorNet(int api) {

    }
}
