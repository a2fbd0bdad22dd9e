/*
 * Shows a paged list of stock change records fetched from the server, filtered through a search
 * dialog. onCreate builds the views and the adapter over the shared list, then builds and shows
 * the dialog. Submitting the dialog merges its selections into the params field, resets paging and
 * requests page 1. Each reply comes back through parseNetData under sign 31, is appended to the
 * list, and showTip decides whether more pages may follow. Scrolling to the bottom then raises
 * page and requests the next one, and a failed page request lowers page again.
 */
package com.jalletec.wpn.view.zbwms;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.StockChangeDetailBean;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.util.DateTool;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.partView.ShearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageBillReport extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {

    private TextView title;
    private ListView lv;
    private LinearLayout tvLift, tvRight;
    private TextView tv_RightTitle;
    private ImageView tv_RightImage;
    private EditText tv_search;
    private ImageView btn_search, btn_reSearch;
    private BaseAdapteraModel baseAdapteraModel;
    /**
     * Backing list shared with the adapter; each page is appended to it, and initPageData clears
     * it before a new search.
     */
    private List<StockChangeDetailBean> list = new ArrayList<>(0);
    private IntentData data;
    ShearchView shearchView;
    MyDialog mMyDialog;
    Button tip;
    /**
     * rows is the page size sent to the server, page is the 1-based page number, and isMaxLength
     * is true once a reply held fewer than rows items.
     */
    private int rows = 10;
    private int page = 1;
    private boolean isMaxLength = false;
    /**
     * Accumulates filters, paging and request parameters across requests; putAll only adds or
     * overwrites keys, so a key from an earlier search stays until a later map replaces it.
     */
    Map<String, String> params = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.storage_report_view);
        data = (IntentData) getIntent().getSerializableExtra("data");
        initView();
        // The dialog opens first so filters are chosen before any request; showTip(null) adds the
        // footer and sets isMaxLength to true, so scrolling fetches nothing until the first reply.
        showSearchDialog();
        mMyDialog.show();
        showTip(null);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(data.getTitle());
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        tvLift = (LinearLayout) findViewById(R.id.tvLift);
        tvLift.setOnClickListener(this);
        tvLift.setVisibility(View.VISIBLE);
        tv_RightTitle = (TextView) findViewById(R.id.tv_RightTitle);
        tv_RightTitle.setVisibility(View.GONE);
        tv_RightImage = (ImageView) findViewById(R.id.tv_RightImage);
        tv_RightImage.setImageResource(R.drawable.search_3);
        lv = (ListView) findViewById(R.id.lv);

        initAdapter();
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // Each row reuses the base adapter's view and fills it from the outer list at the same
        // position.
        baseAdapteraModel = new BaseAdapteraModel(this, R.layout.storage_report_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StockChangeDetailBean bean = StorageBillReport.this.list.get(position);

                TextView tv_categoriesName = ViewHolder.get(view, R.id.tv_categoriesName);
                // Category IDs 1 to 4 each get their own label and rounded background colour; any
                // other ID leaves the label as the view already had it.
                if (bean.getCategoriesID() == 1) {
                    tv_categoriesName.setText("入库单据");
                    PageConfig.setBackGroundColorAndRadius(tv_categoriesName, "#00A600", 15);

                } else if (bean.getCategoriesID() == 2) {
                    tv_categoriesName.setText("出库单据");
                    PageConfig.setBackGroundColorAndRadius(tv_categoriesName, "#aaaaaa", 15);

                } else if (bean.getCategoriesID() == 3) {
                    tv_categoriesName.setText("盘点单据");
                    PageConfig.setBackGroundColorAndRadius(tv_categoriesName, "#ffee8823", 15);

                }else if (bean.getCategoriesID() == 4) {
                    tv_categoriesName.setText("转移单据");
                    PageConfig.setBackGroundColorAndRadius(tv_categoriesName, "#97DFFC", 15);

                }

                TextView tv_billTypeName = ViewHolder.get(view, R.id.tv_billTypeName);
                tv_billTypeName.setText(bean.getBillTypeName());

                TextView tv_outIntype = ViewHolder.get(view, R.id.tv_outIntype);
                // Type 1 is shown as an increase and type 2 as a decrease, e.g. changeNum 5 with
                // unit "kg" gives "+5kg" or "-5kg"; other types leave the text unchanged.
                if (bean.getOutInType() == 1) {
                    tv_outIntype.setText("+" + bean.getChangeNum() + bean.getGoodsUnit());
                    tv_outIntype.setTextColor(Color.parseColor("#F39923"));

                } else if (bean.getOutInType() == 2) {
                    tv_outIntype.setText("-" + bean.getChangeNum() + bean.getGoodsUnit());
                    tv_outIntype.setTextColor(Color.parseColor("#0280cc"));
                }

                TextView tv_warehouseName = ViewHolder.get(view, R.id.tv_warehouseName);
                tv_warehouseName.setText(bean.getWarehouseName());

                TextView tv_locationCode = ViewHolder.get(view, R.id.tv_locationCode);
                tv_locationCode.setText(bean.getLocationCode());

                TextView tv_billCode = ViewHolder.get(view, R.id.tv_billCode);
                tv_billCode.setText(bean.getBillCode());

                TextView tv_billDate = ViewHolder.get(view, R.id.tv_billDate);
                // The date text is set only when a date exists.
                if (bean.getBillDate() != null) {
                    tv_billDate.setText("" + DateTool.Data2Str(bean.getBillDate()));
                }

                TextView tv_goodsName = ViewHolder.get(view, R.id.tv_goodsName);
                tv_goodsName.setText(bean.getGoodsName());

                TextView tv_goodsCode = ViewHolder.get(view, R.id.tv_goodsCode);
                tv_goodsCode.setText(bean.getGoodsCode());

                TextView tv_goodsSpec = ViewHolder.get(view, R.id.tv_goodsSpec);
                tv_goodsSpec.setText(bean.getGoodsSpec());

                TextView tv_billGroup = ViewHolder.get(view, R.id.tv_billGroup);
                tv_billGroup.setText(bean.getDepartment());

                return view;
            }
        };
        lv.setAdapter(baseAdapteraModel);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top case only logs; the bottom case needs the last adapter item visible and
                // the last child's bottom edge level with the list's height.
                if(firstVisibleItem==0){
                    // 判断滚动到顶部
                    if(lv.getChildAt(0)!=null&&lv.getChildAt(0).getTop()==0){
                        Log.d("ListView", "##### 滚动到顶部 #####");
                    }
                }else if(firstVisibleItem+visibleItemCount==totalItemCount){
                    // 判断滚动到底部
                    if(lv.getChildAt(lv.getChildCount()-1)!=null&&lv.getChildAt(lv.getChildCount()-1).getBottom()==lv.getHeight()){
                        Log.d("ListView", "##### 滚动到底部 ######");
                        // The next page is requested only while the last page was full and has come.
                        if(!isMaxLength && list.size() >= page * rows){
                            page++;
                            requestFindAllBillReport();
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断数据长度
     *
     * @param list
     */
    public void showTip(List list) {
        // The footer button is created and added only once; later calls only toggle its
        // visibility.
        if (tip == null) {
            tip = new Button(this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv.addFooterView(tip);
        }

        // A full page (size at least rows) means more may exist, so the footer hides; null or a
        // short page, e.g. 4 items, shows "no more records" and stops paging.
        if (list != null && list.size() >= rows) {
            isMaxLength = false;
            tip.setVisibility(View.GONE);
        } else {
            isMaxLength = true;
            tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets paging before a new search so the first request asks for page 1 and starts from an
     * empty list.
     */
    public void initPageData() {
        rows = 10;
        page = 1;
        list.clear();
        isMaxLength = false;
    }

    public void showSearchDialog() {
        // This local map, not the params field, seeds the search view with empty filter keys.
        Map<String, String> params = storageTool.getRequestParams();
        params.put("goodsType", "");
        params.put("goodsName", "");
        params.put("billType", "");
        params.put("startDate", "");
        params.put("endDate", "");
        params.put("warehouseID", "");
        shearchView = CreatBeanFactory.getShearchView(storageTool, this, params);
        mMyDialog = CreatBeanFactory.getDialog(shearchView.getView(), this, 300, 300);
        shearchView.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections go into the params field first, so the request made right after sends
                // them along with page 1.
                Map<String, String> m = shearchView.getSelect();
                StorageBillReport.this.params.putAll(m);
                initPageData();
                requestFindAllBillReport();
                mMyDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvLift:
                // Reopens the dialog built in onCreate rather than building a new one.
                mMyDialog.show();
                break;
            case R.id.tvRight:
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    protected void doBarcode(String barcode) {

    }

    /**
     * rows and page are written first, the storageTool parameters are merged next, and
     * apiVersionCode and outIntype are set last, so these last two win over any same key; sign 31
     * routes the reply to responseFindAllBillReport.
     */
    public void requestFindAllBillReport() {
        initProgress("Loading");
        params.put("rows", rows + "");
        params.put("page", page + "");
        params.putAll(storageTool.getRequestParams());
        params.put("apiVersionCode", "1.0");
        // The direction filter comes from the page type passed in the intent data.
        params.put("outIntype", data.getPageType() + "");
        ApacheHttpTool.getHttp(this.appConfig.getAdress() + "APP/StockChangeDetail/findAll",
                params, 31, this, this);
    }

    public void responseFindAllBillReport(Object o) {
        // The reply must hold a boolean "result" and a "data" object with a "list" array; when
        // result is false the list and footer stay as they were.
        JsonObject json = (JsonObject) new JsonParser().parse(o.toString());
        if (json.get("result").getAsBoolean()) {
            JsonObject dataJson = (JsonObject) new JsonParser().parse(json.get("data").toString());
            Gson gson = new Gson();
            List<StockChangeDetailBean> l = gson.fromJson(dataJson.get("list").toString(),
                    new TypeToken<List<StockChangeDetailBean>>() {
                    }.getType());
            list.addAll(l);
            // showTip checks only the page just received, not the whole list, to decide whether
            // paging goes on.
            showTip(l);
            baseAdapteraModel.notifyDataSetChanged();
        }
    }

    @Override
    public void doErrorNet(int sign) {
        // A failed page is asked for again by the next scroll.
        if (sign == 31 && page > 1) page--;
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int sign) {

    }

    @Override
    public void parseNetData(Object o, int sign) {
        hideProgress();
        // An empty-string reply takes the error path and skips parsing.
        if ("".equals(o)) {    //请求失败
            doErrorNet(sign);
            return;
        }
        switch (sign) {
            case 31:
                responseFindAllBillReport(o);
                break;
        }
    }

}
