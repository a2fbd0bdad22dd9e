/*
 * Builds a search panel whose filter rows are chosen by the caller's map, and turns the user's
 * choices back into request parameters in that same map. Each key with a non-null value makes its
 * row visible. Construction inflates the layout, wires the visible rows, then asks the server for
 * lookup lists. The reply reaches parseNetData, and responseCode refills the spinner lists in
 * place so their adapters refresh. Because http() merges the stored request parameters and an API
 * version into the map, getSelect later returns those entries alongside the filter values.
 */
package com.jalletec.wpn.view.partView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.bean.BillTypeBean;
import com.jalletec.wpn.bean.GoodsTypeBean;
import com.jalletec.wpn.bean.UserBean;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.util.DateTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for its own lookup request, so the reply comes back through parseNetData;
 * the error and start callbacks do nothing.
 */
public class ShearchView implements ApacheHttpTool.HttpResultDao {
    Context context;
    View partView;
    //单据类型下拉选
    public Spinner sn_billType, sn_goodsType, sn_auditStatus, sn_user, sn_warningType, sn_warehouse;
    /**
     * Each row is looked up and made visible only when its key is present in the map; rows for
     * absent keys are never touched, and their fields stay null.
     */
    LinearLayout layout_goodsType, layout_auditStatus, layout_billType, layout_user, layout_warningType, layout_warehouse;
    /**
     * These rows are public so outside code can reach them, but like the others they are null
     * unless their key was in the map.
     */
    public LinearLayout layout_startTimer, layout_endTimer, layout_billCode, layout_goodsName, layout_goodsSpec, layout_goodsCode;
    public TextView tv_startTimer, tv_endTimer, tv_submit;
    /**
     * getSelect reads these as they are, so an empty input becomes an empty-string parameter
     * rather than a missing one.
     */
    EditText edt_billCode, et_goodsName, edt_goodsSpec, edt_goodsCode;
    /**
     * Each adapter wraps one of the string lists below by reference, so responseCode can refill
     * that list in place and call notifyDataSetChanged instead of building a new adapter.
     */
    ArrayAdapter billTypeAdapter, goodsTypeAdapter, auditStatusAdapter, userBeanAdapter, warningTypeAdapter, warehouseAdapter;
    /**
     * Bean lists run parallel to their label lists: spinner position i is bean index i. Once data
     * arrives, index 0 is the added catch-all entry with database ID 0.
     */
    List<BillTypeBean> billTypeBeanList = new ArrayList<>();
    List<String> listObject = new ArrayList<>();
    /**
     * These are fixed labels, and getSelect sends the selected position, so their order defines
     * the number the server receives.
     */
    List<String> billStatusList = new ArrayList<>();
    List<UserBean> userBeanList = new ArrayList<>();
    List<String> userBeanStrList = new ArrayList<>();
    List<GoodsTypeBean> goodsTypeList = new ArrayList<>();
    List<String> goodsTypeStrList = new ArrayList<>();
    List<String> warningTypeList = new ArrayList<>();
    List<Warehouse> warehouseList = new ArrayList<>();
    List<String> warehouseStrList = new ArrayList<>();
    /**
     * Shared with the caller: it selects which filters appear, carries the lookup request's
     * parameters, and is filled and returned by getSelect.
     */
    Map<String, String> map;
    StorageTool storageTool;

    /**
     * initViews runs before http() so every adapter exists before a reply can call
     * notifyDataSetChanged on it.
     */
    public ShearchView(StorageTool tool, Context context, Map<String, String> map) {
        this.context = context;
        this.storageTool = tool;
        this.map = map;
        // Inflated without a parent; callers take the result through getView() and place it
        // themselves.
        partView = LayoutInflater.from(this.context).inflate(R.layout.dialog_shearch, null);
        initViews();
        http();
    }

    public View getView() {
        return partView;
    }

    /**
     * Keys are tested by value, so a key mapped to null counts as absent. Spinner adapters are
     * attached over lists that may still be empty until the lookup reply arrives.
     */
    public void initViews() {
        if (map.get("billType") != null) {
            layout_billType = (LinearLayout) partView.findViewById(R.id.layout_billType);
            layout_billType.setVisibility(View.VISIBLE);
            sn_billType = (Spinner) partView.findViewById(R.id.sn_billType);
            // listObject is empty at this point; responseCode fills it from the server's bill type
            // list.
            billTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, listObject);
            initBillTypeSpinner();
        }
        if (map.get("billCode") != null) {
            layout_billCode = (LinearLayout) partView.findViewById(R.id.layout_billCode);
            layout_billCode.setVisibility(View.VISIBLE);
            edt_billCode = (EditText) partView.findViewById(R.id.edt_billCode);
        }
        if (map.get("auditStatus") != null) {
            // Clearing first keeps the labels from doubling if initViews runs again.
            billStatusList.clear();
            billStatusList.add("全部");
            billStatusList.add("未审核");
            billStatusList.add("审核未通过");
            billStatusList.add("审核通过");
            layout_auditStatus = (LinearLayout) partView.findViewById(R.id.layout_auditStatus);
            layout_auditStatus.setVisibility(View.VISIBLE);
            sn_auditStatus = (Spinner) partView.findViewById(R.id.sn_auditStatus);
            auditStatusAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, billStatusList);
            initAuditStatusSpinner();
        }
        if (map.get("receiverID") != null) {
            layout_user = (LinearLayout) partView.findViewById(R.id.layout_user);
            layout_user.setVisibility(View.VISIBLE);
            sn_user = (Spinner) partView.findViewById(R.id.sn_user);
            userBeanAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, userBeanStrList);
            initUserSpinner();
        }
        if (map.get("warningType") != null) {
            warningTypeList.clear();
            warningTypeList.add("全部");
            warningTypeList.add("低于警戒位");
            warningTypeList.add("高于警戒位");
            layout_warningType = (LinearLayout) partView.findViewById(R.id.layout_warningType);
            layout_warningType.setVisibility(View.VISIBLE);
            sn_warningType = (Spinner) partView.findViewById(R.id.sn_warningType);
            warningTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, warningTypeList);
            // Unlike the other spinners this one has no init method; its fixed list needs no
            // server data.
            sn_warningType.setAdapter(warningTypeAdapter);
        }
        if (map.get("warehouseID") != null) {
            layout_warehouse = (LinearLayout) partView.findViewById(R.id.layout_warehouse);
            layout_warehouse.setVisibility(View.VISIBLE);
            sn_warehouse = (Spinner) partView.findViewById(R.id.sn_warehouse);
            warehouseAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, warehouseStrList);
            initWarehouseSpinner();
        }
        if (map.get("startDate") != null) {
            layout_startTimer = (LinearLayout) partView.findViewById(R.id.layout_startTimer);
            layout_startTimer.setVisibility(View.VISIBLE);
            tv_startTimer = (TextView) partView.findViewById(R.id.tv_startTimer);
            // The initial start text comes from DateTool.getLastMonth(), while a picked date is
            // formatted with getStringFromDate; getSelect sends whichever text is showing.
            tv_startTimer.setText(DateTool.getLastMonth());
            layout_startTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStartTimer();
                }
            });
        }
        if (map.get("endDate") != null) {
            layout_endTimer = (LinearLayout) partView.findViewById(R.id.layout_endTimer);
            layout_endTimer.setVisibility(View.VISIBLE);
            tv_endTimer = (TextView) partView.findViewById(R.id.tv_endTimer);
            // The end date defaults to today's date through DateTool.Data2Str.
            tv_endTimer.setText(DateTool.Data2Str(new Date()));
            layout_endTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getEndTimer();
                }
            });
        }
        if (map.get("goodsType") != null) {
            layout_goodsType = (LinearLayout) partView.findViewById(R.id.layout_goodsType);
            layout_goodsType.setVisibility(View.VISIBLE);
            sn_goodsType = (Spinner) partView.findViewById(R.id.sn_goodsType);
            goodsTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, goodsTypeStrList);
            // The adapter is set over an empty list; the lookup reply supplies the goods types.
            sn_goodsType.setAdapter(goodsTypeAdapter);
        }
        if (map.get("goodsName") != null) {
            layout_goodsName = (LinearLayout) partView.findViewById(R.id.layout_goodsName);
            layout_goodsName.setVisibility(View.VISIBLE);
            et_goodsName = (EditText) partView.findViewById(R.id.et_goodsName);
        }
        if (map.get("goodsCode") != null) {
            layout_goodsCode = (LinearLayout) partView.findViewById(R.id.layout_goodsCode);
            layout_goodsCode.setVisibility(View.VISIBLE);
            edt_goodsCode = (EditText) partView.findViewById(R.id.edt_goodsCode);
        }
        if (map.get("goodsSpec") != null) {
            layout_goodsSpec = (LinearLayout) partView.findViewById(R.id.layout_goodsSpec);
            layout_goodsSpec.setVisibility(View.VISIBLE);
            edt_goodsSpec = (EditText) partView.findViewById(R.id.edt_goodsSpec);
        }
        // The submit button is looked up whatever the map holds; no listener is attached here.
        tv_submit = (TextView) partView.findViewById(R.id.tv_submit);
    }

    public void initBillTypeSpinner() {
        sn_billType.setAdapter(billTypeAdapter);
    }

    /**
     * The listener is empty, because the choice is read later by position in getSelect.
     */
    public void initAuditStatusSpinner() {
        sn_auditStatus.setAdapter(auditStatusAdapter);
        sn_auditStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void initUserSpinner() {
        sn_user.setAdapter(userBeanAdapter);
    }

    public void initWarehouseSpinner() {
        sn_warehouse.setAdapter(warehouseAdapter);
    }

    //得到所有数据库数据
    public void http() {
        // The filter keys already in the map are sent with the lookup request, and the merged
        // parameters stay in the map afterwards.
        map.putAll(storageTool.getRequestParams());
        map.put("apiVersionCode", "1.0");
        // Request code 32 tags this call, and parseNetData only reacts to that code.
        ApacheHttpTool.getHttp(storageTool.getAppConfig().getAdress() + "APP/Basics/findBasics", map, 32, this, context);
    }

    public void responseCode(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = null;
        try {
            // A malformed reply, or one whose top level is not a JSON object, is swallowed here
            // and leaves object null, which ends the method below.
            object = (JsonObject) parser.parse(data);
        } catch (Exception e) {

        }
        if (object == null) {
            return;
        }
        // Only a true result fills lists; otherwise every spinner keeps the entries it already
        // had.
        if (object.get("result").getAsBoolean()) {
            // The data element is serialized and parsed again to get it as a JsonObject.
            data = object.get("data").toString();
            JsonObject dataObject = (JsonObject) parser.parse(data);
            Gson gson = new Gson();
            // A list is filled only when its filter is shown and the reply carries the matching
            // array; a missing array leaves the earlier entries in place.
            if (map.get("billType") != null && dataObject.get("billTypeList") != null) {
                List<BillTypeBean> list = gson.fromJson(dataObject.get("billTypeList").toString(), new TypeToken<List<BillTypeBean>>() {
                }.getType());
                //单据类型选择
                billTypeBeanList.clear();
                listObject.clear();
                // With two server types A and B, the bean list becomes [catch-all, A, B] and the
                // spinner shows three labels, where position 2 maps to B.
                BillTypeBean baseData = new BillTypeBean();
                baseData.setBillTypeName("全部");
                baseData.setDatabaseID(0);
                billTypeBeanList.add(baseData);
                billTypeBeanList.addAll(list);
                for (BillTypeBean typeBean : billTypeBeanList) {
                    listObject.add(typeBean.getBillTypeName());
                }
                // The adapter reads listObject directly, so this call is enough to show the new
                // labels.
                billTypeAdapter.notifyDataSetChanged();
            }
            //选择经手人
            if (map.get("receiverID") != null && dataObject.get("userList") != null) {
                List<UserBean> list = gson.fromJson(dataObject.get("userList").toString(), new TypeToken<List<UserBean>>() {
                }.getType());
                userBeanList.clear();
                userBeanStrList.clear();
                // The catch-all user with ID 0 keeps spinner positions aligned with userBeanList,
                // as in the bill type block.
                UserBean userBean = new UserBean();
                userBean.setRealName("全部");
                userBean.setDatabaseID(0);
                userBeanList.add(userBean);
                userBeanList.addAll(list);
                for (UserBean typeBean : userBeanList) {
                    userBeanStrList.add(typeBean.getRealName());
                }
                userBeanAdapter.notifyDataSetChanged();
            }
            if (map.get("goodsType") != null && dataObject.get("goodsTypeList") != null) {
                List<GoodsTypeBean> list = gson.fromJson(dataObject.get("goodsTypeList").toString(), new TypeToken<List<GoodsTypeBean>>() {
                }.getType());
                goodsTypeList.clear();
                goodsTypeStrList.clear();
                // The goods type list gets the same catch-all entry with ID 0 at index 0.
                GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
                goodsTypeBean.setGoodsTypeName("全部");
                goodsTypeBean.setDatabaseID(0);
                goodsTypeList.add(goodsTypeBean);
                goodsTypeList.addAll(list);
                for (GoodsTypeBean typeBean : goodsTypeList) {
                    goodsTypeStrList.add(typeBean.getGoodsTypeName());
                }
                goodsTypeAdapter.notifyDataSetChanged();
            }
            if (map.get("warehouseID") != null && dataObject.get("warehouseList") != null) {
                List<Warehouse> list = gson.fromJson(dataObject.get("warehouseList").toString(), new TypeToken<List<Warehouse>>() {
                }.getType());
                warehouseList.clear();
                warehouseStrList.clear();
                // The catch-all warehouse gets ID 0, which getSelect sends when it is chosen.
                Warehouse goodsTypeBean = new Warehouse();
                goodsTypeBean.setWarehouseName("全部");
                goodsTypeBean.setDatabaseID(0);
                warehouseList.add(goodsTypeBean);
                warehouseList.addAll(list);
                for (Warehouse typeBean : warehouseList) {
                    warehouseStrList.add(typeBean.getWarehouseName());
                }
                warehouseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Overwrites each present key with the current choice and returns the same map object. Since
     * the written values are never null, later calls still find every key.
     */
    public Map<String, String> getSelect() {
        if (map.get("auditStatus") != null) {
            // The position itself is the value: choosing the fourth label (index 3) sends "3", and
            // the first label sends "0".
            Integer auditStatus = 0;
            auditStatus = sn_auditStatus.getSelectedItemPosition();
            map.put("auditStatus", "" + auditStatus);
        }
        // A spinner whose list has not come yet has no selection (-1); its filter keeps the value
        // already in the map.
        if (map.get("billType") != null && sn_billType.getSelectedItemPosition() >= 0) {
            // The spinner position indexes the parallel bean list, so picking B from [catch-all,
            // A, B] sends B's database ID, while the catch-all sends "0".
            BillTypeBean typeModel = billTypeBeanList.get(sn_billType.getSelectedItemPosition());
            map.put("billType", "" + typeModel.getDatabaseID());
        }
        if (map.get("receiverID") != null && sn_user.getSelectedItemPosition() >= 0) {
            UserBean userBean = userBeanList.get(sn_user.getSelectedItemPosition());
            map.put("receiverID", "" + userBean.getDatabaseID());
        }
        if (map.get("warehouseID") != null && sn_warehouse.getSelectedItemPosition() >= 0) {
            Warehouse typeModel = warehouseList.get(sn_warehouse.getSelectedItemPosition());
            map.put("warehouseID", "" + typeModel.getDatabaseID());
        }
        if (map.get("billCode") != null) {
            // Concatenating with "" turns the Editable into its plain text.
            map.put("billCode", "" + edt_billCode.getText());
        }
        if (map.get("startDate") != null) {
            // The date strings are sent exactly as displayed, with no check that the start comes
            // before the end.
            map.put("startDate", "" + tv_startTimer.getText());
        }
        if (map.get("endDate") != null) {
            map.put("endDate", "" + tv_endTimer.getText());
        }
        if (map.get("goodsType") != null && sn_goodsType.getSelectedItemPosition() >= 0) {
            GoodsTypeBean typeModel = goodsTypeList.get(sn_goodsType.getSelectedItemPosition());
            map.put("goodsType", "" + typeModel.getDatabaseID());
        }
        if (map.get("goodsName") != null) {
            map.put("goodsName", "" + et_goodsName.getText());
        }
        if (map.get("goodsSpec") != null) {
            map.put("goodsSpec", "" + edt_goodsSpec.getText());
        }
        if (map.get("goodsCode") != null) {
            map.put("goodsCode", "" + edt_goodsCode.getText());
        }
        if (map.get("warningType") != null) {
            // Like the audit status, the warning type is sent as the selected index, so "0" is the
            // first label.
            Integer auditStatus = 0;
            auditStatus = sn_warningType.getSelectedItemPosition();
            map.put("warningType", "" + auditStatus);
        }
        return map;
    }

    //开始的时间回调
    public void getStartTimer() {
        // Each tap builds a new picker; its listener writes the confirmed date into tv_startTimer.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only confirming a date changes the text; cancelling or tapping outside keeps the
                // previous value for getSelect.
                String time = DateTool.getStringFromDate(date);
                tv_startTimer.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR))
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // The picker opens at today's date, not at the date already shown. Its year range runs
        // from twenty years back up to the current year.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    //结束的时间回调
    public void getEndTimer() {
        // Mirrors the start picker but writes into tv_endTimer; nothing ties the end date to the
        // chosen start date.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateTool.getStringFromDate(date);
                tv_endTimer.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR))
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void parseNetData(Object result, int requestCode) {
        // Other request codes are ignored; the result is converted to a string before parsing.
        if (requestCode == 32) {
            responseCode(result.toString());
        }
    }

    /**
     * A failed lookup leaves the spinner lists unchanged, so rows that never received data keep
     * their initial map values in getSelect.
     */
    @Override
    public void doErrorNet(int requestCode) {

    }

    /**
     * Nothing is shown or changed while the lookup request is running.
     */
    @Override
    public void doRequestNet(int requestCode) {

    }

}
