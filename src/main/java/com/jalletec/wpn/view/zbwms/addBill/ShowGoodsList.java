/*
 * Lets the user pick goods for a bill in one warehouse: a list of goods types on one side and a
 * paged list of goods on the other, where each goods row opens a bottom dialog for entering
 * quantities per storage location. On create it asks for the types; the types reply puts a 全部
 * entry with ID 0 in front and then asks for the first goods page, while the locations are fetched
 * once alongside and kept as raw text. Every reply comes back through parseNetData, which routes
 * it by request code: 32 for types, 28 for goods, 2 for locations. Paging state (page, rows,
 * isMaxLength, searchContent, goodsType) is shared by the scroll listener, the type list, search
 * and reset, and each of them resets or advances it before calling requestFindAllGoods. Confirmed
 * quantities are stored in storageTool.mapMapInteger under the goods ID, and the submit button
 * only sets result 1 and finishes.
 */
package com.jalletec.wpn.view.zbwms.addBill;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.jalletec.wpn.Tool.ApacheHttpTool.HttpResultDao;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.GoodsBean;
import com.jalletec.wpn.bean.GoodsTypeBean;
import com.jalletec.wpn.bean.StorageLocationBean;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.view.partView.BottomDialogWindos;
import com.jalletec.wpn.view.partView.SelectLocationDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示物品列表信息
 *
 */
public class ShowGoodsList extends BarcodeActivity implements
        OnClickListener, HttpResultDao {

    TextView title;
    private LinearLayout tvRight;
    private ImageView btn_reSearch;
    private ImageView btn_search;
    private EditText tv_search;

    /**
     * Location picker opened from the bottom dialog; it is given the saved location reply text
     * each time it opens.
     */
    SelectLocationDialog selectLocationView;

    /**
     * Goods row clicked last; it is set before the bottom dialog opens and is read by that
     * dialog's location and confirm buttons, so both of them need a row to have been clicked
     * first.
     */
    GoodsBean selectedGoodsBean;
    MyDialog locationDialog;

    /**
     * Quantity panel and the Dialog that hosts it, built once in showBottomDialog and reused for
     * every goods row through refreshData.
     */
    BottomDialogWindos bottomDialogObject;
    Dialog bottomDialog;

    private ListView lv_goodsListView;
    private List<GoodsBean> goodsList = new ArrayList<GoodsBean>(0);//需要显示的物品信息
    private BaseAdapteraModel goodsAdapter;

    private ListView lv_goodsType;
    private List<GoodsTypeBean> goodsTypeList = new ArrayList<GoodsTypeBean>(0);//需要显示的物品类别信息
    private BaseAdapteraModel goodsTypeAdapter;

    private TextView tv_selectGoodsTotalNum;//当前物品总个数
    private TextView tv_selectGoodsNum;//当前类别物品个数
    private TextView btn_toSubmit;//提交按钮

    private Integer goodsType = 0;//物品类别编码

    //超过最大最小库存量在界面上显示的预警颜色
    private String exceedColorCode = "#f8ac59";
    private String lackColorCode = "#ed5565";

    int selectedNum = 0;

    /**
     * Raw text of the location reply; it stays empty until the reply arrives, and stays empty if
     * the request fails.
     */
    String locationListString = "";

    /**
     * Page size and 1-based page number sent with each goods request; page only grows in the
     * scroll listener, and doErrorNet moves it back one when a goods request fails.
     */
    private int rows = 10;
    private int page = 1;

    /**
     * Search text sent with every goods request; it is kept when the type changes and is cleared
     * only by doResearch.
     */
    private String searchContent = "";

    /**
     * Carries the selected warehouse ID that all three requests send, so the extra must be present
     * in the starting intent.
     */
    private IntentData data;

    // 是否设置到了最大行数
    private boolean isMaxLength = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.show_goodslist_view);

        data = (IntentData) getIntent().getSerializableExtra("data");
        initView();
        // Goods are requested only once the types reply arrives, so the goods list starts empty.
        requestFindAllGoodsTypeFrist();

        // The two dialogs reach each other's objects only inside click listeners, and by the time
        // of any click both have been built.
        showBottomDialog();

        initLocationDialog();
        // Sent alongside the types request; at this point it carries page 1 and rows 10.
        requestFindAllLocation();
    }

    public void initView() {
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        title.setText("选择物料");

        btn_reSearch = (ImageView) findViewById(R.id.btn_reSearch);
        btn_reSearch.setOnClickListener(this);
        // The reset button stays hidden until a search with non-empty text has run.
        btn_reSearch.setVisibility(View.GONE);
        btn_search = (ImageView) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        tv_search = (EditText) findViewById(R.id.tv_search);

        lv_goodsType = (ListView) findViewById(R.id.lv_goodsType);
        initGoodTypeListView();

        lv_goodsListView = (ListView) findViewById(R.id.lv_goods);
        initListView();

        tv_selectGoodsTotalNum = (TextView) findViewById(R.id.tv_selectGoodsTotalNum);
        tv_selectGoodsNum = (TextView) findViewById(R.id.tv_selectGoodsNum);
        btn_toSubmit = (TextView) findViewById(R.id.btn_toSubmit);
        btn_toSubmit.setOnClickListener(this);

        lv_goodsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Paging is checked only after the first row has scrolled off and the last row's
                // bottom lines up exactly with the list's bottom edge.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = lv_goodsListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {

                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // 滑到底部时加载下一页
                    View lastVisibleItemView = lv_goodsListView
                            .getChildAt(lv_goodsListView.getChildCount() - 1);
                    if (lastVisibleItemView != null
                            && lastVisibleItemView.getBottom() == lv_goodsListView.getHeight()) {
                        if (!isMaxLength) {
                            // Nothing is asked for until every page asked for so far has come.
                            if (goodsList.size() < page * rows) return;
                            // For example, page 1 returned 10 of 10 rows, so 10 < 10 is false and
                            // page becomes 2; until page 2 arrives the list still holds 10 items,
                            // and 10 < 20 blocks any further request.
                            page += 1;
                            // The type is taken from the highlighted index, so the next page stays
                            // in the selected type; this needs the types list to have loaded.
                            GoodsTypeBean type = goodsTypeList.get(
                                    goodsTypeAdapter.selectIndex);
                            goodsType = type.getDatabaseID();
                            requestFindAllGoods();
                        } else {
                            // isMaxLength was set by a page that came back shorter than rows.
                            CommonUtil.showToast(mContext, "无更多数据！");
                        }

                    }
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    public void initListView() {
        goodsAdapter = new BaseAdapteraModel(this, R.layout.show_goodslist_item,
                goodsList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                final GoodsBean bean = goodsList.get(position);
                // 设置值
                ((TextView) ViewHolder.get(convertView, R.id.tv_goodsName))
                        .setText(bean.getGoodsName());
                ((TextView) ViewHolder.get(convertView, R.id.tv_goodsCode))
                        .setText(bean.getGoodsCode());
                ((TextView) ViewHolder.get(convertView, R.id.tv_goodsStr))
                        .setText(bean.getGoodsSpec());

                ((TextView) ViewHolder.get(convertView, R.id.tv_goodsType))
                        .setText(bean.getGoodsTypeName());

                PageConfig.setTextViewValue((TextView) ViewHolder.get(convertView, R.id.tv_total_num),
                        bean.getGoodsTotalNum());
                PageConfig.setTextViewValue((TextView) ViewHolder.get(convertView, R.id.tv_maxNum),
                        bean.getMaxInventory());
                PageConfig.setTextViewValue((TextView) ViewHolder.get(convertView, R.id.tv_minNum),
                        bean.getMinInventory());

                ImageView imageAdd = (ImageView) ViewHolder.get(convertView, R.id.image_add);
                // The plain icon is set first because rows are recycled; the marked icon shows
                // only when this goods has a stored entry with at least one location.
                imageAdd.setImageResource(R.drawable.add);
                if (storageTool.mapMapInteger.containsKey(bean.getDatabaseID())) {
                    if (storageTool.mapMapInteger.get(bean.getDatabaseID()).size() > 0) {
                        imageAdd.setImageResource(R.drawable.yd_jc_005);
                    }
                }

                TextView tv_warningTips = (TextView) ViewHolder.get(convertView, R.id.tv_warningTips);
                // The high/low tag is set only when total, maximum and minimum are all present. A
                // total equal to a limit counts as within range. A recycled row's tag is cleared first.
                tv_warningTips.setText("");
                tv_warningTips.setBackground(null);
                if (bean.getMaxInventory() != null && bean.getMinInventory() != null &&
                        bean.getGoodsTotalNum() != null) {
                    if (bean.getGoodsTotalNum() > bean.getMaxInventory()) {
                        tv_warningTips.setText("高");
                        PageConfig.setBackGroundColorAndRadius(tv_warningTips, exceedColorCode, 15);
                    } else if (bean.getGoodsTotalNum() < bean.getMinInventory()) {
                        tv_warningTips.setText("低");
                        PageConfig.setBackGroundColorAndRadius(tv_warningTips, lackColorCode, 15);
                    }
                }

                convertView.setOnClickListener(null);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click captures this row's bean, so the dialog is filled for the
                        // goods that was tapped and not for whatever the row shows after
                        // recycling.
                        selectedGoodsBean = bean;
                        bottomDialogObject.refreshData(selectedGoodsBean);
                        bottomDialog.show();
                    }
                });
                return convertView;
            }
        };

        lv_goodsListView.setAdapter(goodsAdapter);
    }

    public void requestFindAllLocation() {
        initProgress("Loading");

        // Starts from the shared request parameters and adds the paging and warehouse fields.
        Map<String, String> map = storageTool.getRequestParams();

        map.put("rows", rows + "");
        map.put("page", page + "");
        map.put("warehouseID", data.getSelectWarehouseID() + "");

        ApacheHttpTool.getHttp(appConfig.getAdress()
                + "APP/Basics/findAllLocation", map, 2, this, this);
    }

    public void responseFindAllLocation(Object obj) {
        // The reply is kept as text; the location dialog parses it only when it is opened.
        locationListString = obj.toString();
    }

    public void initLocationDialog() {
        selectLocationView = new SelectLocationDialog(storageTool, this);

        selectLocationView.tv_add.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                locationDialog.dismiss();
                // The bottom dialog is still open underneath, and it is filled again for the same
                // goods with the picker's locationMap.
                bottomDialogObject.refreshData(selectedGoodsBean, selectLocationView.locationMap);
            }
        });

        selectLocationView.tv_out.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                locationDialog.dismiss();
            }
        });

        // The picker view is wrapped in a dialog of size 300 by 400 through the factory.
        locationDialog = CreatBeanFactory.getDialog(
                selectLocationView.getView(), this, 300, 400);
    }

    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.DialogTheme);
        bottomDialogObject = new BottomDialogWindos(storageTool);

        bottomDialogObject.tv_selectLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Needs selectedGoodsBean, which is set when a goods row is clicked, before the
                // bottom dialog opens. Until the locations have come (or when they failed) the
                // dialog opens with an empty list.
                if (!locationListString.equals(""))
                    selectLocationView.responseCode(locationListString);
                selectLocationView.setGoodsID(selectedGoodsBean.getDatabaseID());
                locationDialog.show();
            }
        });

        bottomDialogObject.btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is moved onto the button before the rows are read, taking it from any
                // field in the dialog that held it.
                bottomDialogObject.btn_submit.setFocusable(true);
                bottomDialogObject.btn_submit.setFocusableInTouchMode(true);
                bottomDialogObject.btn_submit.requestFocus();

                Double number = 0.0;

                // Rebuilds this goods' entry from the dialog's rows. The map keeps rows in order,
                // keyed by location ID, and the total adds every row's count, so a repeated
                // location ID keeps only its last row in the map but is counted twice in the
                // total. For example, rows of 2 and 3.5 give a total of 5.5.
                Map map = new LinkedHashMap();
                for (StorageLocationBean bean : bottomDialogObject.locationBeanList) {
                    map.put(bean.getDatabaseID(), bean);
                    number = number + bean.getGoodsNum();
                }

                selectedGoodsBean.setTotalNum(number);

                // Replaces any earlier entry for this goods; an empty row list stores an empty
                // map, and the row then keeps its plain icon.
                storageTool.mapMapInteger.put(selectedGoodsBean.getDatabaseID(), map);

                bottomDialog.dismiss();
                // Redraws the rows so the icon reflects the new entry.
                goodsAdapter.notifyDataSetChanged();
            }
        });

        bottomDialogObject.btn_out.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(bottomDialogObject.getView());
        // Docks the dialog at the bottom of the screen, full width and 800 pixels tall.
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = 800;
        dialogWindow.setAttributes(lp);

    }

    public void initGoodTypeListView() {
        goodsTypeAdapter = new BaseAdapteraModel(this, R.layout.show_goodstypelist_item,
                goodsTypeList) {
            public View getView(final int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                final GoodsTypeBean bean = goodsTypeList.get(position);
                // 设置值
                ((TextView) ViewHolder.get(convertView, R.id.tv_goodsTypeName))
                        .setText(bean.getGoodsTypeName());

                // selectIndex on the adapter marks the highlighted type; the other rows get color
                // 0, which is fully transparent, since Color.alpha(0) is 0.
                if (selectIndex == position) {
                    convertView.setBackgroundColor(Color.parseColor("#909090"));
                } else {
                    convertView.setBackgroundColor(Color.alpha(0));
                }

                convertView.setOnClickListener(null);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Switching type restarts paging at page 1 with an empty list; the current
                        // search text is kept.
                        selectIndex = position;
                        isMaxLength = false;
                        page = 1;
                        goodsList.clear();
                        goodsType = bean.getDatabaseID();
                        requestFindAllGoods();
                        goodsTypeAdapter.notifyDataSetChanged();
                    }
                });
                return convertView;
            }
        };

        lv_goodsType.setAdapter(goodsTypeAdapter);
    }

    public void doSubmit() {
        // Result code 1 with no data; the chosen quantities live only in
        // storageTool.mapMapInteger.
        setResult(1);
        finish();
    }

    public void doSearch() {

        // Resets paging and the end flag and keeps the selected type, so the search runs within
        // that type.
        rows = 10;
        page = 1;
        isMaxLength = false;

        searchContent = tv_search.getText().toString().trim();
        // An empty search still reloads page 1 of the current type, but leaves the reset button as
        // it was.
        if (searchContent != null && !searchContent.equals("")) {
            btn_reSearch.setVisibility(View.VISIBLE);
        }

        goodsList.clear();
        requestFindAllGoods();
    }

    public void doResearch() {
        // Clears the search text and reloads page 1 of the selected type.
        rows = 10;
        page = 1;
        isMaxLength = false;

        searchContent = "";
        tv_search.setText(searchContent);
        btn_reSearch.setVisibility(View.GONE);
        goodsList.clear();
        requestFindAllGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                finish();
                break;
            case R.id.btn_search:
                doSearch();
                break;
            case R.id.btn_toSubmit:
                doSubmit();
                break;
            case R.id.btn_reSearch:
                doResearch();
                break;
        }
    }

    @Override
    protected void doBarcode(String code) {

    }

    public void requestFindAllGoodsTypeFrist() {
        initProgress("load...");

        Map<String, String> map = storageTool.getRequestParams();

        // The types request sends only the shared parameters plus the warehouse.
        map.put("warehouseID", data.getSelectWarehouseID() + "");

        ApacheHttpTool.getHttp(appConfig.getAdress()
                + "APP/Basics/findAllGoodType", map, 32, this, this);
    }

    public void requestFindAllGoods() {
        initProgress("load...");

        Map<String, String> map = storageTool.getRequestParams();

        // goodsType starts at 0, the same ID that the leading 全部 entry is given.
        map.put("goodsType", goodsType + "");
        map.put("search", searchContent + "");
        map.put("warehouseID", data.getSelectWarehouseID() + "");
        map.put("rows", rows + "");
        map.put("page", page + "");

        ApacheHttpTool.getHttp(appConfig.getAdress()
                + "APP/Basics/findAllGoodsByGoodType", map, 28, this, this);
    }

    public void responseFindAllGoodsTypeFrist(Object obj) {
        if (obj == null) {
            return;
        }

        JsonObject json = (JsonObject) new JsonParser().parse(obj.toString());

        // A reply with result false leaves the types untouched, and no goods request follows.
        if (json.get("result").getAsBoolean()) {
            json = (JsonObject) new JsonParser().parse(json.get("data")
                    .toString());

            List<GoodsTypeBean> typeList = new Gson().fromJson(
                    json.get("list").toString(),
                    new TypeToken<List<GoodsTypeBean>>() {
                    }.getType());

            // Puts a 全部 entry with ID 0 at index 0 so it can be selected like any type; clearing
            // first keeps a repeated reply from adding the types twice.
            GoodsTypeBean bean = new GoodsTypeBean();
            bean.setDatabaseID(0);
            bean.setGoodsTypeName("全部");
            goodsTypeList.clear();
            goodsTypeList.add(bean);
            goodsTypeList.addAll(typeList);
            goodsTypeAdapter.notifyDataSetChanged();

            requestFindAllGoods();
        }
    }

    public void responseFindAllGoods(Object obj) {
        if (obj == null) {
            return;
        }

        JsonObject json = (JsonObject) new JsonParser().parse(obj.toString());

        if (json.get("result").getAsBoolean()) {
            json = (JsonObject) new JsonParser().parse(json.get("data")
                    .toString());

            List<GoodsBean> list = new Gson().fromJson(
                    json.get("list").toString(),
                    new TypeToken<List<GoodsBean>>() {
                    }.getType());

            // A short or missing page marks the end. With rows 10, a page of 7 sets isMaxLength,
            // and the next scroll to the bottom shows a toast instead of asking again. A page of
            // exactly 10 does not set it, so one more request may come back empty.
            if (list == null || list.size() < rows) {
                isMaxLength = true;
            }

            if (list != null && list.size() > 0) {
                // New rows are added to the end, so pages build up in the order they arrive.
                goodsList.addAll(list);
            }
        }

        // Runs even when result is false, so the list redraws after any non-null reply.
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void parseNetData(Object obj, int requestCode) {
        // The progress indicator is hidden before routing, on failure and on success alike.
        hideProgress();
        // An empty string marks a failed request.
        if ("".equals(obj)) {//请求失败
            doErrorNet(requestCode);
            return;
        }

        if (requestCode == 28) {
            responseFindAllGoods(obj);
        } else if (requestCode == 32) {
            responseFindAllGoodsTypeFrist(obj);
        } else if (requestCode == 2) {
            responseFindAllLocation(obj);
        }
    }

    /**
     * For example, a failed request for page 3 sets page back to 2; with 20 items loaded, 20 < 20
     * is false, so the next scroll to the bottom asks for page 3 again.
     */
    @Override
    public void doErrorNet(int requestCode) {
        // 物料页请求失败：退回页码，下次重新加载这一页
        if (requestCode == 28) page--;
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int requestCode) {
        // Shows only a toast here; the paging state is not changed.
        CommonUtil.showToast(mContext, "网络异常！");
    }
}
