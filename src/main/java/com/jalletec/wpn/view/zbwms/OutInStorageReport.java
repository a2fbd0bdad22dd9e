/*
 * Shows a paged list of stock-change summaries, loading `rows` entries per page from the
 * findAllBean endpoint and appending each page to `list`. A scroll to the true bottom asks for the
 * next page, but only if the last response filled a page and every earlier page has arrived.
 * `showTip` records from each page's size whether the end was reached, in `isMaxLength`.
 * `parseNetData` routes the callback for request id 31 to the parser. Tapping a row sends that
 * summary, stamped with the screen's date range, to the detail screen.
 */
package com.jalletec.wpn.view.zbwms;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.SummaryStockChangeDetailBean;
import com.jalletec.wpn.util.SharedStatic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OutInStorageReport extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {

    private TextView title;

    private ListView lv;

    private LinearLayout tvRight;
    private LinearLayout tvLift;

    /**
     * Backing list shared with the adapter. Pages are added in place so the adapter sees them
     * after notifyDataSetChanged.
     */
    private List<SummaryStockChangeDetailBean> list = new ArrayList<>(0);
    private BaseAdapteraModel baseAdapteraModel;
    private IntentData data;
    private ImageView tv_RightImage;
    private TextView tv_RightTitle;
    /**
     * Fixed date range copied into a bean when its row is tapped. Nothing on this screen changes
     * it.
     */
    private String starDate = "2020-08-26";
    private String endDate = "2020-09-26";
    /**
     * Page size sent to the server. It is also the threshold in showTip for deciding that more
     * pages may exist.
     */
    private int rows = 10;
    /**
     * One-based number of the page most recently requested. A failed request steps it back.
     */
    private int page = 1;

    /**
     * True once a page came back shorter than `rows`. It starts true because onCreate calls
     * showTip(null), and the first full page clears it.
     */
    private boolean isMaxLength = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.outin_storage_report_view);
        // Read before initView, which reads the title from it.
        data = (IntentData) getIntent().getSerializableExtra("data");
        initView();
        // Runs after initView so `lv` exists to take the footer. It also shows the end-of-list
        // footer until the first page replaces that state.
        showTip(null);
        requestFindAllBillReport();

    }

    Button tip;

    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(data.getTitle());
        tvRight = ((LinearLayout) findViewById(R.id.tvRight));
        tvRight.setOnClickListener(this);
        tvLift = ((LinearLayout) findViewById(R.id.tvLift));
        tvLift.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        initAdapter();
    }

    public void initAdapter() {

        baseAdapteraModel = new BaseAdapteraModel(OutInStorageReport.this, R.layout.outin_storage_report_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                SummaryStockChangeDetailBean bean = list.get(position);
                ((TextView) ViewHolder.get(view, R.id.tv_billCode)).setText(bean.getGoodsName());


                // The listener is reset on every bind, so a recycled row view always opens the
                // bean for its current position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setStarDate(starDate);
                        bean.setEndDate(endDate);
                        Intent intent = new Intent(OutInStorageReport.this, OutInStorageReportDetail.class);
                        intent.putExtra("summaryStockChangeDetailBean", bean);
                        startActivity(intent);
                    }
                });
                return view;
            }
        };
        lv.setAdapter(baseAdapteraModel);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The top branch only logs. Loading is driven by the bottom branch alone.
                if (firstVisibleItem == 0) {
                    // 当滚动到最上边的时候执行
                    View firstVisibleItemView = lv.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        Log.d("ListView", "##### 滚动到顶部 #####");
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // 当滚动到最底部的时候执行
                    View lastVisibleItemView = lv.getChildAt(lv.getChildCount() - 1);
                    // Requiring the last child's bottom to equal the list height means a partly
                    // visible last row does not start a load.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == lv.getHeight()) {
                        Log.d("ListView", "##### 滚动到底部 ######");

                        // With rows 10, after page 1 returns 10 items, 10 >= 1*10, so page becomes
                        // 2 and a request goes out. While it is pending, 10 < 2*10 blocks repeat
                        // requests. If page 2 returns 4, isMaxLength turns true and loading stops.
                        if (!isMaxLength && list.size() >= page * rows) {    //上一页已返回
                            page = page + 1;
                            requestFindAllBillReport();
                        }
                    }
                }
            }
        });
    }

    public void showTip(List list) {
        // The footer is built and attached only once. Later calls only toggle its visibility.
        if (tip == null) {
            tip = new Button(this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv.addFooterView(tip);
        }
        // A null list or a page with fewer than `rows` items counts as the end of the data.
        if (list != null && list.size() >= rows) {
            isMaxLength = false;
            tip.setVisibility(View.GONE);
        } else {
            isMaxLength = true;
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvRight closes the screen. tvLift is registered but has no branch here.
        if (v.getId() == R.id.tvRight) {
            finish();
        }
    }

    public void requestFindAllBillReport() {
        // The shared base parameters plus the paging fields. The response returns through
        // parseNetData with id 31.
        Map<String, String> map = storageTool.getRequestParams();
        map.put("rows", rows + "");
        map.put("page", page + "");
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/StockChangeDetail/findAllBean", map, 31, this, this);
    }

    public void responseFindAllBillReport(Object message) {
        JsonParser parser = new JsonParser();  //创建JsonParser
        JsonObject objectResult = (JsonObject) parser.parse(message.toString());  //创建JsonObject对象
        // The data.list array is read only when result is true and the list key is present.
        // Otherwise `list` and the footer stay as they were.
        boolean isResult = objectResult.get("result").getAsBoolean();
        if (isResult) {
            JsonParser parserData = new JsonParser();  //创建JsonParser
            JsonObject objectData = (JsonObject) parserData.parse(objectResult.get("data").toString());  //创建JsonObject对象
            Gson gson = new Gson();
            if (objectData.get("list") != null) {
                List list = gson.fromJson(objectData.get("list").toString(), new TypeToken<List<SummaryStockChangeDetailBean>>() {
                }.getType());
                // Called before the items are appended, so isMaxLength reflects this page's size,
                // not the total.
                showTip(list);
                this.list.addAll(list);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void parseNetData(Object object, int id) {

        hideProgress();
        // An empty string is the tool's failure signal. hideProgress runs first, so the dialog
        // closes on either path.
        if ("".equals(object)) {    //请求失败
            doErrorNet(id);
            return;
        }
        if (id == 31) {
            responseFindAllBillReport(object);
        }
    }

    @Override
    public void doErrorNet(int id) {
        // A failed page is asked for again by the next scroll.
        if (id == 31 && page > 1) page--;
        // The page is stepped back only for id 31 past the first page. Page 1 stays 1 so it is
        // never requested as page 0.
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int id) {
    }

    @Override
    protected void doBarcode(String result) {

    }
}
