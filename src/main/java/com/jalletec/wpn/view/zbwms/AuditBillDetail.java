/*
 * Shows one bill read-only. The header fields are filled from the BillBean passed in the launching
 * intent under "billBean", and the bill's item lines are fetched from the server and listed.
 * onCreate fills the header and builds the adapter first, then sends the detail request. The reply
 * comes back through parseNetData with tag 27, which hands it to responseFindAllBillDetails; that
 * method refills beanList in place and refreshes the list. A failed request only shows a toast and
 * leaves the list as it was.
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
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.adapter.BaseArrayAdapter;
import com.jalletec.wpn.bean.BillBean;
import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.util.DateTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuditBillDetail extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {
    private LinearLayout tvRight;
    private TextView title;
    private TextView tvLift;
    private ListView report_detail_list;
    /**
     * Set once in onCreate from the intent extra. The extra must be present, since initViews and
     * the detail request dereference it straight away.
     */
    private BillBean billBean;
    private TextView tv_billCode;
    private TextView tv_billDate;
    private TextView tv_person;
    private TextView tv_totalWages;
    private TextView tv_workType;
    private TextView tv_starTime;
    private TextView tv_totalHours;
    private TextView tv_endTime;
    private TextView tv_groupsName;
    private TextView tv_billTypeName;
    private BaseArrayAdapter baseArrayAdapter;
    /**
     * Backs the adapter. getView reads rows from this same list, so replies clear and refill it in
     * place rather than assigning a new list.
     */
    List<BillDetailBean> beanList = new ArrayList<BillDetailBean>(0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audit_details_view);
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        initViews();
        // Sent last so the adapter already exists when the reply arrives and calls
        // notifyDataSetChanged.
        requestFindAllBillDetails(billBean.getDatabaseID());
    }

    private void initViews() {
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("单据明细");
        tv_billCode = (TextView) findViewById(R.id.tv_billCode);
        // Appending "" turns a null code into the text "null" instead of passing null to setText.
        tv_billCode.setText(billBean.getBillCode() + "");
        tv_billTypeName = (TextView) findViewById(R.id.tv_billTypeName);
        tv_billTypeName.setText(billBean.getBillTypeName() + "");

        tv_billTypeName = (TextView) findViewById(R.id.tv_billTypeName);
        tv_billTypeName.setText(billBean.getBillTypeName() + "");

        tv_billDate = (TextView) findViewById(R.id.tv_billDate);
        // Without a date, the field keeps whatever text the layout gives it.
        if (billBean.getBillDate() != null) {
            tv_billDate.setText(DateTool.Data2Str(billBean.getBillDate()));
        }

        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_person.setText(billBean.getReceiver() + "");

        report_detail_list = (ListView) findViewById(R.id.report_detail_list);

        initAdapter();

    }

    public void initAdapter() {

        // Each row is rebuilt from the bean at its position, looked up in beanList, the same list
        // the adapter is given.
        baseArrayAdapter = new BaseArrayAdapter(AuditBillDetail.this, R.layout.audit_bill_detail_item, beanList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                BillDetailBean bean = AuditBillDetail.this.beanList.get(position);
                PageConfig.setTextViewValue((TextView) view.findViewById(R.id.tv_goodsName), bean.getGoodsName());
                PageConfig.setTextViewValue((TextView) view.findViewById(R.id.tv_goodsCode), bean.getGoodsCode());
                PageConfig.setTextViewValue((TextView) view.findViewById(R.id.tv_goodsStr), bean.getGoodsSpec());
                PageConfig.setTextViewValue((TextView) view.findViewById(R.id.tv_warehouseName), bean.getWarehouseName());
                TextView tv_locationCode = (TextView) view.findViewById(R.id.tv_locationCode);
                // The location code is still written below, but its view is hidden, so it is not
                // shown.
                tv_locationCode.setVisibility(View.GONE);
                PageConfig.setTextViewValue(tv_locationCode, bean.getLocationCode());
                TextView tv_stockin = (TextView) view.findViewById(R.id.tv_goodsNum);
                // With no unit, only the quantity is written.
                if (bean.getGoodsUnit() != null)
                    PageConfig.setTextViewValues(tv_stockin, bean.getGoodsNum(), bean.getGoodsUnit());
                else
                    PageConfig.setTextViewValue(tv_stockin, bean.getGoodsNum());

                return view;
            }
        };

        report_detail_list.setAdapter(baseArrayAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the right header button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.tvRight:
                finish();
            default:
                break;
        }
    }

    public void requestFindAllBillDetails(
            Integer databaseID) {

        // The progress shown here is hidden by parseNetData whether the request succeeds or fails.
        initProgress("提交中...");
        Map<String, String> params = storageTool.getRequestParams();
        params.put("billID", databaseID + "");
        params.put("apiVersionCode", "1.0");
        // The reply is tagged 27 so that parseNetData can route it to responseFindAllBillDetails.
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Bill/findAllBillDetailByBillID", params,
                27, this, this);
    }

    protected void responseFindAllBillDetails(Object data) {

        // Nothing to show on a null reply, so the list keeps its current rows.
        if (data == null) {
            return;
        }
        JsonParser parser = new JsonParser();
        JsonObject result = (JsonObject) parser.parse(data.toString());
        // When "result" is false the reply is ignored and the list is left as it was.
        boolean isResult = result.get("result").getAsBoolean();

        if (isResult) {
            // The "data" member is parsed again as an object, and its "list" array is turned into
            // BillDetailBean items by Gson.
            JsonObject dataObject = (JsonObject) parser.parse(result.get("data").toString());
            Gson gson = new Gson();
            List<BillDetailBean> reports = gson.fromJson(dataObject.get("list").toString(),
                    new TypeToken<List<BillDetailBean>>() {
                    }.getType());
            // Clearing and then adding keeps the list the adapter reads, and stops a second reply
            // from stacking rows on the first.
            beanList.clear();
            beanList.addAll(reports);

            baseArrayAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void doBarcode(String barcode) {

    }

    @Override
    public void parseNetData(Object data, int type) {

        hideProgress();
        // A failed request arrives as an empty string. The progress was hidden just above, so the
        // spinner closes either way.
        if ("".equals(data)) {    //请求失败
            doErrorNet(type);
            return;
        }
        // Only tag 27 is sent from this screen; any other tag is ignored.
        if (type == 27) {
            responseFindAllBillDetails(data);
        }
    }

    @Override
    public void doRequestNet(int type) {

    }

    @Override
    public void doErrorNet(int type) {
        CommonUtil.showToast(mContext, "请求失败！");
    }
}
