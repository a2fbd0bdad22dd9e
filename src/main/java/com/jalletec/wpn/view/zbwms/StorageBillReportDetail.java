/*
 * Shows the goods lines of one bill passed in the intent extra "bill". onCreate reads the bill,
 * builds the header and an adapter over beanList, and only then requests the bill's details by its
 * database ID under sign 27. parseNetData hides the progress indicator and routes that reply to
 * responseFindAllBillDetails. That method replaces beanList's contents and refreshes the list.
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
import com.jalletec.wpn.bean.BillBean;
import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.util.DateTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StorageBillReportDetail extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {

    private TextView title, tvLift;
    private LinearLayout tvRight;

    private TextView tv_groupsName, tv_starTime, tv_endTime, tv_workType, tv_totalHours,
            tv_totalWages;
    private ListView report_detail_list;
    private BaseArrayAdapter baseArrayAdapter;
    private BillBean billBean;
    private String title_name;

    /**
     * Shared with the adapter and replaced wholesale by each successful reply.
     */
    List<BillDetailBean> beanList = new ArrayList<BillDetailBean>(0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.outin_storage_report_detail_view);
        this.getIntent().getExtras();
        billBean = (BillBean) this.getIntent().getSerializableExtra("bill");
        initDatas();
        initViews();
        // The request is sent after initViews so the adapter exists when the reply calls
        // notifyDataSetChanged.
        requestFindAllBillDetails(billBean.getDatabaseID());
    }

    public void initDatas() {

    }

    private void initViews() {
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("报工明细");

        tv_groupsName = (TextView) findViewById(R.id.tv_groupsName);

        tv_workType = (TextView) findViewById(R.id.tv_workType);

        tv_starTime = (TextView) findViewById(R.id.tv_starTime);
        // Only the bill date fills the header; without a date the field keeps its layout text.
        if (billBean.getBillDate() != null) {
            tv_starTime.setText(DateTool.getDateTimeStringFromDate(billBean.getBillDate()));
        }

        report_detail_list = (ListView) findViewById(R.id.report_detail_list);
        initAdapter();
    }

    public void initAdapter() {
        baseArrayAdapter = new BaseArrayAdapter(this, R.layout.outin_storage_report_detail_item,
                beanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row takes the base adapter's view and looks up its text fields on every
                // call.
                convertView = super.getView(position, convertView, parent);
                BillDetailBean billDetailBean = StorageBillReportDetail.this.beanList.get(position);
                TextView tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                tv_goodsName.setText(billDetailBean.getGoodsName());
                TextView tv_goodsCode = (TextView) convertView.findViewById(R.id.tv_goodsCode);
                tv_goodsCode.setText(billDetailBean.getGoodsCode());
                TextView tv_goodsStr = (TextView) convertView.findViewById(R.id.tv_goodsStr);
                tv_goodsStr.setText(billDetailBean.getGoodsSpec());
                TextView tv_totalNum = (TextView) convertView.findViewById(R.id.tv_totalNum);
                // Appending "" turns the number into text, so setText does not treat it as a
                // resource ID.
                tv_totalNum.setText(billDetailBean.getGoodsNum() + "");
                return convertView;
            }


        };
        report_detail_list.setAdapter(baseArrayAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

    public void requestFindAllBillDetails(Integer id) {
        initProgress("提交中...");
        // Starts from the storageTool parameters and adds the bill ID; a null ID is sent as the
        // text "null".
        Map<String, String> params = storageTool.getRequestParams();
        params.put("billID", id + "");
        params.put("apiVersionCode", "1.0");
        ApacheHttpTool.getHttp(this.appConfig.getAdress()
                + "APP/Bill/findAllBillDetailByBillID", params, 27, this, this);
    }

    protected void responseFindAllBillDetails(Object o) {
        // A null reply is ignored; the empty-string failure case is already handled in
        // parseNetData.
        if (null == o)
            return;
        JsonObject json = (JsonObject) new JsonParser().parse(o.toString());
        if (json.get("result").getAsBoolean()) {
            JsonObject dataJson = (JsonObject) new JsonParser().parse(json.get("data").toString());
            Gson gson = new Gson();
            List<BillDetailBean> list = gson.fromJson(dataJson.get("list").toString(),
                    new TypeToken<List<BillDetailBean>>() {
                    }.getType());
            // Clearing before adding keeps a repeated reply from duplicating rows.
            beanList.clear();
            beanList.addAll(list);
            baseArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doErrorNet(int sign) {
        // Failure only shows a toast; the details are not requested again.
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int sign) {

    }

    @Override
    public void parseNetData(Object o, int sign) {
        hideProgress();
        // An empty-string reply means the request failed, so the error path replaces parsing.
        if ("".equals(o)) {    //请求失败
            doErrorNet(sign);
            return;
        }
        switch (sign) {
            case 27:
                responseFindAllBillDetails(o);
                break;
        }
    }
}
