/*
 * Lists bills still waiting for audit in a paged list and lets the user approve one. On creation
 * it builds a search dialog and opens it at once. The first page is requested only when that
 * dialog is submitted, with its selections merged into findAllBillReportParams. Scrolling to a
 * fully visible bottom fetches the next page and appends it to the shared list, while page, rows
 * and isMaxLength track the paging state. Approving a bill sends status 3 and, on success, reloads
 * from page 1, with every reply routed through parseNetData by request code.
 */
package com.jalletec.wpn.view.zbwms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.BillBean;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.DateTool;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.partView.ShearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：审核单据
 */
public class AuditBill extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao{
    /**
     * Screen settings passed by the caller under the extra "data", which supply the menu code and
     * the title.
     */
    private IntentData data;
    /**
     * Kept for the life of the screen and reused by every list request. Search values merged in by
     * a submit stay until a later submit replaces them.
     */
    Map<String,String> findAllBillReportParams;
    private ListView lv;
    private LinearLayout tvLift;
    private LinearLayout tvRight;

    /**
     * Backing list of the adapter. Pages are appended to it and initPageData empties it.
     */
    private List<BillBean> list = new ArrayList(0);
    private BaseAdapteraModel baseAdapteraModel;
    Button tip;   //加载到尾的标志
    /**
     * Page size. A reply with fewer bills than this marks the last page.
     */
    private int rows = 10;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    private boolean isMaxLength=false;//是否是最后一页标志
    private TextView title;
    ShearchView shearchView;
    MyDialog mMyDialog;
    private ImageView tv_RightImage;
    private TextView tv_RightTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audit_bill_view);
        initData();
        initView();
        showSearchDialog();
        addTip();
        mMyDialog.show();
    }

    /**
     * Must run before initView, which reads the title from data. The caller must pass an
     * IntentData under "data"; otherwise data is null and the next line throws.
     */
    public void initData(){
        data = (IntentData) getIntent().getSerializableExtra("data");
        String menuCode = data.getActivityName();
        appConfig.getOperateByMenuCode(menuCode);
        findAllBillReportParams = storageTool.getRequestParams();
    }
    public void initView() {
        title = (TextView)findViewById(R.id.title);
        title.setText(data.getTitle());
        tvLift = (LinearLayout)findViewById(R.id.tvLift);
        tvLift.setVisibility(View.VISIBLE);
        tvLift.setOnClickListener(this);
        tvRight = (LinearLayout)findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        tv_RightTitle = (TextView)findViewById(R.id.tv_RightTitle);
        tv_RightTitle.setVisibility(View.GONE);
        tv_RightImage = (ImageView)findViewById(R.id.tv_RightImage);
        tv_RightImage.setImageResource(R.drawable.search_3);
        lv = (ListView)findViewById(R.id.lv);
        initAdapter();
    }

    /**
     * Binds each bill to a row and installs the scroll listener that drives paging.
     */
    public void initAdapter() {
        baseAdapteraModel = new BaseAdapteraModel(AuditBill.this,R.layout.audit_bill_item,list){
            @Override
            public View getView(int position, View convertView,ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Reads from the activity's list, the same list the adapter was built with.
                final BillBean billBean = AuditBill.this.list.get(position);

                TextView tv_billCode = ViewHolder.get(view,R.id.tv_billCode);
                PageConfig.setTextViewValue(tv_billCode, billBean.getBillCode());
                String prex = "";
                int categoriesID = billBean.getCategoriesID();
                // Category 1 is inbound, 2 is outbound (which also shows the goods use), 3 is
                // stocktaking and 4 is transfer.
                if(categoriesID == 1) {
                    prex = "入库单据-";
                }else if(categoriesID  == 2){
                    LinearLayout layout_goodsUse = ViewHolder.get(view,R.id.layout_goodsUse);
                    layout_goodsUse.setVisibility(View.VISIBLE);
                    if(billBean.getGoodsUse() != null) {
                        TextView tv_goodsUse = ViewHolder.get(view,R.id.tv_goodsUse);
                        PageConfig.setTextViewValue(tv_goodsUse, billBean.getGoodsUse());
                    }
                    prex = "出库单据-";
                }else if(categoriesID == 3){
                    prex = "盘点单据-";
                }else if(categoriesID == 4){
                    prex = "调拨单据-";
                }
                TextView tv_billType = ViewHolder.get(view,R.id.tv_billType);
                PageConfig.setTextViewValues(tv_billType,prex ,billBean.getBillTypeName());
                TextView tv_billDate = ViewHolder.get(view,R.id.tv_billDate);
                PageConfig.setTextViewValue(tv_billDate,DateTool.Data2Str(billBean.getBillDate()));
                TextView tv_receiver = ViewHolder.get(view,R.id.tv_receiver);
                PageConfig.setTextViewValue(tv_receiver,billBean.getReceiver());
                TextView tv_auditStatus = ViewHolder.get(view,R.id.tv_auditStatus);
                // Status 1 is pending, 2 is rejected and 3 is approved, and each gets its own
                // label and background colour. A null or other status leaves the label untouched.
                Integer auditStatus = billBean.getAuditStatus();
                if(auditStatus != null) {
                    if(auditStatus == 1) {
                        tv_auditStatus.setText("未审核");
                        PageConfig.setBackGroundColorAndRadius(tv_auditStatus,"#0280cc",15);
                    }else if(auditStatus == 2) {
                        tv_auditStatus.setText("审核不通过");
                        PageConfig.setBackGroundColorAndRadius(tv_auditStatus,"#E83D3A",15);
                    }else if(auditStatus == 3) {
                        tv_auditStatus.setText("审核通过");
                        PageConfig.setBackGroundColorAndRadius(tv_auditStatus,"#00A600",15);
                    }
                }
                TextView tv_notes = ViewHolder.get(view,R.id.tv_notes);
                PageConfig.setTextViewValue(tv_notes,billBean.getNotes());
                // Tapping the row opens BillReportDetail with the bill as the "billBean" extra.
                // Tapping tv_audit asks for approval instead.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AuditBill.this, BillReportDetail.class);
                        intent.putExtra("billBean", billBean);
                        startActivity(intent);
                    }
                });
                TextView tv_audit = ViewHolder.get(view,R.id.tv_audit);
                tv_audit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNormalDialog(billBean);
                    }
                });
                return view;
            }
        };
        lv.setAdapter(baseAdapteraModel);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = lv.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = lv.getChildAt(lv.getChildCount() - 1);
                    //确保已经全显
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == lv.getHeight()) {
                        // Example with rows 10: after page 1 returns 10 bills, 10 >= 1*10, so page
                        // becomes 2 and a request goes out. Until that reply arrives, 10 < 2*10,
                        // so later scroll events do not send it again. If page 1 had returned 7
                        // bills, isMaxLength would already be true.
                        if(!isMaxLength && list.size() >= page * rows) {    //上一页已返回
                            page++;
                            requestFindAllBillReport();
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation. Only the positive button sends the audit, with status 3 (approved),
     * and cancel just closes the dialog.
     */
    private void showNormalDialog(final BillBean billBean){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("单据:"+billBean.getBillCode()+"是否通过?");
        builder.setTitle("单据审核");
        builder.setPositiveButton("通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestAuditBill(billBean,3);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
       builder.show();
    }

    /**
     * Resets paging to page 1 with 10 rows and empties the list. Callers then request page 1.
     */
    public void initPageData() {
        rows = 10;
        page = 1;
        isMaxLength = false;
        list.clear();
    }

    /**
     * Adds the end-of-list button as a ListView footer only once, because later calls find tip
     * already set. Since onCreate calls it, the footer is present from the start.
     */
    public void addTip(){
        if(tip == null) {
            tip = new Button(this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv.addFooterView(tip);
        }
    }
    public void removeTip(){
        lv.removeFooterView(tip);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left header button reopens the search dialog, and the right one closes the
            // screen.
            case R.id.tvLift :
                mMyDialog.show();
                break;
            case R.id.tvRight :
                finish();
                break;
        }
    }

    /**
     * Shows progress, which parseNetData hides when the reply arrives. The status and bill ID go
     * out under code 4, which is handled by responseAuditBill.
     */
    public void requestAuditBill(BillBean billBean,Integer auditStatus) {
        initProgress("Loading");
        Map map = storageTool.getRequestParams();
        billBean.setAuditUserID(storageTool.getUser().getDatabaseID());
        map.put("auditStatus",""+auditStatus);
        map.put("billID",""+billBean.getDatabaseID());
        map.put("apiVersionCode","1.0");
        ApacheHttpTool.getHttp(appConfig.getAdress() +"APP/Bill/auditBill",map,4,this,this);
    }

    public void responseAuditBill(Object data) {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(data.toString());
        Boolean result = jsonObject.get("result").getAsBoolean();
        if(result){
            CommonUtil.showToast(mContext, "操作成功！");
            // After a successful audit the pending list is requested again from page 1, because
            // the audited bill no longer has status 1. A failed audit keeps the list as it is.
            initPageData();
            // Notified right after clearing, so the old rows disappear while the reload is in
            // flight.
            baseAdapteraModel.notifyDataSetChanged();
            requestFindAllBillReport();
        }else {
            CommonUtil.showToast(mContext, "操作失败！");
        }
    }

    /**
     * Rows, page and auditStatus 1 (pending only) are written first, and the stored request
     * parameters are merged over them, so a stored value with the same key wins. apiVersionCode is
     * set last. The reply arrives under code 31.
     */
    public void requestFindAllBillReport() {
        initProgress("Loading");
        findAllBillReportParams.put("rows",""+rows);
        findAllBillReportParams.put("page", ""+page);
        findAllBillReportParams.put("auditStatus","1");
        findAllBillReportParams.putAll(storageTool.getRequestParams());
        findAllBillReportParams.put("apiVersionCode","1.0");
        ApacheHttpTool.getHttp(appConfig.getAdress() +"APP/Bill/findAllBill",findAllBillReportParams,31,this,this);
    }

    /**
     * Appends one page. A page shorter than rows, or a null list, marks the end: for example, 7
     * bills with rows 10 sets isMaxLength, so scrolling stops asking for more. If result is false
     * or the reply has no list, the list and paging state stay as they were.
     */
    public void responseFindAllBillReport(Object data) {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(data.toString());
        Boolean result = jsonObject.get("result").getAsBoolean();
        if(result){
            JsonObject jDataObject = (JsonObject) new JsonParser().parse(jsonObject.get("data").toString());
            Gson gson = new Gson();
            if(jDataObject.get("list") != null){
                List<BillBean> childList = gson.fromJson(jDataObject.get("list").toString(), new TypeToken<List<BillBean>>(){}.getType());
                if(childList == null ||childList.size() < rows){
                    isMaxLength = true;
                    addTip();
                }
                if(childList != null) list.addAll(childList);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replies under code 21 are passed to the search view as text.
     */
    public void responseBasics(Object data) {
        shearchView.responseCode(data.toString());
    }

    /**
     * Starts the search with empty billType, billCode, receiverID, startDate and endDate, then
     * builds the search view and wraps it in a cancelable dialog.
     */
    public void showSearchDialog() {
        Map map = storageTool.getRequestParams();
        map.put("billType","");
        map.put("billCode","");
        map.put("receiverID","");
        map.put("startDate","");
        map.put("endDate","");
        shearchView = CreatBeanFactory.getShearchView(storageTool,this,map);
        mMyDialog =  CreatBeanFactory.getDialog(shearchView.getView(),this,300,300);
        mMyDialog.setCancelable(true);
        // Submitting merges the selections into the shared parameters, restarts paging from page
        // 1, requests it and closes the dialog.
        shearchView.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map selectMap = shearchView.getSelect();
                findAllBillReportParams.putAll(selectMap);
                initPageData();
                requestFindAllBillReport();
                mMyDialog.dismiss();
            }
        });
    }
    @Override
    protected void doBarcode(String statusStr) {

    }

    @Override
    public void parseNetData(Object data, int SOURCE) {
        // Progress is hidden for every reply, failures included, before the reply is routed.
        hideProgress();
        if("".equals(data)) {    //请求失败
            doErrorNet(SOURCE);
            return;
        }
        if(SOURCE == 31) {
            responseFindAllBillReport(data);
        }else if(SOURCE == 21) {
            responseBasics(data);
        }else if(SOURCE == 4) {
            responseAuditBill(data);
        }
    }

    /**
     * Example: scrolling raised page from 1 to 2 and that request failed. Page drops back to 1,
     * and since list.size() 10 >= 1*10, the next scroll to the bottom sends page 2 again.
     */
    @Override
    public void doErrorNet(int SOURCE) {
        // A failed page is asked for again by the next scroll.
        if(SOURCE == 31 && page > 1) page--;
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int SOURCE) {

    }
}
