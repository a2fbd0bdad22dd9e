/*
 * Lists stock goods from the server page by page, and lets the user open the details of each item
 * or print a barcode label for it. On creation the search dialog opens. Its submit button merges
 * the chosen filters into params, resets paging, binds the scroll listener once and sends the
 * first request. Responses arrive through parseNetData, which routes request code 31 to
 * responseFindAllInventoryGoods. That method appends to list, refreshes the adapter and calls
 * showTip, whose isMaxLength flag tells the scroll listener whether another page may be loaded;
 * page, rows, list and isMaxLength are shared by all of these.
 */
package com.jalletec.wpn.view.zbwms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appprinterdemo.PrintTool.PrinterViewDialog;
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
import com.jalletec.wpn.Tool.QRCodeUtils;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.GoodsInventoryBean;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.partView.ShearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageInformation extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {

    private ListView lv_goodsInventory;
    private TextView title;
    private LinearLayout tvRight;
    private LinearLayout tvLift;
    private TextView tv_RightTitle;
    private ImageView tv_RightImage;
    ShearchView shearchView;
    MyDialog mMyDialog;
    /**
     * Launch extras read in initData; the title fills the heading and the activity name selects
     * the permitted operations.
     */
    private IntentData data;

    /**
     * Backing list handed to the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged rather than replacing the list.
     */
    private List<GoodsInventoryBean> list = new ArrayList<>(0);
    private BaseAdapteraModel baseAdapteraModel;

    /**
     * Set by bindScrollListener, so later searches do not install the scroll listener again.
     */
    boolean isBindScrollListener = false;//是否绑定了滑动事件
    /**
     * 每页条数
     */
    private int rows = 5;
    /**
     * 第几页
     */
    private int page = 1;
    /**
     * Set by showTip when a response holds fewer than rows items or none; while it is true the
     * scroll listener asks for no further page.
     */
    private boolean isMaxLength = false;//是否达到了最大的展示长度
    Button tip;

    /**
     * Request parameters kept across calls: search filters, paging values and the common
     * parameters from storageTool are all merged into this one map before each request.
     */
    Map<String, String> params = new HashMap<String, String>();

    PrinterViewDialog printerViewDialog ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除标题栏
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.storage_information_view);
        // initData must come before initView, which reads the title from data, and
        // showSearchDialog must come before show because it creates mMyDialog.
        initData();
        initView();
        showSearchDialog();
        mMyDialog.show();
        initAdapter();
        // Called with null, so the footer is added and shown at once and isMaxLength stays true
        // until a search succeeds.
        showTip(null);

        initPrinter();
    }


    public void initData() {
        data = (IntentData) getIntent().getSerializableExtra("data");

        String menuCode = data.getActivityName();
        // operatesMap is inherited; its keys decide which row actions getView shows, for example
        // the Detail button.
        operatesMap = appConfig.getOperateByMenuCode(menuCode);
    }


    public void initPrinter() {
        // Created once and reused by every row's print button.
        printerViewDialog = new PrinterViewDialog(this,this);
    }

    /**
     * 页面初始化
     */
    public void initView() {
        // 标题
        title = (TextView) this.findViewById(R.id.title);
        // 标题设值
        title.setText(data.getTitle());

        tvRight = (LinearLayout) this.findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);

        tvLift = (LinearLayout) this.findViewById(R.id.tvLift);
        tvLift.setVisibility(View.VISIBLE);
        tvLift.setOnClickListener(this);

        tv_RightTitle = (TextView) this.findViewById(R.id.tv_RightTitle);
        tv_RightTitle.setVisibility(View.GONE);
        tv_RightImage = (ImageView) this.findViewById(R.id.tv_RightImage);
        tv_RightImage.setImageResource(R.drawable.search_3);

        lv_goodsInventory = (ListView) this.findViewById(R.id.lv_goodsInventory);


    }


    public void initAdapter() {
        baseAdapteraModel = new BaseAdapteraModel(this, R.layout.storage_information_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                // bean is final, so the click listeners below capture this row's own item.
                final GoodsInventoryBean bean = StorageInformation.this.list.get(position);

                PageConfig.setTextViewValue((TextView) ViewHolder.get(view, R.id.tv_goodsName), bean.getGoodsName());
                PageConfig.setTextViewValues((TextView) ViewHolder.get(view, R.id.tv_goodsNum), new Object[]{bean.getGoodsTotalNum(), bean.getGoodsUnit()});
                PageConfig.setTextViewValue((TextView) ViewHolder.get(view, R.id.tv_goodsCode), bean.getGoodsCode());
                PageConfig.setTextViewValue((TextView) ViewHolder.get(view, R.id.tv_goodsStr), bean.getGoodsSpec());
                PageConfig.setTextViewValue((TextView) ViewHolder.get(view, R.id.tv_goodsType), bean.getGoodsTypeName());

                // The detail button only appears when the menu's operations include Detail, and it
                // passes the whole bean to StorageInformationDetail under the key that screen
                // reads.
                if (operatesMap.containsKey("Detail")) {
                    TextView tv_doDetail = (TextView) ViewHolder.get(view, R.id.tv_doDetail);
                    tv_doDetail.setVisibility(View.VISIBLE);
                    PageConfig.setBackGroundColorAndRadius(tv_doDetail, "#00000000", 30, 1, Color.GRAY);
                    tv_doDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StorageInformation.this, StorageInformationDetail.class);
                            intent.putExtra("warehouseGoodsDetailBean", bean);
                            startActivity(intent);
                        }
                    });
                }

                TextView tv_doPrint = (TextView) ViewHolder.get(view,R.id.tv_doPrint);
                PageConfig.setBackGroundColorAndRadius(tv_doPrint, "#00000000", 30, 1, Color.GRAY);
                tv_doPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label carries the name, barcode and spec; the barcode image is drawn
                        // at 300 by 100 and rotated by 90 before the dialog is shown.
                        printerViewDialog.setData(bean.getGoodsName(),bean.getGoodsBarcode(),bean.getGoodsSpec());
                        Bitmap codeImage = QRCodeUtils.createBarcode(bean.getGoodsBarcode(), 300, 100);
                        Bitmap changeImage = QRCodeUtils.rotateBmp(codeImage, 90);
                        printerViewDialog.setImage(changeImage);

                        printerViewDialog.showDialog();
                    }
                });


                return view;
            }
        };
        lv_goodsInventory.setAdapter(baseAdapteraModel);

    }

    /**
     * 返回数据不足一页时，显示无更多记录的提示
     */
    public void showTip(List l) {


        // The footer button is created and added only on the first call; later calls only toggle
        // its visibility.
        if (tip == null) {
            tip = new Button(this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv_goodsInventory.addFooterView(tip);
        }

        // With rows 10, a response of 7 items marks the end and shows the tip, while 10 items
        // hides the tip and allows the next page.
        if (l == null || l.size() < rows) {
            isMaxLength = true;
            tip.setVisibility(View.VISIBLE);
        } else {
            isMaxLength = false;
            tip.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定滑动到底部加载下一页的事件
     */
    public void bindScrollListener() {
        isBindScrollListener = true;
        lv_goodsInventory.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // True when the last adapter item, footer included, is on screen; the next check
                // also needs its bottom edge flush with the list's height, so the user is really
                // at the end.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastItemView = lv_goodsInventory.getChildAt(lv_goodsInventory.getChildCount() - 1);

                    // The check list.size() >= page * rows keeps one request in flight. With rows
                    // 10 and page 1, ten items move page to 2 and send a request; until that page
                    // arrives list still holds 10, fewer than 20, so further scrolls send nothing.
                    if (lastItemView != null && lastItemView.getBottom() == lv_goodsInventory.getHeight() && !isMaxLength
                            && list.size() >= page * rows) {
                        // page is advanced before the request (once the last one has come), so the
                        // response appends the next page to list.
                        page = page + 1;
                        requestFindAllInventoryGoods();
                    }
                }

            }
        });
    }

    /**
     * 申请服务器库存信息接口
     */
    public void requestFindAllInventoryGoods() {
        // Shows the loading indicator, which parseNetData hides when the response or failure
        // arrives.
        initProgress("Loading");
        params.put("rows", rows + "");
        params.put("page", page + "");
        // The common parameters are merged after the paging values, so they win on any shared key.
        params.putAll(storageTool.getRequestParams());
        params.put("apiVersionCode", "1.0");

        // 31 is the request code that parseNetData routes to responseFindAllInventoryGoods.
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Stock/findAllInventoryGoods", params, 31, StorageInformation.this, StorageInformation.this);

    }

    /**
     * 成功获取服务器库存信息后执行方法
     */
    public void responseFindAllInventoryGoods(Object netDate) {

        List<GoodsInventoryBean> modelList = null;
        JsonParser parser = new JsonParser();
        // Expects a JSON object with a boolean result and, when that is true, a data object
        // holding list.
        JsonObject jsobj = (JsonObject) parser.parse(netDate.toString());

        if (jsobj.get("result").getAsBoolean()) {
            JsonObject jsonObject = (JsonObject) parser.parse(jsobj.get("data").toString());
            Gson gson = new Gson();

            if (jsonObject.get("list") != null) {
                modelList = gson.fromJson(jsonObject.get("list").toString(), new TypeToken<List<GoodsInventoryBean>>() {
                }.getType());

                list.addAll(modelList);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }

        // If result is false or list is absent, modelList stays null, and showTip then marks the
        // end, which stops further paging.
        showTip(modelList);

    }


    /**
     * 弹出搜索框
     */
    public void showSearchDialog() {
        // The empty filter values give the search view each filter key on top of the common
        // parameters from storageTool.
        Map<String, String> param = storageTool.getRequestParams();
        param.put("goodsType", "");
        param.put("goodsName", "");
        param.put("goodsCode", "");
        param.put("goodsSpec", "");

        shearchView = CreatBeanFactory.getShearchView(storageTool, this, param);
        mMyDialog = CreatBeanFactory.getDialog(shearchView.getView(), this, 300, 300);

        shearchView.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = shearchView.getSelect();

                // The selected filters overwrite same-named keys in params, then initPageData
                // resets paging before the first page is requested.
                params.putAll(map);

                initPageData();

                if (!isBindScrollListener) {
                    bindScrollListener();
                }
                requestFindAllInventoryGoods();
                mMyDialog.dismiss();

            }
        });
    }


    public void initPageData() {
        // A new search restarts at page 1 with 10 rows per page, an empty list and paging allowed
        // again.
        rows = 10;
        page = 1;
        list.clear();
        isMaxLength = false;
    }

    @Override
    public void onClick(View v) {
        // tvLift reopens the search dialog and tvRight closes the screen.
        switch (v.getId()) {
            case R.id.tvLift:
                mMyDialog.show();
                break;
            case R.id.tvRight:
                finish();
                break;

        }
    }

    /**
     * 服务器返回网络数据
     */
    @Override
    public void parseNetData(Object Data, int what) {
        this.hideProgress();
        // An empty string is how a failed request is reported, so it goes to doErrorNet instead of
        // the parser.
        if ("".equals(Data)) {    //请求失败
            doErrorNet(what);
            return;
        }
        switch (what) {
            case 31:
                this.responseFindAllInventoryGoods(Data);
                break;
        }

    }


    @Override
    public void doErrorNet(int what) {
        // A failed page is asked for again by the next scroll.
        if (what == 31 && page > 1) page--;
        CommonUtil.showToast(mContext, "请求失败！");
    }


    @Override
    public void doRequestNet(int what) {

    }

    @Override
    protected void doBarcode(String barcode) {

    }
}
