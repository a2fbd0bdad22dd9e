/*
 * Shows one bill received through the intent: its header fields, its detail lines fetched from the
 * server, and any attached images. onCreate reads the BillBean and fills the header views in
 * initViews. It then binds the adapter to beanList and sends request code 27. parseNetData hands a
 * successful reply to responseFindAllBillDetails. That method refills beanList in place, stores
 * billFilesList, adds the image footer and tells the adapter to redraw. The adapter keeps a
 * reference to beanList, so the list must be changed in place and never reassigned.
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
import com.jalletec.wpn.bean.BillFiles;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.customView.MyImageView;
import com.jalletec.wpn.customView.MyImageView2;
import com.jalletec.wpn.util.DateTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the screen and as the HTTP callback: requests pass this activity as their result
 * handler, so replies come back to parseNetData or doErrorNet.
 */
public class BillReportDetail extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {
    //变量声明
    //标题
    private TextView title;
    //返回键
    private LinearLayout tvRight;
    private TextView tvLift;
    //单号
    private TextView tv_billCode;
    //类型
    private TextView tv_billTypeName;
    //单据日期
    private TextView tv_billDate;
    //工种
    private TextView tv_workType;
    //领用人员
    private TextView tv_person;
    //作业组
    private TextView tv_groupsName;
    //审核日期
    private TextView tv_auditDate;
    //审核人
    private TextView tv_auditUserName;
    //审核意见
    private TextView tv_auditOpinion;
    //用途
    TextView tv_goodsUse;
    //备注
    private TextView tv_notes;
    //单据明细的显示控件
    private ListView report_detail_list;
    //下方布局
    LinearLayout layout_bottom;
    //中间布局
    LinearLayout layout_middle;
    /**
     * Read from the "billBean" intent extra in onCreate before initViews and the request run,
     * since both read from it.
     */
    private BillBean billBean;
    /**
     * The same list object is handed to the adapter, so the reply handler clears and refills it
     * rather than replacing it.
     */
    List<BillDetailBean> beanList = new ArrayList<>(0);
    private BaseArrayAdapter baseArrayAdapter;
    private TextView tv_totalWages;
    private TextView tv_totalHours;
    private TextView tv_starTime;
    private TextView tv_endTime;
    /**
     * Stays null until a reply contains "billFilesList"; setBillImage adds nothing while it is
     * null or empty.
     */
    List<BillFiles> billFilesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_report_detail_view);
        //获取意图数据
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        //初始化布局
        initViews();
        //获取单据明细
        requestFindAllBillDetails(billBean.getDatabaseID());
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("单据明细");
        tv_billCode = (TextView) findViewById(R.id.tv_billCode);
        tv_billCode.setText(billBean.getBillCode() + "");
        tv_billTypeName = (TextView) findViewById(R.id.tv_billTypeName);
        tv_billTypeName.setText(billBean.getBillTypeName() + "");
        tv_billDate = (TextView) findViewById(R.id.tv_billDate);
        // With no bill date the view keeps whatever text the layout gives it.
        if (billBean.getBillDate() != null) {
            tv_billDate.setText(DateTool.Data2Str(billBean.getBillDate()));
        }
        tv_person = (TextView) findViewById(R.id.tv_person);
        PageConfig.setTextViewValue(tv_person, billBean.getReceiver());
        tv_auditDate = (TextView) findViewById(R.id.tv_auditDate);
        PageConfig.setTextViewValue(tv_auditDate, DateTool.Data2Str(billBean.getAuditDate()));
        tv_auditUserName = (TextView) findViewById(R.id.tv_auditUserName);
        PageConfig.setTextViewValue(tv_auditUserName, billBean.getAuditUserName());
        tv_auditOpinion = (TextView) findViewById(R.id.tv_auditOpinion);
        PageConfig.setTextViewValue(tv_auditOpinion, billBean.getAuditOpinion());
        tv_goodsUse = (TextView) findViewById(R.id.tv_goodsUse);
        PageConfig.setTextViewValue(tv_goodsUse, billBean.getGoodsUse());
        tv_notes = (TextView) findViewById(R.id.tv_notes);
        PageConfig.setTextViewValue(tv_notes, billBean.getNotes());


        report_detail_list = (ListView) findViewById(R.id.report_detail_list);
        // Runs after report_detail_list is found on the line above, because initAdapter attaches
        // the adapter to it.
        initAdapter();

        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layout_middle = (LinearLayout) findViewById(R.id.layout_middle);
    }

    public void initAdapter() {
        baseArrayAdapter = new BaseArrayAdapter(this, R.layout.bill_report_detail_item, beanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                // Rows are read by position from the activity's beanList, the same list the
                // adapter was built on.
                BillDetailBean item = BillReportDetail.this.beanList.get(position);
                TextView tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                //名称
                PageConfig.setTextViewValue(tv_goodsName, item.getGoodsName());
                //物品编号
                TextView tv_goodsCode = (TextView) convertView.findViewById(R.id.tv_goodsCode);
                //物品编号
                PageConfig.setTextViewValue(tv_goodsCode, item.getGoodsCode());
                //规格型号
                TextView tv_goodsStr = (TextView) convertView.findViewById(R.id.tv_goodsStr);
                //规格型号
                PageConfig.setTextViewValue(tv_goodsStr, item.getGoodsSpec());
                //数量
                TextView tv_goodsNum = (TextView) convertView.findViewById(R.id.tv_goodsNum);
                // Quantity and unit are shown together, e.g. 5 and 个 give 5个; with no unit only
                // the quantity is shown.
                if (item.getGoodsUnit() != null)
                    tv_goodsNum.setText(item.getGoodsNum() + item.getGoodsUnit());
                else
                    PageConfig.setTextViewValue(tv_goodsNum, item.getGoodsNum());
                return convertView;
            }
        };
        report_detail_list.setAdapter(baseArrayAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvRight) {
            finish();
        }
    }

    /**
     * 获取单据数据
     *
     * @param billID
     */
    public void requestFindAllBillDetails(Integer billID) {
        // The progress shown here is hidden in parseNetData, whether the request succeeded or
        // failed.
        initProgress("提交中...");
        Map<String, String> params = storageTool.getRequestParams();
        params.put("billID", "" + billID);
        params.put("apiVersionCode", "1.0");
        String url = appConfig.getAdress() + "APP/Bill/findAllBillDetailByBillID";
        // Request code 27 is how parseNetData recognises this reply and routes it to
        // responseFindAllBillDetails.
        ApacheHttpTool.getHttp(url, params, 27
                , BillReportDetail.this, BillReportDetail.this);
    }

    /**
     * 获取单据数据后的响应
     */
    protected void responseFindAllBillDetails(Object obj) {
        // A null reply is dropped without a message; an empty-string reply never gets here because
        // parseNetData treats it as a failure.
        if (obj == null) return;
        JsonObject returnData = (JsonObject) new JsonParser().parse(obj.toString());
        // Only a reply whose "result" is true is used; "data" is parsed again from its JSON text
        // into an object.
        if (returnData.get("result").getAsBoolean()) {
            JsonObject data = (JsonObject) new JsonParser().parse(returnData.get("data").toString());
            Gson gson = new Gson();
            // If the key is missing, the rows already shown are kept.
            if (data.get("billDetailList") != null) {
                List<BillDetailBean> gotList = gson.fromJson(data.get("billDetailList").toString()
                        , new TypeToken<List<BillDetailBean>>() {
                        }.getType());
                // Clear-then-add keeps the adapter's list reference valid while replacing its
                // contents.
                beanList.clear();
                beanList.addAll(gotList);
            }
            if (data.get("billFilesList") != null) {
                List<BillFiles> gotList = gson.fromJson(data.get("billFilesList").toString()
                        , new TypeToken<List<BillFiles>>() {
                        }.getType());
                billFilesList = gotList;
            }
            // Runs on every successful reply, and each call adds a new footer when files exist.
            setBillImage();
            baseArrayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置单据图片
     */
    public void setBillImage(){
        // A fresh vertical container per call holds one 400×400 pixel image for each attached
        // file.
        LinearLayout layout = new LinearLayout(BillReportDetail.this);
        if(billFilesList!=null&&billFilesList.size()>0){
            for(final BillFiles billFile:billFilesList){
                MyImageView myImageView  = new MyImageView(BillReportDetail.this);
                // Backslashes in the stored path become forward slashes before the path is
                // appended to the server address, e.g. upload\a.jpg becomes upload/a.jpg.
                myImageView.setImageURL(appConfig.getAdress()+billFile.getFilePath().replaceAll("\\\\", "/"));
                myImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail opens the same URL in a larger image inside a
                        // dialog.
                        showImageView(appConfig.getAdress()+billFile.getFilePath().replaceAll("\\\\", "/"));
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(400,400);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(myImageView,layoutParams);
            }
            // The images are added below the detail rows as a list footer, so they scroll with the
            // list.
            report_detail_list.addFooterView(layout);

        }
    }
    public void showImageView(String addr){
        MyImageView2 myImageView = new MyImageView2(this);
        myImageView.setImageURL(addr);
        new MyDialog(this,300,300,myImageView,0).show();
    }
    /////////////////////////////////////////////////////////////////////////////HttpResultDao//////////////////////////////////////////
    @Override
    public void parseNetData(Object obj, int requestCode) {
        hideProgress();
        // An empty-string result marks a failed request and is passed to doErrorNet instead of
        // being parsed.
        if ("".equals(obj)) {    //请求失败
            doErrorNet(requestCode);
            return;
        }
        // Only code 27 is handled; replies with any other code are ignored.
        if (requestCode == 27) {
            responseFindAllBillDetails(obj);
        }
    }

    @Override
    public void doErrorNet(int requestCode) {
        // The same failure toast is shown for every request code.
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int requestCode) {

    }

//////////////////////////////////////////////////////////////////////////////HttpResultDao//////////////////////////////////////////

    /**
     * 条码扫描后的操作
     */
    @Override
    protected void doBarcode(String str) {

    }
}
