/*
 * Shows one month of stock statistics as a ranked list with progress bars and percentages, in
 * three views: per goods, per goods type and per bill type, with pie charts for the last two. Each
 * view's tab is shown only when the user's role grants "View" on its menu code, and the first
 * permitted view becomes the current one. Setup runs in order: initView builds widgets, dialogs
 * and adapters, then setData picks the view and asks for the warehouse list, whose reply triggers
 * the first statistics request. The four filters (amount or quantity, month, warehouse, in or out)
 * and the tabs all end in selectedItem, which sends the current view's request through
 * ApacheHttpTool with a numeric code. parseNetData routes each reply by that code to a response
 * method, which refills the lists shared with the adapters and charts and then notifies them.
 */
package com.jalletec.wpn.view.publicView.mainView.Statistics;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.JsonTool;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.AppRoleOperateItemBean;
import com.jalletec.wpn.bean.StockChangeDetailBean;
import com.jalletec.wpn.customView.BasePieChart;
import com.jalletec.wpn.customView.MyListView;
import com.jalletec.wpn.customView.SingleChoiceDialog;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.response.ResultObj;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.DateTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The adapters and pie charts keep references to the list fields below, so those lists are cleared
 * and refilled in place and never replaced; assigning a new list would leave the widgets showing
 * stale data.
 */
public class MainStatisticsFragment extends Fragment implements  View.OnClickListener, ApacheHttpTool.HttpResultDao {
    Context context;
    View view;
    TextView tv_top_goodsNum,tv_top_goodsType,tv_top_billType,tv_type,tv4,tv_endTimer,tv_warehouse,tv_title;
    LinearLayout layout_type,layout_endTimer,layout_warehouse,layout_totalGoodsNum,layout_goodsTypeNumByMonth;
    LinearLayout lyout_goodsTypeNumPieChar,lyout_billTypeNumPieChar;
    ScrollView layout_totalBillTypeNumByMonth,sv_goodsTypeNum;
    //入库->outInType=1;出库->outInType=2
    //出入库类型
    private TextView tv_inOutType;
    LinearLayout layout_inOutType;
    /**
     * typeDialog and inOutTypeDialog are built in initView, but warehouseDialog stays null until a
     * non-empty warehouse list has arrived.
     */
    private AlertDialog inOutTypeDialog,typeDialog,warehouseDialog;
    private SingleChoiceDialog<String> dialog;
    private StorageTool storageTool;
    Spinner sn_warehouse;
    /**
     * The spinner position is used directly as an index into warehouseObejctList, so the spinner's
     * entries must stay in the same order as that list.
     */
    ArrayAdapter warehouseAdapter;//仓库
    String warehouseAllIDStr="";
    /**
     * Database ID of the chosen warehouse as text, sent as "warehoseIDStr" with every statistics
     * request; the spinner listener sets it to "" when the chosen warehouse has no ID.
     */
    private String warehouseStr="";
    /**
     * Sent as "outIntype"; both the in/out dialog and the radio group write it, and each change
     * triggers a reload.
     */
    private int outInType = 1;
    /**
     * View ID of the active tab; it stays null until setData finds a permitted view, and while it
     * is null selectedItem does nothing, so no statistics are requested.
     */
    private Integer chatType = null;
    //统计时间
    String nowDate = "";
    //仓库
    private List<String> warehouseNameList = new ArrayList<String>(0);
    /**
     * Filled from the warehouse reply and read by the warehouse dialog and the spinner listener,
     * both by position.
     */
    List<Warehouse> warehouseObejctList = new ArrayList<Warehouse>();
    //物料类型统计-类型
    private List<String> goodsTypeNumTypes = new ArrayList<String>(0);
    //物料类型统计-数据
    private List<Float> goodsTypeNumDatas = new ArrayList<Float>(0);
    //单据类型统计-类型
    private List<String> billTypeNumTypes = new ArrayList<String>(0);
    //单据类型统计-数据
    private List<Float> billTypeNumDatas = new ArrayList<Float>(0);
    //统计方式 1：金额统计   2：数量统计
    int type = 1;
    /**
     * Backs goodsNumAdapter; refreshGoodsNumView adds only entries whose total value is non-null.
     */
    List<StockChangeDetailBean> stockChangeDetailBeanList = new ArrayList<StockChangeDetailBean>(0);
    MyListView lv_totalGoodsTypeNum;
    ListView lv_totalGoodsNum;
    MyListView lv_totalBillTypeNum;
    BaseAdapteraModel<StockChangeDetailBean> goodsNumAdapter,goodsTypeNumAdapter,billTypeNumAdapter;
    /**
     * The goods total rounded half-up to an int and used as every row's progress-bar maximum, e.g.
     * values 10.4 and 20.3 give 30.7, so the maximum is 31 and the rows show progress 10 and 20.
     */
    int totalGoodsIntNum = 0;//总物料
    /**
     * Exact sum of the listed goods values, used as the percentage denominator; it stays null
     * until the first refresh.
     */
    BigDecimal  goodsTotalValue;//总物料
    List<StockChangeDetailBean> goodsTypeBeanList = new ArrayList<StockChangeDetailBean>(0);
    /**
     * Exact sum behind the goods-type percentages; every listed entry counts, including zero or
     * negative values left out of the pie chart.
     */
    BigDecimal totalGoodsType;//总物料类型
    int totalGoodsTypeIntNum = 0;
    List<StockChangeDetailBean> billTypeBeanList = new ArrayList<StockChangeDetailBean>(0);
    BigDecimal totalBillType;//总单据类型
    /**
     * Rounded bill-type total used as the progress-bar maximum, the same way totalGoodsIntNum
     * works for goods.
     */
    int totalBillTypeIntNum;
    /**
     * Each chart is given the type-name and value lists at construction and redrawn with
     * notifyDataSetChanged after those lists are refilled.
     */
    BasePieChart goodsTypeNumByMonthBarChart,billTypeNumChart ;
    /**
     * The selected tab's background is set from this color array, and the other two tabs get the
     * single color below.
     */
    int [] colors = new int[]{0xff909090,Color.WHITE};
    int color = Color.argb(255, 200, 200, 200);
    ToolController toolController;

    /** 系统恢复界面时使用，依赖在 onAttach 中取自宿主 */
    public MainStatisticsFragment() {
    }

    /**
     * After the system recreates the fragment through the no-argument constructor, toolController
     * is still null, so the context and tools are taken from the host activity; a fragment made
     * with the two-argument constructor already has them and skips this.
     */
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        if (toolController == null) {
            this.context = activity;
            this.toolController = ToolController.getToolController(activity, activity);
            storageTool = toolController.getStorageTool();
        }
    }

    /**
     * Takes the tool controller and context directly, so onAttach leaves them alone.
     */
    public MainStatisticsFragment(ToolController toolController, Context context) {
        this.context = context;
        this.toolController = toolController;
        storageTool = toolController.getStorageTool();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before setData, because setData hides tab views and starts a request
        // whose reply fills widgets that initView creates.
        view = inflater.inflate(R.layout.main_statistics_view,container,false);
        initView();
        setData();
        return view;
    }
    /**
     * Each permission map is looked up by menu code, and only the presence of a "View" key
     * matters.
     */
    public void setData(){
        //根据权限显示 GoodsStatistics ，GoodsTypeStatistics ，BillStatistics
        Map<String, AppRoleOperateItemBean> goodsStatisticsOperateMap = toolController.getAppConfig().getOperateByMenuCode("GoodsStatistics");
        Map<String, AppRoleOperateItemBean> goodsTypeStatisticsOperateMap = toolController.getAppConfig().getOperateByMenuCode("GoodsTypeStatistics");
        Map<String, AppRoleOperateItemBean> billStatisticsOperateMap = toolController.getAppConfig().getOperateByMenuCode("BillStatistics");
        boolean goodsStatisticsOperate = goodsStatisticsOperateMap.containsKey("View");
        boolean goodsTypeStatisticsOperate = goodsTypeStatisticsOperateMap.containsKey("View");
        boolean billStatisticsOperate = billStatisticsOperateMap.containsKey("View");
        // The checks run in the order goods, goods type, bill type, and chatType is set only while
        // still null, so the first permitted tab wins; e.g. a role with only goods-type and bill
        // rights starts on goods type. A value kept from an earlier view creation is left as it
        // is.
        if(!goodsStatisticsOperate){
            tv_top_goodsNum.setVisibility(View.GONE);
        }else{
            if(chatType == null)
                chatType = R.id.tv_top_goodsNum;
        }
        if(!goodsTypeStatisticsOperate){
            tv_top_goodsType.setVisibility(View.GONE);
        }else{
            if(chatType == null)
                chatType = R.id.tv_top_goodsType;
        }
        if(!billStatisticsOperate){
            tv_top_billType.setVisibility(View.GONE);
        }else{
            if(chatType == null)
                chatType = R.id.tv_top_billType;
        }
        // No statistics request is sent here; the first one goes out from
        // responseFindWarehouseByUserId once the warehouse reply arrives.
        requestFindWarehouseByUserId();
    }
    /**
     * Order matters here: each dialog is built after the TextView it labels is found, and each pie
     * chart is built after its container is found, using the list fields the refresh methods fill
     * later.
     */
    public void initView(){
        tv_top_goodsNum =  view.findViewById(R.id.tv_top_goodsNum);
        tv_top_goodsNum.setText("物料统计");
        tv_top_goodsNum.setOnClickListener(this);
        tv_top_goodsType =  view.findViewById(R.id.tv_top_goodsType);
        tv_top_goodsType.setText("物料类型统计");
        tv_top_goodsType.setOnClickListener(this);
        tv_top_billType =  view.findViewById(R.id.tv_top_billType);
        tv_top_billType.setText("单据统计");
        tv_top_billType.setOnClickListener(this);
        layout_type = view.findViewById(R.id.layout_type);
        layout_type.setOnClickListener(this);
        PageConfig.setBackGroundColorAndRadius(layout_type,"#00000000",30,1,0xff888888);
        tv_type = view.findViewById(R.id.tv_type);
        // Sets the label to the first choice, matching the default type of 1.
        createTypeDialog();
        tv4 = view.findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tv4.setVisibility(View.GONE);
        layout_endTimer = view.findViewById(R.id.layout_endTimer);
        layout_endTimer.setOnClickListener(this);
        PageConfig.setBackGroundColorAndRadius(layout_endTimer,"#00000000",30,1,0xff888888);
        tv_endTimer = view.findViewById(R.id.tv_endTimer);
        // The request methods split this text at its first "-" into year and month; with no "-",
        // indexOf returns -1 and substring throws.
        nowDate = DateTool.getNowMonth();
        tv_endTimer.setText(nowDate);
        layout_warehouse = view.findViewById(R.id.layout_warehouse);
        layout_warehouse.setOnClickListener(this);
        PageConfig.setBackGroundColorAndRadius(layout_warehouse,"#00000000",30,1,0xff888888);
        tv_warehouse = view.findViewById(R.id.tv_warehouse);
        sn_warehouse = view.findViewById(R.id.sn_warehouse);
        warehouseAdapter = new ArrayAdapter(context,android.R.layout.simple_spinner_item,warehouseNameList);
        sn_warehouse.setAdapter(warehouseAdapter);
        sn_warehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // With an empty warehouseObejctList this get would throw, so it relies on the
                // spinner having no entries beyond that list.
                Warehouse value = warehouseObejctList.get(i);
                if(value.getDatabaseID() == null)
                    warehouseStr= "";
                else
                    warehouseStr = "" + (value.getDatabaseID());
                // Reloads the active view with the new warehouse.
                selectedItem(chatType);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        tv_inOutType = view.findViewById(R.id.tv_inOutType);
        layout_inOutType = view.findViewById(R.id.layout_inOutType);
        layout_inOutType.setOnClickListener(this);
        PageConfig.setBackGroundColorAndRadius(layout_inOutType,"#00000000",30,1,0xff888888);
        layout_inOutType.setOnClickListener(this);
        // Resets outInType to 1 and sets the in/out label, so it has to run after tv_inOutType is
        // found.
        createInOutTypeDialog();
        RadioGroup rg = view.findViewById(R.id.radioGroup);
        // Maps the two radio buttons to outInType 1 and 2; any other checked ID leaves the value
        // unchanged but still reloads.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rad1) {
                    outInType = 1;
                } else if (i == R.id.rad2) {
                    outInType = 2;
                }
                selectedItem(chatType);
            }
        });
        tv_title = view.findViewById(R.id.tv_title);
        /*物料统计图表*/
        layout_totalGoodsNum = view.findViewById(R.id.layout_totalGoodsNum);
        lv_totalGoodsNum = view.findViewById(R.id.lv_totalGoodsNum);
        initGoodsNumView();
        layout_goodsTypeNumByMonth = view.findViewById(R.id.layout_goodsTypeNumByMonth);
        lv_totalGoodsTypeNum = view.findViewById(R.id.lv_totalGoodsTypeNum);
        sv_goodsTypeNum = view.findViewById(R.id.sv_goodsTypeNum);
        /*物料类型统计图表*/
        initGoodsTypeNumView();
        lyout_goodsTypeNumPieChar = view.findViewById(R.id.lyout_goodsTypeNumPieChar);
        // Gets the same goods-type list instances that refreshGoodsTypeNumView clears and refills.
        goodsTypeNumByMonthBarChart = new BasePieChart(toolController,goodsTypeNumTypes,goodsTypeNumDatas,lyout_goodsTypeNumPieChar);
        /*单据类型统计图表*/
        layout_totalBillTypeNumByMonth = view.findViewById(R.id.layout_totalBillTypeNumByMonth);
        lv_totalBillTypeNum = view.findViewById(R.id.lv_totalBillTypeNum);
        initBillTypeNumView();
        lyout_billTypeNumPieChar = view.findViewById(R.id.lyout_billTypeNumPieChar);
        billTypeNumChart = new BasePieChart(toolController,billTypeNumTypes,billTypeNumDatas,lyout_billTypeNumPieChar);
    }

    /**
     * 出入库类型选择框
     */
    private void createInOutTypeDialog(){
        // Sets outInType back to 1 and the label to the first entry, to match the dialog's
        // preselected index 0.
        final String[] inOutTypeSelectStr = new String[]{"入库","出库"};
        outInType = 1;
        tv_inOutType.setText(inOutTypeSelectStr[0]);
        inOutTypeDialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon_main).setTitle("出入库类型").setSingleChoiceItems(inOutTypeSelectStr, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                inOutTypeDialog.dismiss();
                tv_inOutType.setText(inOutTypeSelectStr[which]);
                // The choice is mapped back to a code by its label text, so the labels here and in
                // the comparisons must match.
                if(inOutTypeSelectStr[which].equals("入库"))
                    outInType = 1;
                else  if(inOutTypeSelectStr[which].equals("出库"))
                    outInType = 2;
                selectedItem(chatType);
            }
        }).setNegativeButton("退出", null).create();
    }

    /**
     * 仓库选择框
     * @param textView
     */
    private void createWarehouseDialog(final TextView textView){
        // This local array shadows the warehouseStr field, which is why the field is reached
        // through this or MainStatisticsFragment.this below.
        final String[] warehouseStr = new String[warehouseObejctList.size()];
        for(int i = 0; i < warehouseObejctList.size(); i++){
            Warehouse warehouse = warehouseObejctList.get(i);
            warehouseStr[i] = warehouse.getWarehouseName();
        }
        // Requires a non-empty warehouseObejctList, which the caller checks, and selects the first
        // warehouse; string concatenation turns a null ID into the text "null" here, unlike the
        // spinner listener.
        this.warehouseStr = ""+ (warehouseObejctList.get(0)).getDatabaseID();
        textView.setText(warehouseStr[0]);
        warehouseDialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon_main).setTitle("仓库").setSingleChoiceItems(warehouseStr, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                warehouseDialog.dismiss();
                textView.setText(warehouseStr[which]);
                // The dialog position indexes warehouseObejctList, which works because the name
                // array was built from that list in the same order.
                MainStatisticsFragment.this.warehouseStr = "" + warehouseObejctList.get(which).getDatabaseID();
                selectedItem(chatType);
            }
        }).setNegativeButton("退出", null).create();
    }
    /**
     * Choosing "金额统计" sets type 1 (amounts in 元) and "数量统计" sets type 2 (quantities); the choice
     * changes the request parameter and the unit shown in each row.
     */
    private void createTypeDialog(){
        final String[] typeStr = new String[]{"金额统计", "数量统计"};
        tv_type.setText(typeStr[0]);
        typeDialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon_main).setTitle("仓库").setSingleChoiceItems(typeStr, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                typeDialog.dismiss();
                tv_type.setText(typeStr[which]);
                if(typeStr[which].equals("金额统计"))
                    type = 1;
                else if(typeStr[which].equals("数量统计"))
                    type = 2;
                selectedItem(chatType);
            }
        }).setNegativeButton("退出", null).create();
    }

    //根据用户ID查询仓库(企业仓库）apacheHttp访问
    public void requestFindWarehouseByUserId() {
        Map<String, String> param = toolController.getStorageTool().getRequestParams();
        param.put("apiVersionCode", "1.0");
        // Code 32 routes the reply to responseFindWarehouseByUserId through parseNetData.
        ApacheHttpTool.getHttp(toolController.getAppConfig().getAdress() + "APP/Basics/findAllWarehouseByUserID", param, 32, this, toolController.getContext());
    }
    public void responseFindWarehouseByUserId(Object jsonObjStr ) {
        //{
        //  "message": "消息",
        //  "result": "true",
        //  "data": {
        //    "warehouseList":
        //    [
        //    {
        //      "warehouseName": "NC仓库",
        //      "databaseID": 1
        //    }
        //    ]
        //  }
        List<Warehouse> warehouseList = null;
        // The reply must be a JSON object with a boolean "result"; "data.warehouseList" is read
        // only when result is true.
        JsonObject jsonObj =(JsonObject) new JsonParser().parse(jsonObjStr.toString());
        boolean isResult =  jsonObj.get("result").getAsBoolean();
        if(isResult){
            JsonParser jsonParser = new JsonParser();
            JsonObject data = (JsonObject) jsonParser.parse(jsonObj.get("data").toString());
            Gson gson = new Gson();
            if( data.get("warehouseList")!= null)
                warehouseList = gson.fromJson(data.get("warehouseList").toString(), new TypeToken<List<Warehouse>>() { }.getType());
        }
        // The list is refilled in place before the dialog is built. The dialog reads
        // warehouseObejctList, and the spinner listener indexes into it, so both see the same
        // order. Without warehouses no dialog is built.
        warehouseObejctList.clear();
        if(warehouseList != null) warehouseObejctList.addAll(warehouseList);
        if(!warehouseObejctList.isEmpty()) createWarehouseDialog(tv_warehouse);
        // Runs even when the reply failed or held no warehouses, so the first statistics request
        // is sent either way, with warehouseStr left unchanged.
        selectedItem(chatType);
    }
    /**
     * 初始化物料统计图表
     */
    public void initGoodsNumView(){
        // Rows are read from stockChangeDetailBeanList, the same list handed to the adapter, so
        // getView and getCount agree.
        goodsNumAdapter = new BaseAdapteraModel<StockChangeDetailBean>(toolController.getContext(), R.layout.statistics_goodsnum_item, stockChangeDetailBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StockChangeDetailBean s = stockChangeDetailBeanList.get(position);
                TextView textView = ViewHolder.get(view,R.id.tv_goodsName);
                textView.setText(s.getGoodsName());
                ProgressBar pb = ViewHolder.get(view,R.id.pb);
                // Every row uses the rounded total as its maximum, so a bar's length shows its
                // share of the month's total.
                pb.setMax(totalGoodsIntNum);
                String unit = "";
                // Amount mode shows 元 and quantity mode shows the goods' own unit.
                if(type == 1)
                    unit = "元";
                else if(type == 2)
                    unit = s.getGoodsUnit();
                TextView tv_goodsTotalNum = ViewHolder.get(view,R.id.tv_goodsTotalNum);
                tv_goodsTotalNum.setText(s.getTotalValue() + unit);
                // Progress is the value rounded half-up, e.g. 1609.5 becomes 1610.
                pb.setProgress(s.getTotalValue().setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                //百分比
                double percent = s.getTotalValue().doubleValue()/goodsTotalValue.doubleValue();
                TextView tv_percent = ViewHolder.get(view,R.id.tv_percent);
                tv_percent.setText(CommonUtil.getRoundingNum(percent*100,2) + "%");
                return view;
            }
        };
        lv_totalGoodsNum.setAdapter(goodsNumAdapter);
    }
    /**
     * 刷新图表
     * @param list
     */
    public void refreshGoodsNumView(List<StockChangeDetailBean>  list){
        // Clears in place because goodsNumAdapter holds this list; the sums restart at zero so
        // each refresh reflects only the new reply.
        stockChangeDetailBeanList.clear();
        goodsTotalValue = new BigDecimal(0);
        totalGoodsIntNum = 0;
        if(list != null){
            for(StockChangeDetailBean s:list){
                // Entries without a total value are skipped, which lets getView call methods on
                // getTotalValue without a null check.
                if(s.getTotalValue() != null) {
                    stockChangeDetailBeanList.add(s);
                    goodsTotalValue = goodsTotalValue.add(s.getTotalValue());
                }
            }
            // Only updated for a non-null list; with a null list the view empties and the maximum
            // stays 0.
            totalGoodsIntNum = goodsTotalValue.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        // Tells the list view its data changed so it rebuilds the rows from the refilled list.
        goodsNumAdapter.notifyDataSetInvalidated();
    }
    /**
     * 联网获取数据(物料统计数据)apacheHttp访问
     */
    public void requestTotalGoodsNumByMonth(){
        // All three statistics requests send the same parameters (year, month, in/out type,
        // warehouse, type) and differ only in endpoint and request code.
        Map<String,String> param = storageTool.getRequestParams();
        int suoyinIndex = nowDate.indexOf("-");
        param.put("year",nowDate.substring(0,suoyinIndex));
        param.put("month",nowDate.substring(suoyinIndex+1));
        param.put("outIntype",""+outInType);//出入库类型
        param.put("warehoseIDStr",warehouseStr);//仓库
        param.put("type",""+type);//统计方式
        param.put("apiVersionCode","1.0");
        // Code 4 routes the reply to responseTotalGoodsNumByMonth.
        ApacheHttpTool.getHttp(toolController.getAppConfig().getAdress() + "APP/Statistics/totalGoodsNumByMonth", param, 4, this, toolController.getContext());
    }
    public void responseTotalGoodsNumByMonth(Object jsonResultStr ) {
        //{
        //  "result": true,
        //  "data": {
        //    "list": [
        //      {
        //        "goodsID": 12,
        //        "goodsName": "大理石",
        //        "goodsUnit": "本体",
        //        "totalValue": 1609
        //      }
        //    ]
        //  },
        //  "message": "成功！"
        //}
        TypeToken<List<StockChangeDetailBean>> tokenType = new TypeToken<List<StockChangeDetailBean>>(){};
        // JsonTool.getResponse extracts the "list" entry as a typed list.
        ResultObj resultObj = JsonTool.getResponse(jsonResultStr.toString(),"list",tokenType);
        if(resultObj.getResult()){
            // With a successful reply but no list, nothing is refreshed and the previous rows stay
            // on screen.
            if(resultObj.getData().get("list")!= null){
                List<StockChangeDetailBean>  list= (List<StockChangeDetailBean> ) resultObj.getData().get("list");
                refreshGoodsNumView(list);
            }
        }else{
            PageConfig.showDialog(toolController.getContext(),resultObj.getMessage());
        }
    }

    /**
     * 初始化物料类型统计图表
     */
    public void initGoodsTypeNumView(){
        // Uses the same row layout as the goods view, with a different progress drawable.
        goodsTypeNumAdapter = new BaseAdapteraModel<StockChangeDetailBean>(toolController.getContext(), R.layout.statistics_goodsnum_item, goodsTypeBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StockChangeDetailBean s = goodsTypeBeanList.get(position);
                TextView textView = ViewHolder.get(view,R.id.tv_goodsName);
                textView.setText(s.getGoodsTypeName());
                ProgressBar pb = ViewHolder.get(view,R.id.pb);
                pb.setMax(totalGoodsTypeIntNum);
                pb.setProgressDrawable(PageConfig.getDrawableByResourcesID(toolController.getContext(),R.drawable.progress_bar_drawable2));
                String unit = "";
                // Only amount mode has a unit; quantity mode shows the bare number.
                if(type == 1)
                    unit = "元";
                TextView tv_goodsTotalNum = ViewHolder.get(view,R.id.tv_goodsTotalNum);
                tv_goodsTotalNum.setText(s.getTotalValue() + unit);
                pb.setProgress(s.getTotalValue().setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                //百分比
                double percent = s.getTotalValue().doubleValue()/totalGoodsType.doubleValue();
                TextView tv_percent = ViewHolder.get(view,R.id.tv_percent);
                tv_percent.setText(CommonUtil.getRoundingNum(percent*100,2) + "%");
                return view;
            }
        };
        lv_totalGoodsTypeNum.setAdapter(goodsTypeNumAdapter);
    }
    /**
     * 刷新图表
     * @param list
     */
    public void refreshGoodsTypeNumView(List<StockChangeDetailBean>  list){
        // The three lists are cleared together so the list rows and the pie slices are rebuilt
        // from the same reply.
        goodsTypeBeanList.clear();
        goodsTypeNumDatas.clear();
        goodsTypeNumTypes.clear();
        totalGoodsType= new BigDecimal(0);
        totalGoodsTypeIntNum = 0;
        if(list != null) {
            for (StockChangeDetailBean s : list) {
                // Entries with no type name or no total value are left out of both the list and
                // the chart.
                if(s.getGoodsTypeName() == null ||   s.getTotalValue() == null)
                    continue;
                goodsTypeBeanList.add(s);
                totalGoodsType = totalGoodsType.add(s.getTotalValue());
                // Only positive values become pie slices; e.g. totals 5, 0 and 3 give three rows,
                // two slices and a total of 8.
                if(s.getTotalValue().doubleValue() > 0) {
                    goodsTypeNumTypes.add(s.getGoodsTypeName());
                    float f =  s.getTotalValue().floatValue();
                    goodsTypeNumDatas.add(f);
                }
            }
        }
        // The chart is notified only after its lists are refilled.
        goodsTypeNumByMonthBarChart.notifyDataSetChanged();
        totalGoodsTypeIntNum = totalGoodsType.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        goodsTypeNumAdapter.notifyDataSetInvalidated();
    }

    /**
     * 联网获取数据(物料类型统计数据)apacheHttp访问
     */
    public void requestTotalGoodsTypeNumByMonth(){
        Map<String,String> param = storageTool.getRequestParams();
        int suoyinIndex = nowDate.indexOf("-");
        param.put("year",nowDate.substring(0,suoyinIndex));
        param.put("month",nowDate.substring(suoyinIndex+1));
        param.put("outIntype",""+outInType);//出入库类型
        param.put("warehoseIDStr",warehouseStr);//仓库
        param.put("type",""+type);//统计方式
        param.put("apiVersionCode","1.0");
        // Code 31 routes the reply to responseTotalGoodsTypeNumByMonth.
        ApacheHttpTool.getHttp(toolController.getAppConfig().getAdress() + "APP/Statistics/totalGoodsTypeNumByMonth", param, 31, this, toolController.getContext());
    }

    public void responseTotalGoodsTypeNumByMonth(Object jsonResultStr ) {
        TypeToken<List<StockChangeDetailBean>> tokenType = new TypeToken<List<StockChangeDetailBean>>(){};
        ResultObj resultObj = JsonTool.getResponse(jsonResultStr.toString(),"list",tokenType);
        if(resultObj.getResult()){
                // Unlike the goods reply, a missing list still refreshes, and
                // refreshGoodsTypeNumView then clears the view.
                List<StockChangeDetailBean>  list= (List<StockChangeDetailBean> ) resultObj.getData().get("list");
                refreshGoodsTypeNumView(list);
        }else{
            PageConfig.showDialog(toolController.getContext(),resultObj.getMessage());
        }
    }
    /**
     * 初始化单据类型统计
     */
    public void initBillTypeNumView(){
        // The row code checks for a null total value itself and shows 0 progress and "0%" in that
        // case.
        billTypeNumAdapter = new BaseAdapteraModel<StockChangeDetailBean>(toolController.getContext(), R.layout.statistics_goodsnum_item, billTypeBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StockChangeDetailBean s = billTypeBeanList.get(position);
                TextView textView = ViewHolder.get(view,R.id.tv_goodsName);
                textView.setText(s.getBillTypeName());
                ProgressBar pb = ViewHolder.get(view,R.id.pb);
                pb.setMax(totalBillTypeIntNum);
                pb.setProgressDrawable(PageConfig.getDrawableByResourcesID(toolController.getContext(),R.drawable.progress_bar_drawable3));
                if(s.getTotalValue() != null)
                    pb.setProgress(s.getTotalValue().setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                else
                    pb.setProgress(0);
                String unit = "";
                if(type == 1)
                    unit = "元";
                TextView tv_goodsTotalNum = ViewHolder.get(view,R.id.tv_goodsTotalNum);
                // The text passed to CommonUtil.getValue comes from string concatenation, so it is
                // never null.
                tv_goodsTotalNum.setText(CommonUtil.getValue(s.getTotalValue() + unit,"0"));
                TextView tv_percent = ViewHolder.get(view,R.id.tv_percent);
                if(s.getTotalValue() != null) {
                    //百分比
                    double percent = s.getTotalValue().doubleValue() / totalBillType.doubleValue();

                    tv_percent.setText(CommonUtil.getRoundingNum(percent * 100, 2) + "%");
                }else {
                    tv_percent.setText("0%");
                }
                return view;
            }
        };
        lv_totalBillTypeNum.setAdapter(billTypeNumAdapter);
    }
    /**
     * 刷新图表
     * @param list
     */
    public void refreshBillTypeNumView(List<StockChangeDetailBean>  list){
        billTypeBeanList.clear();
        billTypeNumTypes.clear();
        billTypeNumDatas.clear();
        totalBillType= new BigDecimal(0);
        totalBillTypeIntNum = 0;
        if(list != null) {
            for (StockChangeDetailBean s : list) {
                // Entries with no bill type name or no total value are skipped.
                if(s.getBillTypeName() == null ||   s.getTotalValue() == null)
                    continue;
                billTypeBeanList.add(s);
                totalBillType = totalBillType.add(s.getTotalValue());
                // An entry becomes a pie slice only when CommonUtil.bigDecimalCompareTo returns 1
                // against zero.
                int compareTo =  CommonUtil.bigDecimalCompareTo(s.getTotalValue(),new BigDecimal(0));
                if(compareTo == 1) {
                    billTypeNumTypes.add(s.getBillTypeName());
                    float f =  s.getTotalValue().floatValue();
                    billTypeNumDatas.add(f);
                }
            }
        }
        billTypeNumChart.notifyDataSetChanged();
        // The rounded total is computed after the loop and used as the progress-bar maximum when
        // the rows are redrawn.
        totalBillTypeIntNum = totalBillType.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        billTypeNumAdapter.notifyDataSetInvalidated();
    }

    /**
     * 联网获取数据(单据类型统计数据)apacheHttp访问
     */
    public void requestBillTypeNumByMonth(){
        Map<String,String> param = storageTool.getRequestParams();
        int suoyinIndex = nowDate.indexOf("-");
        param.put("year",nowDate.substring(0,suoyinIndex));
        param.put("month",nowDate.substring(suoyinIndex+1));
        param.put("outIntype",""+outInType);//出入库类型
        param.put("warehoseIDStr",warehouseStr);//仓库
        param.put("type",""+type);//统计方式
        param.put("apiVersionCode","1.0");
        // Code 21 routes the reply to responseBillTypeNumByMonth.
        ApacheHttpTool.getHttp(toolController.getAppConfig().getAdress() + "APP/Statistics/totalBillTypeNumByMonth", param, 21, this, toolController.getContext());
    }

    public void responseBillTypeNumByMonth(Object jsonResultStr ) {
        // This reply is parsed directly with Gson instead of JsonTool; a successful reply without
        // "data.list" leaves the view unchanged.
        JsonObject jsonObj =(JsonObject) new JsonParser().parse(jsonResultStr.toString());
        boolean isResult =  jsonObj.get("result").getAsBoolean();
        if(isResult){
            JsonParser jsonParser = new JsonParser();
            JsonObject data = (JsonObject) jsonParser.parse(jsonObj.get("data").toString());
            Gson gson = new Gson();
            if( data.get("list")!= null) {
                List<StockChangeDetailBean> list = gson.fromJson(data.get("list").toString(), new TypeToken<List<StockChangeDetailBean>>() { }.getType());
                refreshBillTypeNumView(list);
            }
        }else{
            // A failed reply shows a dialog only when it carries a message.
            if(jsonObj.get("message") != null)
                PageConfig.showDialog(toolController.getContext(),jsonObj.get("message").getAsString());
        }
    }
    /**
     * Tabs hidden for lack of permission are GONE and can't be clicked, so only permitted views
     * can be picked here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_top_goodsNum:
                selectedItem(R.id.tv_top_goodsNum);
                break;
            case R.id.tv_top_goodsType:
                selectedItem(R.id.tv_top_goodsType);
                break;
            case R.id.tv_top_billType:
                selectedItem(R.id.tv_top_billType);
                break;
            case R.id.layout_type:
                typeDialog.show();
                break;
            case R.id.layout_endTimer:
                getEndTimer();
                break;
            case R.id.layout_warehouse:
                // Before the warehouse reply, or when it held no warehouses, tapping the warehouse
                // field does nothing.
                if(warehouseDialog != null) warehouseDialog.show();    //仓库列表返回后才有选择框
                break;
            case R.id.layout_inOutType:
                inOutTypeDialog.show();
                break;
        }
    }
    /**
     * Highlights the chosen tab, shows only that view's container, sends its request and records
     * it as chatType, so later filter changes reload the same view. An ID matching no tab changes
     * only the title color.
     */
    public void selectedItem(Integer viewID){
        if(viewID == null)
            return;
        // Resets the shared color each time before the unselected tabs are painted with it.
        color = 0xff909090;
        tv_title.setTextColor(Color.parseColor("#FF11ce33"));
        switch (viewID){
            case R.id.tv_top_goodsNum:
                PageConfig.setTextViewBackgroundColors(tv_top_goodsNum,colors);
                PageConfig.setTextViewBackgroundColor(tv_top_goodsType,color);
                PageConfig.setTextViewBackgroundColor(tv_top_billType,color);
                layout_totalGoodsNum.setVisibility(View.VISIBLE);
                sv_goodsTypeNum.setVisibility(View.GONE);
                layout_totalBillTypeNumByMonth.setVisibility(View.GONE);
                // The request is asynchronous, so the new chatType is set before any reply comes
                // back.
                requestTotalGoodsNumByMonth();
                chatType = R.id.tv_top_goodsNum;
                tv_title.setText("前十物料汇总统计");
                break;
            case R.id.tv_top_goodsType:
                PageConfig.setTextViewBackgroundColor(tv_top_goodsNum,color);
                PageConfig.setTextViewBackgroundColors(tv_top_goodsType,colors);
                PageConfig.setTextViewBackgroundColor(tv_top_billType,color);
                layout_totalGoodsNum.setVisibility(View.GONE);
                sv_goodsTypeNum.setVisibility(View.VISIBLE);
                layout_totalBillTypeNumByMonth.setVisibility(View.GONE);
                requestTotalGoodsTypeNumByMonth();
                chatType = R.id.tv_top_goodsType;
                tv_title.setText("物料类型汇总统计");
                break;
            case R.id.tv_top_billType:
                PageConfig.setTextViewBackgroundColor(tv_top_goodsNum,color);
                PageConfig.setTextViewBackgroundColor(tv_top_goodsType,color);
                PageConfig.setTextViewBackgroundColors(tv_top_billType,colors);
                layout_totalGoodsNum.setVisibility(View.GONE);
                sv_goodsTypeNum.setVisibility(View.GONE);
                layout_totalBillTypeNumByMonth.setVisibility(View.VISIBLE);
                requestBillTypeNumByMonth();
                chatType = R.id.tv_top_billType;
                tv_title.setText("单据类型汇总统计");
                break;
        }
    }

    /**
     * A network error causes no change on this screen; the previous data stay visible.
     */
    @Override
    public void doErrorNet(int requestId) {

    }

    /**
     * Starting a request also causes no change on this screen.
     */
    @Override
    public void doRequestNet(int requestId) {

    }

    /**
     * Maps codes 4, 31 and 21 the same way as parseNetData, but has no code for warehouses and no
     * check for an empty reply.
     */
    public void responseCode(Object jsonStr, int requestCode) {
        if(requestCode == 4)
            responseTotalGoodsNumByMonth(jsonStr);
        else if(requestCode == 31)
            responseTotalGoodsTypeNumByMonth(jsonStr);
        else if(requestCode == 21)
            responseBillTypeNumByMonth(jsonStr);
    }


    /**
     * Offers year-month choices from twenty years back to the current year, starting at the
     * current date rather than the month shown.
     */
    public  void getEndTimer(){
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String newEndString = DateTool.getMonthStringFromDate(date);
                TextView textView = MainStatisticsFragment.this.tv_endTimer;
                // Choosing the month already shown returns early, so no request is sent.
                if (textView.getText().toString().trim().equals(newEndString)) {
                    return;
                }
                textView.setText(newEndString);
                nowDate = newEndString;
                // Reloads the active view for the new month.
                selectedItem(chatType);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH).setCancelText("取消").setSubmitText("确定").setContentSize(20).setTitleSize(20) .setOutSideCancelable(true).setTextColorCenter(Color.BLACK).setTitleColor(Color.BLACK).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE) .setRange(Calendar.getInstance().get(Calendar.YEAR)-20, Calendar.getInstance().get(Calendar.YEAR)) .isCenterLabel(false).build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * 按请求码分发网络返回的数据
     * @param jsonStr
     * @param requestCode
     */
    @Override
    public void parseNetData(Object jsonStr, int requestCode) {
        // The codes here must match the ones passed to getHttp: 4 goods, 31 goods type, 21 bill
        // type, 32 warehouses. A code with no match is ignored. Only the warehouse reply is passed
        // on as the raw object; the others are converted to String first. A failed request
        // arrives as "" and leaves the screen as it was.
        if("".equals(jsonStr)) return;
        // Each response method parses the reply as JSON, so an empty or non-JSON reply with a
        // matching code fails there.
        if(requestCode == 4)
            responseTotalGoodsNumByMonth(jsonStr.toString());
        else if(requestCode == 31)
            responseTotalGoodsTypeNumByMonth(jsonStr.toString());
        else if(requestCode == 21)
            responseBillTypeNumByMonth(jsonStr.toString());
        else if(requestCode == 32)
            responseFindWarehouseByUserId(jsonStr);
    }
}
