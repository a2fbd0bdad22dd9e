/*
 * Lists bills of one category page by page and lets the user open, audit or reset the audit of
 * each one, showing a row button when the operations map has its key. onCreate reads the intent
 * data, builds the list and the search dialog, opens that dialog and calls showTip(null), so
 * nothing loads until a search is submitted. Submitting a search resets paging and asks for page
 * one; scrolling to the bottom asks for the next page, and each reply is appended. Every request
 * is sent through ApacheHttpTool with a numeric tag, and parseNetData routes each reply by that
 * tag. Audit and reset replies patch the chosen bill in place and redraw the list.
 */
package com.jalletec.wpn.view.zbwms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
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
import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.AppLogController;
import com.jalletec.wpn.Tool.CreatBeanFactory;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.JsonTool;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.BillBean;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.response.ResultObj;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.DateTool;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.partView.ShearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillReport extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {

    /* 标题 */
    private TextView title;
    /* 按钮 */
    private LinearLayout tvLift;
    private LinearLayout tvRight;
    private TextView tv_RightTitle;
    private ImageView tv_RightImage;
    private ListView lv;
    /**
     * Shared with the adapter and only ever cleared or appended to. getView indexes into it by
     * position.
     */
    private List<BillBean> list = new ArrayList<BillBean>(0);

    private BaseAdapteraModel baseAdapteraModel;
    /**
     * Page size sent to the server. showTip also uses it as the threshold for deciding whether
     * more pages may follow.
     */
    private int rows = 10;
    /**
     * One-based number of the most recent page request. The scroll listener advances it,
     * initPageData resets it, and doErrorNet steps it back when a page fails.
     */
    private int page = 1;
    /**
     * Set to true once a reply brings fewer than rows items, or none. While it is set, scrolling
     * asks for nothing more.
     */
    private boolean isMaxLength = false;

    /**
     * Kept across requests so the filters chosen in the search dialog stay in force while later
     * pages are fetched. Each request rewrites rows, page and categoriesID.
     */
    Map<String, String> findAllBillReportParams = new HashMap<>();
    MyDialog mMyDialog;

    /**
     * The opinion and the bill from the last audit or reset dialog. The response methods apply
     * their change to these, so they refer to whichever bill was tapped last.
     */
    String auditOpinion;
    BillBean auditBill;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题栏
        setContentView(R.layout.bill_report_view);
        // initData must run first, because initView reads the title from the intent data and
        // initAdapter reads the operations map.
        initData();
        initView();
        // The dialog is built here; it must exist before the show below and before the left button
        // can reopen it.
        showSearchDialog();
        mMyDialog.show();
        // With no list, this shows the end tip and sets isMaxLength, so scroll events fetch
        // nothing before the first search.
        showTip(null);
    }

    /**
     * 传入前页信息
     */
    private IntentData data;
    private Integer pageType;

    public void initData() {
        // 获取传入参数
        data = (IntentData) getIntent().getSerializableExtra("data");
        String activityName = data.getActivityName();
        // The keys of this map name the operations allowed for this menu. getView checks them to
        // decide which row buttons it makes visible.
        operatesMap = appConfig.getOperateByMenuCode(activityName);
        // pageType is later sent as categoriesID, which limits the list to one bill category.
        pageType = data.getPageType();

        for (String key : operatesMap.keySet()) {
            AppLogController.printTestLog(key);
        }
    }

    /**
     * 初始化tool
     */
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(data.getTitle());

        tvLift = (LinearLayout) findViewById(R.id.tvLift);
        tvLift.setVisibility(View.VISIBLE);
        tvLift.setOnClickListener(this);

        tvRight = (LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);

        tv_RightTitle = (TextView) findViewById(R.id.tv_RightTitle);
        tv_RightTitle.setVisibility(View.GONE);
        tv_RightImage = (ImageView) findViewById(R.id.tv_RightImage);
        tv_RightImage.setImageResource(R.drawable.search_3);

        lv = (ListView) findViewById(R.id.lv);

        initAdapter();
    }


    public void initAdapter() {

        baseAdapteraModel = new BaseAdapteraModel(BillReport.this, R.layout.bill_report_item, list) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final BillBean billBean = BillReport.this.list.get(position);

                TextView tv_billCode = (TextView) ViewHolder.get(view, R.id.tv_billCode);
                PageConfig.setTextViewValue(tv_billCode, billBean.getBillCode());

                TextView tv_goodsUse = (TextView) ViewHolder.get(view, R.id.tv_goodsUse);
                PageConfig.setTextViewValue(tv_goodsUse, billBean.getGoodsUse());

                TextView tv_billgroup = (TextView) ViewHolder.get(view, R.id.tv_billgroup);
                PageConfig.setTextViewValue(tv_billgroup, billBean.getDepartment());

                TextView tv_billType = (TextView) ViewHolder.get(view, R.id.tv_billType);
                String billType = "";
                // Categories 1 to 4 each get their own prefix before the type name; any other
                // value shows the type name alone.
                if (billBean.getCategoriesID() == 1) {
                    billType = "入库单据-";
                } else if (billBean.getCategoriesID() == 2) {
                    billType = "出库单据-";
                } else if (billBean.getCategoriesID() == 3) {
                    billType = "盘点单据-";
                } else if (billBean.getCategoriesID() == 4) {
                    billType = "调拨单据-";
                }
                tv_billType.setText(billType + billBean.getBillTypeName());

                TextView tv_billDate = (TextView) ViewHolder.get(view, R.id.tv_billDate);
                PageConfig.setTextViewValue(tv_billDate, DateTool.Data2Str(billBean.getBillDate()));

                TextView tv_receiver = (TextView) ViewHolder.get(view, R.id.tv_receiver);
                tv_receiver.setText(billBean.getReceiver());
                TextView tv_auditStatus = (TextView) ViewHolder.get(view, R.id.tv_auditStatus);

                Integer auditStatus = billBean.getAuditStatus();
                // Statuses 1, 2 and 3 each get their own label and colour. A null or any other
                // value leaves the label untouched.
                if (auditStatus != null) {
                    if (auditStatus == 1) {
                        tv_auditStatus.setText("未审核");
                        PageConfig.setBackGroundColorAndRadius(tv_auditStatus, "#0280cc", 15);
                    } else if (auditStatus == 2) {
                        tv_auditStatus.setText("审核不通过");
                        PageConfig.setBackGroundColorAndRadius(tv_auditStatus, "#E83D3A", 15);
                    } else if (auditStatus == 3) {
                        tv_auditStatus.setText("审核通过");
                        PageConfig.setBackGroundColorAndRadius(tv_auditStatus, "#00A600", 15);
                    }
                }
                TextView tv_notes = (TextView) ViewHolder.get(view, R.id.tv_notes);
                tv_notes.setText(billBean.getNotes()+"");
                // 详情
                if (operatesMap.containsKey("Detail")) {
                    TextView tv_doDetail = (TextView) ViewHolder.get(view, R.id.tv_doDetail);
                    tv_doDetail.setVisibility(View.VISIBLE);
                    PageConfig.setBackGroundColorAndRadius(tv_doDetail, "#00000000", 30, 1, Color.GRAY);
                    // Opens the detail screen with this row's bean as the "billBean" extra.
                    tv_doDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BillReport.this, BillReportDetail.class);
                            intent.putExtra("billBean", billBean);
                            BillReport.this.startActivity(intent);
                        }
                    });
                }
                if (operatesMap.containsKey("Audit")) {
                    TextView tv_doAudit = (TextView) ViewHolder.get(view, R.id.tv_doAudit);
                    tv_doAudit.setVisibility(View.VISIBLE);
                    PageConfig.setBackGroundColorAndRadius(tv_doAudit, "#00000000", 30, 1, Color.GRAY);
                    tv_doAudit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 3 is what a successful audit sets, so a bill already at 3
                            // gets a message instead of the dialog.
                            if (Integer.valueOf(3).equals(billBean.getAuditStatus())) {
                                PageConfig.showDialog(BaseActivity.mContext, "该单据已经审核！");
                            } else {
                                // The row's bean is stored so that the dialog and the later reply
                                // act on this same object.
                                auditBill = billBean;
                                showAuditDialog();
                            }
                        }
                    });
                }
                if (operatesMap.containsKey("RestAudit")) {
                    TextView tv_doResetAudit = (TextView) ViewHolder.get(view, R.id.tv_doResetAudit);
                    tv_doResetAudit.setVisibility(View.VISIBLE);
                    PageConfig.setBackGroundColorAndRadius(tv_doResetAudit, "#00000000", 30, 1, Color.GRAY);
                    tv_doResetAudit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only a bill at status 3 can be reset. Any other status, including
                            // null, is refused with a message.
                            if (!Integer.valueOf(3).equals(billBean.getAuditStatus())) {
                                PageConfig.showDialog(BaseActivity.mContext, "该单据未审核无需反审核！");
                            } else {
                                auditBill = billBean;
                                showResetAuditDialog();
                            }
                        }
                    });
                }
                return view;
            }
        };
        lv.setAdapter(baseAdapteraModel);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // While the first row is at the top nothing is loaded, so a list that fits on
                // screen without scrolling never pages.
                if (firstVisibleItem == 0) {
                    // 列表在顶部时不加载更多
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    View lastVisibleItemView = lv.getChildAt(lv.getChildCount() - 1);
                    // The next page loads only when the last child sits flush with the list's
                    // bottom edge. The size test also blocks repeat requests. For example, after
                    // page one brings 10 rows, 10 >= 1*10 holds and page moves to 2. Until page
                    // two's rows arrive, 10 >= 20 fails, so further scroll events send nothing.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == lv.getHeight()) {
                        // 到达底部 刷新数据
                        if (!isMaxLength && list.size() >= page * rows) {
                            // page is advanced before the request (once the last one has come),
                            // and the response appends the new rows.
                            page++;
                            requestFindAllBillReport();
                        }
                    }
                }
            }

        });

    }

    /**
     * 控制 分页显示数量
     *
     * @param list
     */
    public void showTip(List list) {
        // The footer button is created once, on the first call, and kept in the tip field.
        if (tip == null) {
            tip = new Button(BillReport.this);
            tip.setId(100);
            tip.setWidth(SharedStatic.mScreenWidth);
            tip.setText("无更多记录！");
            lv.addFooterView(tip);

        }
        // A reply with at least rows items means another page may exist. With rows at 10, a reply
        // of 10 items hides the tip. A reply of 7 items, or a null list, shows the tip and stops
        // paging.
        if (list != null) {
            if (list.size() >= rows)
            // 要求页面显示数量
            {
                isMaxLength = false;
                tip.setVisibility(View.GONE);
            } else {
                isMaxLength = true;
                tip.setVisibility(View.VISIBLE);

            }
        } else {
            isMaxLength = true;
            tip.setVisibility(View.VISIBLE);
        }

    }

    public void initPageData() {
        // Returns paging to page one with an empty list before a new search. The adapter is
        // refreshed only when the reply arrives.
        rows = 10;
        page = 1;
        isMaxLength = false;
        list.clear();
    }

    /**
     * Asks for an opinion. Confirming sends status 3 for auditBill; cancelling does nothing.
     */
    private void showAuditDialog() {
        final EditText inputServer = new EditText(this);

        inputServer.setHint("请输入审核意见");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon_main);
        builder.setMessage("单据:" + auditBill.getBillCode() + "是否通过?");
        builder.setTitle("单据审核");
        builder.setView(inputServer);
        builder.setPositiveButton("通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                auditOpinion = inputServer.getText().toString().trim();
                requestAuditBill(auditBill, 3, auditOpinion);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Built like the audit dialog, but confirming sends status 1 to the reset endpoint.
     */
    private void showResetAuditDialog() {
        final EditText inputServer = new EditText(this);

        inputServer.setHint("请输入审核意见");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon_main);
        builder.setMessage("单据:" + auditBill.getBillCode() + "是否通过?");
        builder.setTitle("单据审核");
        builder.setView(inputServer);
        builder.setPositiveButton("通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                auditOpinion = inputServer.getText().toString().trim();
                requestResetAuditBill(auditBill, 1, auditOpinion);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void requestAuditBill(BillBean billBean, Integer status, String opinion) {

        // Starts from the stored request parameters, then adds the status, opinion and bill id.
        // The reply is tagged 4.
        Map<String, String> auditBillparams = storageTool.getRequestParams();

        // The current user's id is stamped on the bean itself.
        billBean.setAuditUserID(storageTool.getUser().getDatabaseID());

        auditBillparams.put("auditStatus", status + "");
        auditBillparams.put("auditOpinion", opinion);
        auditBillparams.put("billID", billBean.getDatabaseID() + "");

        ApacheHttpTool.postHttp(appConfig.getAdress() + "APP/Bill/auditBill", auditBillparams, 4,
                BillReport.this, this);
    }

    public void responseAuditBill(Object data) {
        // On success the stored auditBill, the same object held in list, is moved to status 3 with
        // the opinion and the auditor name, and the list is redrawn. Otherwise the server's
        // message is shown.
        JsonTool jsonTool = ToolController.getJsonTool();
        ResultObj resultObj = jsonTool.getResponse(data.toString(), null, null);

        boolean result = resultObj.getResult();
        if (result) {
            auditBill.setAuditStatus(3);
            auditBill.setAuditOpinion(auditOpinion);
            auditBill.setAuditUserName(storageTool.getUser().getUserName());
            baseAdapteraModel.notifyDataSetInvalidated();
            CommonUtil.showToast(mContext, "操作成功！");
        } else {
            PageConfig.showDialog(BillReport.this, resultObj.getMessage());
        }
    }

    public void requestResetAuditBill(BillBean billBean, Integer status, String opinion) {

        // Built like requestAuditBill, but posted to the reset endpoint and tagged 2.
        Map<String, String> auditBillparams = storageTool.getRequestParams();

        billBean.setAuditUserID(storageTool.getUser().getDatabaseID());

        auditBillparams.put("auditStatus", status + "");
        auditBillparams.put("auditOpinion", opinion);
        auditBillparams.put("billID", billBean.getDatabaseID() + "");

        ApacheHttpTool.postHttp(appConfig.getAdress() + "APP/Bill/resetAuditBill", auditBillparams,
                2, BillReport.this, this);
    }

    public void responseResetAuditBill(Object data) {
        AppLogController.printTestLog(data.toString());
        JsonTool jsonTool = ToolController.getJsonTool();
        ResultObj resultObj = jsonTool.getResponse(data.toString(), null, null);

        boolean result = resultObj.getResult();
        // On success the bill goes back to status 1 and the auditor name is cleared. The row's
        // reset check then refuses this bill until it is audited again.
        if (result) {
            auditBill.setAuditStatus(1);
            auditBill.setAuditOpinion(auditOpinion);
            auditBill.setAuditUserName(null);
            baseAdapteraModel.notifyDataSetInvalidated();
            CommonUtil.showToast(mContext, "操作成功！");
        } else {
            PageConfig.showDialog(BillReport.this, resultObj.getMessage());
        }
    }

    @Override
    protected void doBarcode(String barcode) {

    }

    @Override
    public void onClick(View v) {
        // The left button reopens the search dialog; the right one closes the screen.
        switch (v.getId()) {
            case R.id.tvLift:
                mMyDialog.show();
                break;
            case R.id.tvRight:
                finish();
            default:
                break;
        }
    }

    public void requestFindAllBillReport() {
        initProgress("Loading");
        // Page and size are written on every call, so the scroll listener only has to change page
        // before calling.
        findAllBillReportParams.put("rows", rows + "");
        findAllBillReportParams.put("page", page + "");
        // The stored request parameters are merged in after the paging values, and categoriesID
        // from pageType is added last.
        findAllBillReportParams.putAll(storageTool.getRequestParams());
        findAllBillReportParams.put("categoriesID", pageType + "");
        // The reply is tagged 31 and is handled by responseFindAllBillReport.
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/Bill/findAllBill", findAllBillReportParams,
                31, this, this);
    }

    public void responseFindAllBillReport(Object data) {

        JsonParser parser = new JsonParser();
        JsonObject result = (JsonObject) parser.parse(data.toString());
        boolean isResult = result.get("result").getAsBoolean();
        List<BillBean> billBeans = null;
        // Rows are appended rather than replaced, because each reply is one further page;
        // initPageData empties the list before a new search.
        if (isResult) {
            JsonObject dataObject = (JsonObject) parser.parse(result.get("data").toString());
            Gson gson = new Gson();
            if (dataObject.get("list") != null) {
                billBeans = gson.fromJson(dataObject.get("list").toString(),
                        new TypeToken<List<BillBean>>() {
                        }.getType());
                list.addAll(billBeans);
                baseAdapteraModel.notifyDataSetChanged();
            }
        }
        // billBeans stays null when the result is false or has no list, and showTip treats that as
        // the end of the data.
        showTip(billBeans);
    }

    ShearchView shearchView;

    /**
     * Replies tagged 21 are handed to the search view to parse.
     */
    public void responseBasics(Object data) {
        shearchView.responseCode(data.toString());
    }


    public void showSearchDialog() {

        // Every filter key starts empty so the search view has the full set. Its selection later
        // overwrites these keys in findAllBillReportParams.
        Map<String, String> shearch = storageTool.getRequestParams();
        shearch.put("billCode", "");
        shearch.put("auditStatus", "");
        shearch.put("receiverID", "");
        shearch.put("startDate", "");
        shearch.put("endDate", "");

        // The search view and its dialog are built here and reused each time the left header
        // button reopens the dialog.
        shearchView = CreatBeanFactory.getShearchView(storageTool, BillReport.this, shearch);
        mMyDialog = CreatBeanFactory.getDialog(shearchView.getView(), BillReport.this, 300, 300);
        mMyDialog.setCancelable(true);
        shearchView.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting merges the chosen filters into the shared request map, restarts at
                // page one and fetches it.
                Map<String, String> select = shearchView.getSelect();
                findAllBillReportParams.putAll(select);
                initPageData();
                requestFindAllBillReport();
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * Footer shown under the list when no more pages are expected. It is created by showTip.
     */
    Button tip;

    /**
     * 网络请求返回结果
     *
     * @param data
     * @param requestCode
     */
    public void parseNetData(Object data, int requestCode) {
        // The progress is hidden first so it closes on both failure and success. An empty string
        // marks a failed request.
        hideProgress();
        if ("".equals(data)) {    //请求失败
            doErrorNet(requestCode);
            return;
        }
        // Each tag matches the number passed when its request was sent; any other tag is ignored.
        if (requestCode == 31) {
            responseFindAllBillReport(data);
        } else if (requestCode == 21) {
            responseBasics(data);
        } else if (requestCode == 4) {
            responseAuditBill(data);
        } else if (requestCode == 2) {
            responseResetAuditBill(data);
        }
    }

    /**
     * For example, if page two fails, page returns to 1. The test 10 >= 1*10 then holds again, so
     * the next bottom scroll retries page two.
     */
    public void doErrorNet(int type) {
        // A failed page is asked for again by the next scroll.
        if (type == 31 && page > 1) page--;
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int type) {

    }
}
