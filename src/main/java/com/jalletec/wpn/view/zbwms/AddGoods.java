/*
 * Collects the fields of a new goods record and posts it to the server. On creation it fetches the
 * goods-type list, and handling that reply fetches the unit list. Each SingleChoiceDialog is built
 * only when its own list reply has been handled. All three requests use this activity as their
 * callback, and parseNetData tells them apart by request code. Submitting reads the text fields
 * plus the selected index of each dialog. A successful save returns result code 259 to the caller
 * and closes the screen.
 */
package com.jalletec.wpn.view.zbwms;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.ApplicationEx;
import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.JsonTool;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.bean.GoodsTypeBean;
import com.jalletec.wpn.bean.GoodsUnitBean;
import com.jalletec.wpn.customView.SingleChoiceDialog;
import com.jalletec.wpn.response.ResultObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddGoods extends BaseActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao{
    EditText ed_goodsName;
    EditText ed_goodsCode;
    EditText ed_goodsSpec;
    EditText ed_maxNum;
    EditText ed_minNum;
    TextView tv_goodsUnit;
    TextView tv_goodsType;
    Button btn_add_roll;
    /**
     * Filled only by responseFindAllGoodUnit. The unit dialog is built over this same list, so its
     * selected index points into it.
     */
    List<GoodsUnitBean> unitListBean = new ArrayList(0);
    SingleChoiceDialog<GoodsUnitBean> goodsUnitBeanDialog = null;
    SingleChoiceDialog goodsTypeBeanDialog;

    /**
     * Filled only by responseFindAllGoodType and shared with goodsTypeBeanDialog, which is built
     * over it.
     */
    List<GoodsTypeBean> goodsTypeBeanList= new ArrayList(0);
    private TextView title;
    private LinearLayout tvRight;
    RelativeLayout layout_goodsUnit;
    RelativeLayout layout_goodsType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zbwms_add_goods_view);
        initView();
        // Only the type list is requested here. The unit request starts from
        // responseFindAllGoodType, so units always load after types.
        requestFindAllGoodType();
    }

    /**
     * Looks up the views and routes the submit button, the close area and both picker rows to
     * onClick. It must run before any reply is handled, because the response handlers pass
     * tv_goodsType and tv_goodsUnit to the dialogs as the views that show the choice.
     */
    public void initView() {
        title = (TextView)findViewById(R.id.title);
        title.setText("添加物料");
        tvRight = (LinearLayout)findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        ed_goodsName = (EditText) findViewById(R.id.ed_goodsName);
        ed_goodsCode = (EditText) findViewById(R.id.ed_goodsCode);
        ed_goodsSpec = (EditText) findViewById(R.id.ed_goodsSpec);
        ed_maxNum = (EditText) findViewById(R.id.ed_maxNum);
        ed_minNum = (EditText) findViewById(R.id.ed_minNum);
        tv_goodsUnit = (TextView) findViewById(R.id.tv_goodsUnit);
        tv_goodsUnit.setOnClickListener(this);
        tv_goodsType = (TextView) findViewById(R.id.tv_goodsType);
        tv_goodsType.setOnClickListener(this);
        layout_goodsUnit = (RelativeLayout)findViewById(R.id.layout_goodsUnit);
        layout_goodsUnit.setOnClickListener(this);
        layout_goodsType = (RelativeLayout)findViewById(R.id.layout_goodsType);
        layout_goodsType.setOnClickListener(this);
        btn_add_roll = (Button)findViewById(R.id.btn_add_roll);
        btn_add_roll.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_add_roll :
                requestAddGood();
                break;
            case R.id.layout_goodsType :
                // goodsTypeBeanDialog is assigned only in responseFindAllGoodType, so it exists
                // only after the type response has been handled; until then the tap does nothing.
                if(goodsTypeBeanDialog != null) goodsTypeBeanDialog.show();
                break;
            case R.id.layout_goodsUnit :
                // goodsUnitBeanDialog is assigned only in responseFindAllGoodUnit, after both list
                // responses have been handled; until then the tap does nothing.
                if(goodsUnitBeanDialog != null) goodsUnitBeanDialog.show();
                break;
            case R.id.tvRight :
                finish();
                break;
        }
    }

    /**
     * Asks for every unit using the stored request parameters, and the reply comes back under
     * request code 13002. It is called only from responseFindAllGoodType.
     */
    public void requestFindAllGoodUnit() {
        Map params = storageTool.getRequestParams();
        ApacheHttpTool.getHttp(appConfig.getAdress() +"APP/Basics/findAllUnit",params,13002,this,this);
    }

    /**
     * Expects an object with a boolean result and a data object holding a list. When result is
     * false or list is absent, nothing is added, but the dialog is still built, over an empty
     * list. In that case requestAddGood refuses to submit.
     */
    public void responseFindAllGoodUnit(Object data) {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(data.toString());
        if(jsonObject.get("result").getAsBoolean()) {
            JsonObject jDataObject = (JsonObject) new JsonParser().parse(jsonObject.get("data").toString());
            Gson gson = new Gson();
            if(jDataObject.get("list") != null){
                List<GoodsUnitBean> list = gson.fromJson(jDataObject.get("list").toString(), new TypeToken<List<GoodsUnitBean>>() {}.getType());
                unitListBean.addAll(list);
            }
        }
        goodsUnitBeanDialog  = new SingleChoiceDialog(this,"计量单位");
        // tv_goodsUnit shows the chosen entry's goodsUnitName.
        goodsUnitBeanDialog.createInOutTypeDialog(unitListBean,0, tv_goodsUnit, "goodsUnitName",null);
    }

    public void requestFindAllGoodType() {
        Map params = storageTool.getRequestParams();
        ApacheHttpTool.getHttp(appConfig.getAdress() +"APP/Basics/findAllGoodType",params,56,this,this);
    }

    /**
     * Parses the types the same way responseFindAllGoodUnit parses units. The unit request is sent
     * before the type dialog is built, so it goes out even when result is false.
     */
    public void responseFindAllGoodType(Object data) {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(data.toString());
        if(jsonObject.get("result").getAsBoolean()) {
            JsonObject jDataObject = (JsonObject) new JsonParser().parse(jsonObject.get("data").toString());
            Gson gson = new Gson();
            if(jDataObject.get("list") != null){
                List<GoodsTypeBean> list = gson.fromJson(jDataObject.get("list").toString(), new TypeToken<List<GoodsTypeBean>>() {}.getType());
                goodsTypeBeanList.addAll(list);
            }
        }
        requestFindAllGoodUnit();
        goodsTypeBeanDialog  = new SingleChoiceDialog(this,"物料类型");
        goodsTypeBeanDialog.createInOutTypeDialog(goodsTypeBeanList,0, tv_goodsType, "goodsTypeName",null);
    }

    /**
     * Builds the add request from the form. An empty goods code stops everything before sending,
     * and because of the trim, "  " counts as empty. Name, spec and both inventory limits are sent
     * as typed, even when empty.
     */
    public void requestAddGood() {
        Map params = storageTool.getRequestParams();
        params.put("goodsName",ed_goodsName.getText().toString().trim());
        String sGoodsCode = ed_goodsCode.getText().toString().trim();
        if(sGoodsCode.equals("")){
            PageConfig.showDialog(this,"请输入物料编码");
            return;
        }
        params.put("goodsCode",sGoodsCode);
        params.put("goodsSpec",ed_goodsSpec.getText().toString().trim());
        params.put("maxInventory",ed_maxNum.getText().toString().trim() );
        params.put("minInventory",ed_minNum.getText().toString().trim());
        // The selected index must be a valid position in the list the dialog was built from,
        // because the dialog is built with that same list. Until both lists have come, nothing
        // is sent.
        if(goodsTypeBeanList.isEmpty() || unitListBean.isEmpty()){
            PageConfig.showDialog(this,"请选择物料类型和计量单位");
            return;
        }
        GoodsTypeBean goodsTypeBean = goodsTypeBeanList.get(goodsTypeBeanDialog.getSelectedIndex());
        GoodsUnitBean goodsUnitBean = unitListBean.get(goodsUnitBeanDialog.getSelectedIndex());
        // The type is sent as its database ID, while the unit is sent by its name rather than an
        // ID.
        params.put("goodsType",""+goodsTypeBean.getDatabaseID());
        params.put("goodsUnit",goodsUnitBean.getGoodsUnitName());
        // Posted under request code 58, which parseNetData routes to responseAddGood.
        ApacheHttpTool.postHttp(appConfig.getAdress() +"APP/Basics/addGood",params,58,this,this);
    }

    /**
     * On success it shows a toast on the application context, since the activity finishes right
     * after, and hands result code 259 to the caller. On failure it shows the server's message in
     * a dialog and keeps the form so the user can correct it and resubmit.
     */
    public void responseAddGood(Object data) {
        ResultObj ro = JsonTool.intoObject(data.toString(),ResultObj.class);
        if(ro.getResult()) {
            PageConfig.showToast(ApplicationEx.getContext(),"提交成功！");
            setResult(259);
            finish();
        }else {
            PageConfig.showDialog(this,ro.getMessage());
        }
    }

    @Override
    public void parseNetData(Object data, int SOURCE) {
        // These codes must match the ones passed in the requests: 58 for add, 13002 for units and
        // 56 for types. A failed request arrives as "".
        if("".equals(data)) {
            CommonUtil.showToast(this, "请求失败！");
            return;
        }
        // Any other code is ignored.
        if(SOURCE == 58) {
            responseAddGood(data);
        }else if(SOURCE == 13002) {
            responseFindAllGoodUnit(data);
        }else if(SOURCE == 56) {
            responseFindAllGoodType(data);
        }
    }

    @Override
    public void doErrorNet(int SOURCE) {

    }

    @Override
    public void doRequestNet(int SOURCE) {

    }

}
