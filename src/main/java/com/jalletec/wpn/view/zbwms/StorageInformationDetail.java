/*
 * Shows one stock item passed from the list screen, together with its per-warehouse quantities
 * fetched from the server. onCreate reads the GoodsInventoryBean extra, and initViews fills the
 * header fields and binds the adapter. onCreate then sends request code 27. parseNetData hides the
 * progress indicator and routes code 27 to responseFindAllBillDetails, which replaces beanList and
 * refreshes the adapter; an empty response goes to doErrorNet, which only shows a toast.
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
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.adapter.BaseArrayAdapter;
import com.jalletec.wpn.bean.GoodsInventoryBean;
import com.jalletec.wpn.bean.WarehouseGoodsDetailBean;
import com.jalletec.wpn.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 库存详细
 */
public class StorageInformationDetail extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {

    private TextView tv_workType;
    private TextView title;
    private TextView tvLift;
    private String title_name;

    private LinearLayout tvRight;
    private ListView report_detail_list;
    private TextView tv_totalWages;
    private TextView tv_starTime;
    private TextView tv_endTime;
    private TextView tv_totalHours;
    private TextView tv_groupsName;
    private GoodsInventoryBean warehouseGoodsDetailBean;
    private BaseArrayAdapter baseArrayAdapter;
    private TextView tv_goodsName;
    private TextView tv_goodsCode;
    private TextView tv_goodsStr;
    private TextView tv_totalNum;
    private TextView tv_minNum;
    private TextView tv_maxNum;

    List<WarehouseGoodsDetailBean> beanList = new ArrayList<>(0);

    /**
     * 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除标题栏
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.storage_information_detail_view);
        // The key must match the one StorageInformation uses, and both initViews and the request
        // read this bean, so it has to be set first.
        warehouseGoodsDetailBean = (GoodsInventoryBean) getIntent().getSerializableExtra("warehouseGoodsDetailBean");
        initViews();

        // Sent after initViews, so baseArrayAdapter exists when the response calls
        // notifyDataSetChanged.
        requestFindAllBillDetails(warehouseGoodsDetailBean.getGoodsID());

    }

    /**
     * 初始化布局
     */
    private void initViews() {
        tvRight = (LinearLayout) this.findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);

        title = (TextView) this.findViewById(R.id.title);

        title.setText("库存明细");

        tv_goodsName = (TextView) this.findViewById(R.id.tv_goodsName);
        tv_goodsName.setText(warehouseGoodsDetailBean.getGoodsName());

        tv_goodsCode = (TextView) this.findViewById(R.id.tv_goodsCode);
        tv_goodsCode.setText(warehouseGoodsDetailBean.getGoodsCode());

        tv_goodsStr = (TextView) this.findViewById(R.id.tv_goodsStr);
        tv_goodsStr.setText(warehouseGoodsDetailBean.getGoodsSpec());

        // A null unit becomes empty, so a quantity of 12 shows as "12" rather than "12null"; a
        // null quantity leaves its text view unchanged.
        String unit = "";
        if (warehouseGoodsDetailBean.getGoodsUnit() != null) {
            unit = "" + warehouseGoodsDetailBean.getGoodsUnit();
        }
        tv_totalNum = (TextView) this.findViewById(R.id.tv_totalNum);
        if (warehouseGoodsDetailBean.getGoodsTotalNum() != null) {
            tv_totalNum.setText(warehouseGoodsDetailBean.getGoodsTotalNum() + unit);
        }
        tv_maxNum = (TextView) this.findViewById(R.id.tv_maxNum);
        if (warehouseGoodsDetailBean.getMaxInventory() != null) {
            tv_maxNum.setText(warehouseGoodsDetailBean.getMaxInventory() + unit);
        }
        tv_minNum = (TextView) this.findViewById(R.id.tv_minNum);
        if (warehouseGoodsDetailBean.getMinInventory() != null) {
            tv_minNum.setText(warehouseGoodsDetailBean.getMinInventory() + unit);
        }
        report_detail_list = (ListView) this.findViewById(R.id.report_detail_list);


        // Binds the adapter to beanList, which stays empty until the response fills it.
        initAdapter();

    }

    public void initAdapter() {
        baseArrayAdapter = new BaseArrayAdapter(this,R.layout.storage_information_detail_item,beanList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Reads from beanList, the same list given to the adapter, so the positions match.
                WarehouseGoodsDetailBean bean = beanList.get(position);

                TextView tv_warehouseName = (TextView)view.findViewById(R.id.tv_warehouseName);
                tv_warehouseName.setText(bean.getWarehouseName());

                TextView tv_totalNum = (TextView)view.findViewById(R.id.tv_totalNum);
                tv_totalNum.setText(bean.getGoodsTotalNum()+bean.getGoodsUnit());

                return view;
            }
        };
        report_detail_list.setAdapter(baseArrayAdapter);
    }

    /**
     * 监听按钮 返回OR左侧按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight://返回OR左侧按钮
                finish();
                break;
        }
    }

    /**
     * 申请服务器库存明细信息接口
     */
    public void requestFindAllBillDetails(Integer goodsID) {
        initProgress("提交中...");
        // The goods ID is added to the common parameters from storageTool; a null ID is sent as
        // the text "null" because of the string concatenation.
        Map<String, String> params = storageTool.getRequestParams();
        params.put("goodsID",""+goodsID);
        params.put("apiVersionCode", "1.0");
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Stock/findWarehouseGoods", params, 27, StorageInformationDetail.this, StorageInformationDetail.this);

    }

    /**
     * 成功获取服务器库存明细信息后执行方法
     */
    protected void responseFindAllBillDetails(Object netDate) {
        // Returns on null; an empty string never reaches here because parseNetData sends it to
        // doErrorNet.
        if (netDate == null) return;
        JsonParser parser = new JsonParser();
        JsonObject jsobj = (JsonObject) parser.parse(netDate.toString());
        JsonObject jsonObject = null;
        // Only a true result is used, and its data must hold list; any other response leaves the
        // current rows as they are.
        if (jsobj.get("result").getAsBoolean()) {
            jsonObject = (JsonObject) parser.parse(jsobj.get("data").toString());

            Gson gson = new Gson();
            List<WarehouseGoodsDetailBean> dataList = gson.fromJson(jsonObject.get("list").toString(), new TypeToken<List<WarehouseGoodsDetailBean>>() {
            }.getType());

            // beanList is the list passed to the adapter, so it is cleared and refilled in place
            // rather than replaced.
            beanList.clear();
            beanList.addAll(dataList);
            baseArrayAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void parseNetData(Object Data, int what) {
        this.hideProgress();
        // An empty string marks a failed request.
        if ("".equals(Data)) {    //请求失败
            doErrorNet(what);
            return;
        }
        switch (what) {
            case 27:
                this.responseFindAllBillDetails(Data);
                break;
        }
    }

    @Override
    public void doErrorNet(int what) {
        // There is no paging state here to roll back, so a failure only shows a toast.
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int what) {

    }

    @Override
    protected void doBarcode(String barcode) {

    }
}
