/*
 * Runs an Android screen for picking goods for a bill from a paged, searchable list that is
 * filtered by goods type. On create it reads the intent data and the shared selection map from
 * storageTool, then builds the views and requests the type list. When the types arrive, an "全部"
 * entry with ID 0 is put first and made current, and the first goods page is requested. Each goods
 * request sends the current type ID, search text, warehouse ID, rows and page, and its response is
 * appended to goodsList, so page, isMaxLength and goodsList together record how far loading has
 * got. Tapping a row adds it to or removes it from selectedBean, keyed by database ID; submitting
 * only sets result 1 and finishes, so the selection is held only in that shared map.
 */
package com.jalletec.wpn.view.zbwms.addBill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.CheckBox;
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
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.bean.GoodsTypeBean;
import com.jalletec.wpn.customView.SingleChoiceDialog;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.view.zbwms.AddGoods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives HTTP results through the HttpResultDao callbacks parseNetData, doErrorNet and
 * doRequestNet, which tell requests apart by the request codes 28 and 32.
 */
public class ShowGoodsListNewVersion extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {


    private LinearLayout tvRight;//返回按钮
    private EditText tv_search;//搜索框
    private ImageView btn_reSearch;//重置按钮
    private ImageView btn_search;//搜索按钮
    private TextView btn_toSubmit;//提交按钮
    private IntentData data;
    private BaseAdapteraModel goodsAdapter;//物料列表数据适配器
    private BaseAdapteraModel goodsTypeAdapter;//物料类别适配器
    private ListView lv_goodsListView;//物料列表
    private ListView lv_goodsType;//物料类别列表
    /**
     * Backs goodsAdapter directly and holds every loaded row in request order. While all earlier
     * pages came back full, page p fills indices (p-1)*rows to p*rows-1. It is cleared whenever
     * the type or the search changes.
     */
    private List<BillDetailBean> goodsList = new ArrayList<>(0);//零件列表
    private List<GoodsTypeBean> goodsTypeList = new ArrayList<>(0);//物料类别列表
    /**
     * 选中的物料
     */
    Map<Integer, BillDetailBean> selectedBean = null;

    private TextView tv_selectGoodsTotalNum;//单据选中物料总数量
    private TextView tv_selectGoodsNum;//当前搜索列表选中物料数量
    private Integer goodsType = 0;
    private String exceedColorCode = "#f8ac59";//高于最大库存    物料 警报背景色
    private String lackColorCode = "#ed5565";//低于最小库存     物料 警报背景色
    TextView title;//标题
    /**
     * 物料类别
     */
    TextView tv_goodsType2;
    /**
     * 物料类别选择框
     */
    LinearLayout layout_goodsType;
    /**
     * 物料类别弹框
     */
    SingleChoiceDialog<GoodsTypeBean> goodsTypeDialog;

    LinearLayout layout_add;//新增物料

    int selectedNum = 0;

    /**
     * Page size sent to the server; a response shorter than this marks the end of the data.
     */
    private int rows = 10;//每页条数
    private int page = 1;//当前页
    private String searchContent = "";//搜索内容
    /**
     * Set to true after a response with a null list or fewer than rows items. It stops doNextPage,
     * and on return from adding goods it makes the last page load again.
     */
    private boolean isMaxLength = false;

    /**
     * Its database ID is sent as goodsType. It must be set before requestFindAllGoods runs, which
     * first happens once the type response has set it to the "全部" entry.
     */
    GoodsTypeBean selectedGoodsType = null;//当前物料类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_goodslist_newversion_view);
        initData();
        initView();
        // Must come after initData, which supplies the warehouse ID, and after initView, because
        // the type response writes into tv_goodsType2.
        requestFindAllGoodsTypeFrist();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens opened from onClick use request code 0, so the result code tells them
        // apart: 58 for a type pick and 259 for a return from adding goods.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 58://物料类别
                        // The picker's choice is read from storageTool.selectedObject under key
                        // 58, the same key that responseFindAllGoodsTypeFrist fills with "全部".
                        selectedGoodsType = (GoodsTypeBean) storageTool.selectedObject.get(resultCode);
                        tv_goodsType2.setText(selectedGoodsType.getGoodsTypeName());
                        page = 1;
                        isMaxLength = false;
                        goodsList.clear();
                        requestFindAllGoods();
                        break;
                    case 259://新增物料返回
                        // A short last page (isMaxLength) is asked for again at the same page
                        // number, replacing its rows, so a newly added item that lands on it can
                        // show. Otherwise the next page is requested.
                        if(isMaxLength){
                            isMaxLength = false;
                            // Example with rows 10: at page 3 with 24 rows loaded, subList(20, 24)
                            // is cleared, leaving 20 rows, and page 3 is then fetched again.
                            goodsList.subList((page - 1) * rows, goodsList.size()).clear();
                        }else{
                            page++;
                        }
                        requestFindAllGoods();
                        break;
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        data = (IntentData) getIntent().getSerializableExtra("data");

        // This is the shared map object itself, so each tick and untick changes what storageTool
        // holds. The rows read it without a null check, so it has to be stored under
        // "selectedBean" before this screen opens.
        selectedBean = (Map<Integer, BillDetailBean>) storageTool.mapObject.get("selectedBean");
    }

    /**
     * 初始化控件
     */
    public void initView() {

        tv_goodsType2 = (TextView) findViewById(R.id.tv_goodsType2);
        layout_goodsType = (LinearLayout) findViewById(R.id.layout_goodsType);
        layout_goodsType.setOnClickListener(this);
        PageConfig.setBackGroundColorAndRadius(layout_goodsType, "#00000000", 30, 1, Color.GRAY);

        tvRight = (LinearLayout) this.findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);


        title = (TextView) findViewById(R.id.title);
        title.setText("选择物料");
        btn_reSearch = (ImageView) findViewById(R.id.btn_reSearch);//重置查询内容
        btn_reSearch.setOnClickListener(this);
        // Hidden until a search with non-empty text is run.
        btn_reSearch.setVisibility(View.GONE);

        btn_search = (ImageView) findViewById(R.id.btn_search);//查询
        btn_search.setOnClickListener(this);
        tv_search = (EditText) findViewById(R.id.tv_search);
        lv_goodsType = (ListView) findViewById(R.id.lv_goodsType);//物料类别列表
        initGoodTypeListView();

        lv_goodsListView = (ListView) findViewById(R.id.lv_goods);

        initListView();//物料列表

        layout_add = (LinearLayout) this.findViewById(R.id.layout_add); //  新增物料
        layout_add.setOnClickListener(this);

        tv_selectGoodsTotalNum = (TextView) findViewById(R.id.tv_selectGoodsTotalNum);
        tv_selectGoodsNum = (TextView) findViewById(R.id.tv_selectGoodsNum);
        btn_toSubmit = (TextView) findViewById(R.id.btn_toSubmit);//提交按钮
        btn_toSubmit.setOnClickListener(this);

        // Scroll events drive paging; only reaching the bottom of the list matters.
        lv_goodsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = lv_goodsListView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        int scrollYs = firstVisibleItemView.getTop();
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = lv_goodsListView.getChildAt(lv_goodsListView.getChildCount() - 1);
                    // The last child's bottom equal to the list height means the list is scrolled
                    // fully to its end. onScroll can fire many times there, but doNextPage's size
                    // check blocks repeats until the pending page arrives.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == lv_goodsListView.getHeight()) {//已经加载出最后一个Item了
                        doNextPage();
                    }
                }
            }
        });
    }

    /**
     * 初始化物料列表
     */
    public void initListView() {
        // Built over goodsList itself, so appends and clears show after notifyDataSetChanged.
        goodsAdapter = new BaseAdapteraModel(this, R.layout.show_goodslist_newversion_item, goodsList) {
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final BillDetailBean bean = goodsList.get(position);
                TextView tv_goodsName = ViewHolder.get(view, R.id.tv_goodsName);//物料名称
                tv_goodsName.setText(bean.getGoodsName());

                TextView tv_goodsCode = ViewHolder.get(view, R.id.tv_goodsCode);//物料编码
                tv_goodsCode.setText(bean.getGoodsCode());

                TextView tv_goodsStr = ViewHolder.get(view, R.id.tv_goodsStr);//规格
                tv_goodsStr.setText(bean.getGoodsSpec());

                TextView tv_goodsType = ViewHolder.get(view, R.id.tv_goodsType);//物料类别
                tv_goodsType.setText(bean.getGoodsTypeName());

                TextView tv_total_num = ViewHolder.get(view, R.id.tv_total_num);//当前总数量
                PageConfig.setTextViewValue(tv_total_num, bean.getGoodsTotalNum());
                TextView tv_maxNum = ViewHolder.get(view, R.id.tv_maxNum);//最大库存数量
                PageConfig.setTextViewValue(tv_maxNum, bean.getMaxInventory());
                TextView tv_minNum = ViewHolder.get(view, R.id.tv_minNum);//最小库存数量
                PageConfig.setTextViewValue(tv_minNum, bean.getMinInventory());
                TextView tv_warningTips = ViewHolder.get(view, R.id.tv_warningTips);//库存警报
                // The badge is set only when total, max and min are all present. With max 100, a
                // total of 120 shows "高"; with min 10, a total of 5 shows "低". A recycled row's
                // badge is cleared first.
                tv_warningTips.setText("");
                tv_warningTips.setBackground(null);
                if (bean.getMaxInventory() != null && bean.getMinInventory() != null && bean.getGoodsTotalNum() != null) {
                    if (bean.getGoodsTotalNum() > bean.getMaxInventory()) {
                        tv_warningTips.setText("高");
                        PageConfig.setBackGroundColorAndRadius(tv_warningTips, exceedColorCode, 15);
                    } else if (bean.getGoodsTotalNum() < bean.getMinInventory()) {
                        tv_warningTips.setText("低");
                        PageConfig.setBackGroundColorAndRadius(tv_warningTips, lackColorCode, 15);
                    }
                }
                final CheckBox cb_selectGoods = ViewHolder.get(view, R.id.cb_selectGoods);
                // The tick comes from the map and not from the view, so a recycled row shows the
                // right state for its new bean.
                cb_selectGoods.setChecked(selectedBean.containsKey(bean.getDatabaseID()));
                view.setOnClickListener(null);
                // The whole row toggles the selection. Because the key is the database ID, the
                // same goods loaded twice share one map entry, and the entry holds the bean from
                // the latest tap.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (cb_selectGoods.isChecked()) {//去除
                            cb_selectGoods.setChecked(false);
                            selectedBean.remove(bean.getDatabaseID());
                        } else {//添加
                            cb_selectGoods.setChecked(true);
                            selectedBean.put(bean.getDatabaseID(), bean);
                        }
                    }
                });
                return view;
            }
        };
        lv_goodsListView.setAdapter(goodsAdapter);
    }

    /**
     * 初始化物料类别列表
     */
    public void initGoodTypeListView() {
        goodsTypeAdapter = new BaseAdapteraModel(this, R.layout.show_goodstypelist_item, goodsTypeList) {
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final GoodsTypeBean bean = goodsTypeList.get(position);
                TextView tv_goodsTypeName = ViewHolder.get(view, R.id.tv_goodsTypeName);
                tv_goodsTypeName.setText(bean.getGoodsTypeName());
                // selectIndex is kept in the adapter, so the highlight stays with the tapped
                // position when rows are recycled.
                if (selectIndex == position)//选中的类别
                    view.setBackgroundColor(Color.parseColor("#909090"));
                else
                    view.setBackgroundColor(Color.alpha(0));
                view.setOnClickListener(null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Changing the type keeps the current search text but restarts paging at
                        // page 1 with an empty list. notifyDataSetChanged then moves the highlight
                        // to this row.
                        selectIndex = position; //修改当前选中类别
                        isMaxLength = false;
                        goodsList.clear();
                        page = 1;
                        selectedGoodsType = bean;//当前物料类别
                        requestFindAllGoods();
                        goodsTypeAdapter.notifyDataSetChanged();
                    }
                });
                return view;
            }
        };
        lv_goodsType.setAdapter(goodsTypeAdapter);
    }

    /**
     * 创建物料类别弹框
     */
    public void creatGoodsTypeDialog() {
        // Built only once, and later calls do nothing. Its callback resets paging and reloads
        // using whatever selectedGoodsType then holds.
        if (goodsTypeDialog == null) {
            goodsTypeDialog = new SingleChoiceDialog<GoodsTypeBean>(this, "产品类型");
            goodsTypeDialog.createInOutTypeDialog(goodsTypeList, tv_goodsType2, "goodsTypeName", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    page = 1;
                    isMaxLength = false;
                    goodsList.clear();
                    requestFindAllGoods();
                }
            });

        }
    }

    /**
     * 提交、返回已经选择的物料
     */
    public void doSubmit() {
        // Result code 1 with no result intent; the chosen goods stay in selectedBean.
        setResult(1);
        finish();
    }

    /**
     * 搜索
     */
    public void doSearch() {
        rows = 10;
        page = 1;
        // The text is trimmed, so whitespace-only input becomes "" and the search matches without
        // a text filter.
        searchContent = tv_search.getText().toString().trim();
        // The reset button is only ever shown here, for non-empty text. An empty search leaves it
        // as it was.
        if (searchContent != null && !searchContent.equals("")) btn_reSearch.setVisibility(View.VISIBLE);
        goodsList.clear();
        requestFindAllGoods();
    }

    /**
     * 重新获取
     */
    public void doResearch() {
        rows = 10;
        page = 1;
        // Clears both the stored search text and the box, so the next request sends an empty
        // search.
        searchContent = "";
        tv_search.setText(searchContent);
        btn_reSearch.setVisibility(View.GONE);
        goodsList.clear();
        requestFindAllGoods();
    }

    /**
     * 获取下页数据
     */
    public void doNextPage() {
        rows = 10;
        // isMaxLength means the last response held fewer than rows items, so there is nothing more
        // to fetch. The next page is asked for only once every page asked for so far has come.
        if (!isMaxLength) {
            // Example with rows 10: at page 2 with 20 rows loaded, 20 < 20 is false, so page 3 is
            // requested. If page 2 is still in flight with 10 rows loaded, 10 < 20 and nothing
            // happens.
            if (goodsList.size() < page * rows) return;
            page++;
            goodsType = goodsTypeList.get(goodsTypeAdapter.selectIndex).getDatabaseID();
            requestFindAllGoods();
        } else
            CommonUtil.showToast(mContext, "无更多数据！");

    }

    @Override
    public void onClick(View v) {
        // Both launched screens share request code 0.
        Integer requestCode = 0;
        switch (v.getId()) {
            case R.id.tvRight:finish();break;//返回按钮
            case R.id.btn_search:doSearch();break;//搜索
            case R.id.btn_reSearch:doResearch();break;//重置
            case R.id.btn_toSubmit: doSubmit();break;//提交
            case R.id.layout_add://新增物料
                //进入新增物料
                IntentController.intoActivityViewForResult(this, null, AddGoods.class.getName(), requestCode);
                break;
            case R.id.layout_goodsType://物料类别
                IntentData intentData = CreatBeanFactory.creatIntentData();
                // 58 is also the result code onActivityResult expects for a type pick.
                intentData.setPageType(58);//物料类别
                IntentController.intoActivityViewForResult(this, intentData, AddBillBaseListView.class.getName(), requestCode);
                break;
        }
    }

    /**
     * Barcode input is ignored on this screen.
     */
    @Override
    protected void doBarcode(String barcode) {


    }


    /**
     * 获取物料类别
     */
    public void requestFindAllGoodsTypeFrist() {
        // Request code 32 sends the reply to responseFindAllGoodsTypeFrist through parseNetData.
        // Only this request carries apiVersionCode.
        Map params = storageTool.getRequestParams();
        params.put("warehouseID", data.getSelectWarehouseID() + "");
        params.put("apiVersionCode", "1.0");

        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllGoodType", params, 32, this, ShowGoodsListNewVersion.this);
    }

    /**
     * 获取物料类别数据返回
     *
     * @param response
     */
    public void responseFindAllGoodsTypeFrist(Object response) {
        // A null response, or a result of false, ends here, so no goods request follows and the
        // goods list stays empty.
        if (response == null) return;
        JsonParser parser = new JsonParser();
        JsonObject obj = (JsonObject) parser.parse(response.toString());
        if (obj.get("result").getAsBoolean()) {
            JsonObject data = (JsonObject) parser.parse(obj.get("data").toString());
            List<GoodsTypeBean> list = new Gson().fromJson(data.get("list").toString(), new TypeToken<List<GoodsTypeBean>>() {}.getType());
            // A made-up "全部" entry with database ID 0 always sits at index 0, ahead of the
            // server's types, so a goods request sends goodsType 0 for it.
            GoodsTypeBean bean = new GoodsTypeBean();
            bean.setDatabaseID(0);
            bean.setGoodsTypeName("全部");
            goodsTypeList.clear();
            goodsTypeList.add(bean);
            goodsTypeList.addAll(list);
            //存储goodsTypeList
            storageTool.addBillMap.put("goodsTypeList", goodsTypeList);

            //设置类别
            selectedGoodsType = goodsTypeList.get(0);
            // Seeded under key 58 so that the type picker's shared selection starts at "全部".
            storageTool.selectedObject.put(58, selectedGoodsType);
            PageConfig.setTextViewValue(tv_goodsType2, selectedGoodsType.getGoodsTypeName());
            // The first goods load waits for this point because requestFindAllGoods reads
            // selectedGoodsType.
            requestFindAllGoods();//获取物料
        }
    }


    /**
     * 获取物料
     */
    public void requestFindAllGoods() {
        // rows and page go as strings; request code 28 sends the reply to responseFindAllGoods.
        Map params = storageTool.getRequestParams();
        params.put("goodsType", selectedGoodsType.getDatabaseID() + "");
        params.put("search", searchContent + "");
        params.put("warehouseID", data.getSelectWarehouseID() + "");
        params.put("rows", rows + "");
        params.put("page", page + "");


        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Basics/findAllGoodsByGoodType", params, 28, this, ShowGoodsListNewVersion.this);
    }

    /**
     * 获取二级页面物料
     *
     * @param response
     */
    public void responseFindAllGoods(Object response) {


        if (response == null) return;

        JsonParser parser = new JsonParser();
        JsonObject obj = (JsonObject) parser.parse(response.toString());
        if (obj.get("result").getAsBoolean()) {
            JsonObject data = (JsonObject) parser.parse(obj.get("data").toString());

            List<BillDetailBean> list = new Gson().fromJson(data.get("list").toString(), new TypeToken<List<BillDetailBean>>() {}.getType());

            // Example with rows 10: 7 items sets isMaxLength and stops paging. Exactly 10 leaves
            // it false, so one more page is requested, and it sets the flag if it comes back short
            // or empty.
            if (list == null || list.size() < rows) {
                isMaxLength = true;
            } else {
                isMaxLength = false;
            }
            if (list != null && list.size() > 0) goodsList.addAll(list);
        }
        // Runs even when result is false, so the view always matches goodsList.
        goodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void parseNetData(Object result, int requestCode) {
        // The codes match those passed to ApacheHttpTool.getHttp. Other codes are ignored. A
        // failed request arrives as "".
        if ("".equals(result)) {
            doErrorNet(requestCode);
            return;
        }
        switch (requestCode) {
            case 28://物料
                responseFindAllGoods(result);
                break;
            case 32://物料类别
                responseFindAllGoodsTypeFrist(result);
                break;
        }
    }


    @Override
    public void doErrorNet(int requestCode) {
        // A failed goods page is rolled back, so the next load asks for it again.
        if (requestCode == 28) page--;
        // Shown for both request codes after any paging rollback.
        CommonUtil.showToast(mContext, "请求失败！");
    }


    @Override
    public void doRequestNet(int requestCode) {
        // Shows a toast and changes no paging state.
        CommonUtil.showToast(mContext, "网络异常！");
    }
}
