/*
 * Lists goods whose stock breaks its warning limits, loaded from the server page by page, along
 * with counts of high and low items. onCreate uses IntentData for the title and allowed
 * operations, builds the views and adapter, opens the search dialog and asks for the totals with
 * code 4. Submitting a search merges its filters into the shared params map, resets paging and
 * requests page 1 with code 31. After the first search, a scroll listener loads the next page once
 * the list is scrolled fully to the bottom. showTip sets isMaxLength when a page comes back short,
 * which stops further loading.
 */
package com.jalletec.wpn.view.zbwms;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.AnalyzeDataFactory;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.GoodsInventoryBean;
import com.jalletec.wpn.bean.WarningCountBean;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.partView.ShearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the screen and as the HTTP callback; request codes 31 (goods page) and 4 (totals)
 * tell the replies apart in parseNetData.
 */
public class InventoryWarning extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {
    //声明变量
    //标题
    private TextView title;
    //返回键
    private LinearLayout tvRight;
    //搜索键
    private LinearLayout tvLift;
    private ImageView tv_RightImage;
    private TextView tv_RightTitle;
    //listview
    private ListView lv;
    //传递数据
    private IntentData data;
    //适配器
    private BaseAdapteraModel baseAdapteraModel;
    /**
     * Shared with the adapter: each page is appended to it, and it is cleared when a new search
     * starts.
     */
    private List<GoodsInventoryBean> list = new ArrayList<>(0);
    private TextView tv_total_num;
    private TextView tv_exceed_num;
    private TextView tv_lack_num;
    /**
     * Colours for stock above the maximum (exceed) and below the minimum (lack); each is used for
     * the row tag's background and for the total's text.
     */
    private String exceedColorCode = "#f8ac59";
    private String lackColorCode = "#ed5565";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inventory_warning_view);
        initData();
        initView();

        showSearchDialog();
        // The list stays empty until the user submits this dialog, because no goods request is
        // sent before then.
        mMyDialog.show();
        // The totals do not depend on the search filters, so they are requested once at start-up.
        requestGetTotalWarningNum();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        data = (IntentData) getIntent().getSerializableExtra("data");
        String menuCode = data.getActivityName();
        // operatesMap holds the operations allowed for this menu; rows show the detail button only
        // when it has the key "Detail".
        operatesMap = appConfig.getOperateByMenuCode(menuCode);
    }

    /**
     * 初始化布局
     */
    public void initView() {
        //获取标题
        title = (TextView)findViewById(R.id.title);
        title.setText(data.getTitle());

        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        tvLift = (LinearLayout) findViewById(R.id.tvLift);
        // The left button is shown here and reopens the search dialog through onClick.
        tvLift.setVisibility(View.VISIBLE);
        tvLift.setOnClickListener(this);

        tv_RightTitle = (TextView) findViewById(R.id.tv_RightTitle);
        tv_RightTitle.setVisibility(View.GONE);
        tv_RightImage = (ImageView) findViewById(R.id.tv_RightImage);
        tv_RightImage.setImageResource(R.drawable.search_3);
        //总数显示
        tv_total_num = (TextView) findViewById(R.id.tv_total_num);
        //超过预警数量显示
        tv_exceed_num = (TextView) findViewById(R.id.tv_exceed_num);
        //少于预警数量显示
        tv_lack_num = (TextView) findViewById(R.id.tv_lack_num);

        //加载数据的控件
        lv = (ListView) findViewById(R.id.lv);
        //初始化适配器
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        baseAdapteraModel = new BaseAdapteraModel(this, R.layout.inventory_warning_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                GoodsInventoryBean item = InventoryWarning.this.list.get(position);
                TextView tv_goodsName =(TextView) ViewHolder.get(convertView,R.id.tv_goodsName);
                //名称
                tv_goodsName.setText(item.getGoodsName());
                //物品编号
                TextView tv_goodsCode =(TextView) ViewHolder.get(convertView,R.id.tv_goodsCode);
                //物品编号
                tv_goodsCode.setText(item.getGoodsCode());
                //规格型号
                TextView tv_goodsStr =(TextView) ViewHolder.get(convertView,R.id.tv_goodsStr);
                //规格型号
                tv_goodsStr.setText(item.getGoodsSpec());
                //物品类型
                TextView tv_goodsType =(TextView) ViewHolder.get(convertView,R.id.tv_goodsType);
                //物品类型显示
                tv_goodsType.setText(item.getGoodsTypeName());
                //仓库名称
                TextView tv_warehouseName =(TextView) ViewHolder.get(convertView,R.id.tv_warehouseName);
                //仓库名称显示
                tv_warehouseName.setText(item.getWarehouseName());
                //最少库存
                TextView tv_minNum =(TextView) ViewHolder.get(convertView,R.id.tv_minNum);
                // Limits and the total are shown with the unit attached, e.g. 20 and 个 give 20个; a
                // null value gives empty text.
                if(item.getMinInventory()!=null)
                    tv_minNum.setText(item.getMinInventory()+item.getGoodsUnit());
                else
                    tv_minNum.setText("");
                //最大库存
                TextView tv_maxNum =(TextView) ViewHolder.get(convertView,R.id.tv_maxNum);
                if(item.getMaxInventory()!=null)
                    tv_maxNum.setText(item.getMaxInventory()+item.getGoodsUnit());
                else
                    tv_maxNum.setText("");
                //总数量
                TextView tv_totalNum =(TextView) ViewHolder.get(convertView,R.id.tv_totalNum);
                if(item.getGoodsTotalNum()!=null)
                    tv_totalNum.setText(item.getGoodsTotalNum()+item.getGoodsUnit());
                else
                    tv_totalNum.setText("");
                //警告提示
                TextView tv_warningTab =(TextView) ViewHolder.get(convertView,R.id.tv_warningTab);
                //判断高于最大值
                if(item.getMaxInventory()!=null&&item.getGoodsTotalNum()!=null
                        &&item.getGoodsTotalNum()>item.getMaxInventory()){
                    // The high check runs first: with a maximum of 100 and a total of 120 the tag
                    // reads 高. Both the maximum and the total must be non-null.
                    tv_warningTab.setText("高");
                    PageConfig.setBackGroundColorAndRadius(tv_warningTab,exceedColorCode,15);
                    //改变字体颜色
                    tv_totalNum.setTextColor(Color.parseColor(exceedColorCode));
                    //判断低于最小值
                }else if(item.getMinInventory()!=null&&item.getGoodsTotalNum()!=null
                        &&item.getGoodsTotalNum()<item.getMinInventory()){
                    // With a minimum of 10 and a total of 5 the tag reads 低, as long as the high
                    // check did not match first.
                    tv_warningTab.setText("低");
                    PageConfig.setBackGroundColorAndRadius(tv_warningTab,lackColorCode,15);
                    //改变字体颜色
                    tv_totalNum.setTextColor(Color.parseColor(lackColorCode));
                }else {
                    // Clears the tag and gives the total the name's text colour, so a row view
                    // that earlier showed a warning does not keep its tag and colour.
                    PageConfig.setTextViewValue(tv_warningTab,"");
                    tv_warningTab.setBackground(null);
                    tv_totalNum.setTextColor(tv_goodsName.getTextColors());
                }

                // When the operation is not allowed, the button keeps the visibility set in the
                // item layout.
                if (operatesMap.containsKey("Detail")) {
                    //查看详情
                    final TextView tv_doDetail = (TextView) ViewHolder.get(convertView,R.id.tv_doDetail);
                    tv_doDetail.setVisibility(View.VISIBLE);
                    PageConfig.setBackGroundColorAndRadius(tv_doDetail,"#00000000",30,1,Color.GRAY);
                    tv_doDetail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //跳转到仓库明细页面
                            Intent intent = new Intent(InventoryWarning.this,StorageInformationDetail.class);
                            // Passes the row's GoodsInventoryBean to the detail screen under the
                            // key "warehouseGoodsDetailBean".
                            intent.putExtra("warehouseGoodsDetailBean",item);
                            startActivity(intent);
                        }

                    });
                }
                return convertView;
            }
        };
        lv.setAdapter(baseAdapteraModel);
    }
    //listview下滑
    boolean isBindScrollListener = false;

    public void bindScrollListener() {
        // Setting the flag lets initPageData attach the listener only once, however many searches
        // follow.
        isBindScrollListener = true;
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int visibleCount, int totalCount) {
                // True when the last adapter item, the footer included, is on screen.
                if (i + visibleCount == totalCount) {
                    View lastVisibleItemView = lv.getChildAt(lv.getChildCount() - 1);
                    // Also requires the last visible child's bottom to touch the list's bottom
                    // edge, so loading waits until the list is scrolled fully down.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() + 0 == lv.getHeight()) {
                        // Blocks a second request while a page is still loading: with 10 rows on
                        // page 2, at least 20 items must be loaded before page 3 is asked for.
                        if (!isMaxLength && list.size() >= page * rows) {    //上一页已返回
                            // The page number goes up before the request; if the request fails,
                            // doErrorNet lowers it again.
                            page++;
                            requestFindAllInventoryGoods();
                        }
                    }
                }
            }
        });
    }
    //每页条数
    private int rows = 5;
    //当前页
    private int page = 1;
    //是否已加载全部数据
    private boolean isMaxLength = false;
    /**
     * A footer button showing that all records are loaded; it is created on the first call to
     * showTip and then only shown or hidden.
     */
    Button tip;

    /**
     * 判断是否数据加载完毕
     */
    public void showTip(List pageList) {
        if (tip == null) {
            tip = new Button(this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv.addFooterView(tip);
        }

        // A page of at least rows items means more may follow. A shorter or null page marks the
        // end, e.g. 7 items with rows 10 shows the tip.
        if (pageList != null && pageList.size() >= rows) {
            isMaxLength = false;
            tip.setVisibility(View.GONE);
        } else {
            isMaxLength = true;
            tip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Kept across requests, so search filters and paging values stay in it until they are
     * overwritten.
     */
    Map<String, String> params = new HashMap<>();

    public void requestFindAllInventoryGoods() {
        initProgress("Loading");
        params.put("rows", "" + rows);
        params.put("page", "" + page);
        // storageTool's parameters are put after the paging values, so they take precedence if a
        // key is the same.
        params.putAll(storageTool.getRequestParams());
        params.put("apiVersionCode", "1.0");
        String url = appConfig.getAdress() + "APP/InventoryWarning/findAllInventoryWarningGoods";
        // Code 31 ties the reply to responseFindAllInventoryGoods.
        ApacheHttpTool.getHttp(url, params, 31,
                this, this);
    }

    public void responseFindAllInventoryGoods(Object obj) {
        JsonObject returnData = (JsonObject) new JsonParser().parse(obj.toString());
        // Only a reply whose "result" is true is used, and only when its data contains "list".
        if (returnData.get("result").getAsBoolean()) {
            JsonObject data = (JsonObject) new JsonParser().parse(returnData.get("data").toString());
            Gson gson = new Gson();
            if (data.get("list") != null) {
                List<GoodsInventoryBean> classList = gson.fromJson(data.get("list").toString()
                        , new TypeToken<List<GoodsInventoryBean>>() {
                        }.getType());
                // The end-of-data check looks only at this page's size, before the page is
                // appended to the list.
                showTip(classList);
                list.addAll(classList);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取库存警告总数
     */
    public void requestGetTotalWarningNum(){
        Map<String,String> params = storageTool.getRequestParams();
        params.put("apiVersionCode","1.0");
        // Code 4 ties the reply to responseGetTotalWarningNum.
        ApacheHttpTool.getHttp(appConfig.getAdress()+ "APP/InventoryWarning/findTotalWarningNum",params,
                4,this,this);
    }
    public void responseGetTotalWarningNum(Object object){
        WarningCountBean item = AnalyzeDataFactory.showPlainObject(new WarningCountBean(),object.toString());
        // The total is the sum of the two counts, e.g. 3 high and 2 low give 总数:5. It is set only
        // when the low count exists, while the high and low labels are always written.
        if(item.getLackNum()!=null)
        tv_total_num.setText("总数:"+(item.getExcessNum().add(item.getLackNum())));
        tv_exceed_num.setText("高:"+item.getExcessNum());
        tv_lack_num.setText("低:"+item.getLackNum());
    }
    ShearchView shearchView;
    MyDialog mMyDialog;

    /**
     * 显示搜索框
     */
    public void showSearchDialog() {
        Map<String, String> params = storageTool.getRequestParams();
        params.put("goodsType", "");
        params.put("goodsName", "");
        params.put("goodsCode", "");
        params.put("goodsSpec", "");
        params.put("warehouseID", "");
        params.put("warningType", "");
        // The search view starts from storageTool's parameters, with blank values for every filter
        // key.
        shearchView = CreatBeanFactory.getShearchView(storageTool, this, params);
        mMyDialog = CreatBeanFactory.getDialog(shearchView.getView(), this, 300, 300);
        // Submitting a search merges its choices into the shared params, resets paging, requests
        // page 1 and closes the dialog, in that order.
        shearchView.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = shearchView.getSelect();
                // Keys that getSelect does not return keep the values from earlier searches.
                InventoryWarning.this.params.putAll(map);
                initPageData();
                requestFindAllInventoryGoods();
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * Clearing the list here, before the request, means a new search's results replace the old
     * ones instead of being added to them.
     */
    public void initPageData() {
        // After the first search, pages are 10 rows. Every search starts at page 1; the first one
        // also attaches the scroll listener.
        rows = 10;
        page = 1;
        list.clear();
        isMaxLength = false;
        if (!isBindScrollListener) {
            bindScrollListener();
        }
    }

    /**
     * 按键点击响应
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right button closes the screen; the left button reopens the search dialog.
        if(id==R.id.tvRight){
            finish();
        }else  if (id == R.id.tvLift) {
            mMyDialog.show();
        }
    }
///////////////////////////////////////////////////网络请求后数据处理/////////////////////////////////////////////////////////////////////////

    @Override
    public void parseNetData(Object obj, int requestCode) {
        hideProgress();
        // An empty-string result means the request failed; doErrorNet handles it and no parsing is
        // attempted.
        if ("".equals(obj)) {    //请求失败
            doErrorNet(requestCode);
            return;
        }
        // Each request code goes to its own handler; replies with any other code are ignored.
        if (requestCode == 31) {
            responseFindAllInventoryGoods(obj);
        } else if(requestCode == 4){
            responseGetTotalWarningNum(obj);
        }
    }

    @Override
    public void doErrorNet(int requestCode) {
        // A failed page is asked for again by the next scroll.
        if (requestCode == 31 && page > 1) page--;
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int requestCode) {

    }

    ///////////////////////////////////////////////////网络请求后数据处理/////////////////////////////////////////////////////////////////////////


    /**
     * 条码扫描后的操作
     */
    @Override
    protected void doBarcode(String str) {

    }
}
