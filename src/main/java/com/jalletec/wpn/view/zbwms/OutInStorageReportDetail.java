/*
 * Shows the stock-change detail lines for one goods item chosen on the summary screen. The item
 * arrives as a serialized bean in the intent and must be read before initViews and the request,
 * since both use it. Its name fills the header field, and its goods ID drives one request to
 * findAllDetail for the first five rows, tagged id 27. On success, parseNetData hands the response
 * to the parser, which replaces the adapter's list in place and refreshes the view. Any failure
 * only shows a toast.
 */
package com.jalletec.wpn.view.zbwms;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.jalletec.wpn.adapter.BaseArrayAdapter;
import com.jalletec.wpn.bean.StockChangeDetailBean;
import com.jalletec.wpn.bean.SummaryStockChangeDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OutInStorageReportDetail extends BarcodeActivity implements  View.OnClickListener, ApacheHttpTool.HttpResultDao {

    private TextView title;
    private TextView tvLift;
    private ListView report_detail_list;
    private LinearLayout tvRight;

    /**
     * Sent by the list screen under the key "summaryStockChangeDetailBean". It supplies the header
     * name and the goodsID for the request.
     */
    private SummaryStockChangeDetailBean summaryStockChangeDetailBean;
    private TextView tv_workType;
    private TextView tv_groupsName;
    private TextView tv_starTime;
    private TextView tv_endTime;
    private TextView tv_totalWages;
    private TextView tv_totalHours;
    private BaseArrayAdapter baseArrayAdapter;
    private String title_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.storage_information_detail_view);
        getIntent().getExtras();
        summaryStockChangeDetailBean = (SummaryStockChangeDetailBean) getIntent().getSerializableExtra("summaryStockChangeDetailBean");
        initDatas();
        initViews();
        requestFindAllBillDetails(summaryStockChangeDetailBean);
    }

    public void initDatas() {
    }

    /**
     * Backing list shared with the adapter. It is refilled in place rather than replaced so the
     * adapter keeps seeing it.
     */
    List<StockChangeDetailBean> beanList = new ArrayList(0);

    private void initViews() {
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("报工明细");

        tv_groupsName = (TextView) findViewById(R.id.tv_groupsName);
        tv_workType = (TextView) findViewById(R.id.tv_workType);
        tv_starTime = (TextView) findViewById(R.id.tv_starTime);
        // A null name leaves the field with its layout text.
        if (summaryStockChangeDetailBean.getGoodsName() != null) {
            tv_starTime.setText(summaryStockChangeDetailBean.getGoodsName());
        }

        report_detail_list = (ListView) findViewById(R.id.report_detail_list);
        initAdapter();
    }

    public void initAdapter() {
        // Each row shows name, code and spec of the StockChangeDetailBean at its position, read
        // from `beanList`.
        baseArrayAdapter = new BaseArrayAdapter(this, R.layout.storage_information_detail_item, beanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StockChangeDetailBean bean = beanList.get(position);
                ((TextView) view.findViewById(R.id.tv_goodsName)).setText(bean.getGoodsName());
                ((TextView) view.findViewById(R.id.tv_goodsCode)).setText(bean.getGoodsCode());
                ((TextView) view.findViewById(R.id.tv_goodsStr)).setText(bean.getGoodsSpec());
                return view;
            }
        };
        report_detail_list.setAdapter(baseArrayAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRight) {
            finish();
        }
    }

    public void requestFindAllBillDetails(SummaryStockChangeDetailBean summaryStockChangeDetailBean) {
        // The progress dialog opened here is closed by hideProgress in parseNetData, on success
        // and on failure.
        initProgress("提交中...");
        Map<String, String> map = storageTool.getRequestParams();
        // Always the first page of five rows. There is no paging, so further detail rows are not
        // fetched.
        map.put("rows", "5");
        map.put("page", "1");
        map.put("ouyIntype", "1");
        map.put("goodsID", summaryStockChangeDetailBean.getGoodsID() + "");
        map.put("apiVersionCode", "1.0");
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/StockChangeDetail/findAllDetail", map, 27, this, this);
    }

    protected void responseFindAllBillDetails(Object message) {
        // A null message returns at once and leaves the list unchanged.
        if (message == null) {
            return;
        }
        JsonParser parser = new JsonParser();  //创建JsonParser
        JsonObject objectResult = (JsonObject) parser.parse(message.toString());  //创建JsonObject对象
        boolean isResult = objectResult.get("result").getAsBoolean();
        if (isResult) {
            JsonParser parser_data = new JsonParser();  //创建JsonParser
            JsonObject object_data = (JsonObject) parser_data.parse(objectResult.get("data").toString());  //创建JsonObject对象

            Gson gson = new Gson();
            String body = object_data.get("list").toString();
            List<StockChangeDetailBean> beanLists = gson.fromJson(body, new TypeToken<List<StockChangeDetailBean>>() {
            }.getType());


            // Clearing before adding means a repeated response replaces the rows instead of
            // duplicating them.
            this.beanList.clear();
            beanList.addAll(beanLists);
            baseArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void parseNetData(Object object, int id) {
        hideProgress();
        // An empty string marks a failed request. It goes to doErrorNet and is never parsed.
        if ("".equals(object)) {    //请求失败
            doErrorNet(id);
            return;
        }
        // Only id 27 is parsed. Any other id is ignored after the progress dialog closes.
        if (id == 27) {
            responseFindAllBillDetails(object);
        }
    }

    @Override
    public void doErrorNet(int id) {
        // Failure only shows a toast. Nothing is retried and the list keeps its earlier contents.
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int id) {

    }

    @Override
    protected void doBarcode(String result) {

    }

}
