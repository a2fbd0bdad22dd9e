/*
 * Organization registration screen. It collects group name, group code, contact name, phone and
 * email, and it requires the terms checkbox before it sends anything. The register request carries
 * request code 9. The HTTP callback parseNetData uses that code to route the reply to
 * responseRegiset, which on success shows the server message and then opens the login screen. The
 * terms can be read in a RegisetLicenseDialog, and its two buttons set or clear the checkbox and
 * close the dialog.
 */
package com.jalletec.wpn.view.publicView.organizationRegiset;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.AppConfig;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.response.ResultObj;
import com.jalletec.wpn.view.publicView.loginView.LoginView;

import java.util.Map;

public class RegisetView extends BaseActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {


    TextView tv_toLogin;
    EditText ed_groupName, ed_groupCode, ed_liaisonName, ed_phoneName, ed_Email;
    Button bt_submit;
    CheckBox cb_isChecked;
    TextView tv_license;
    // 服务条款协议
    RegisetLicenseDialog regisetLicenseDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regiset_view);
        initView();
        // 协议弹窗
        initDialog();
    }
    // 初始化试图
    private void initView() {
        tv_toLogin = findViewById(R.id.tv_toLogin);
        tv_toLogin.setOnClickListener(this);

        ed_groupName = findViewById(R.id.ed_groupName);
        ed_groupCode = findViewById(R.id.ed_groupCode);
        ed_liaisonName = findViewById(R.id.ed_liaisonName);
        ed_phoneName = findViewById(R.id.ed_phoneName);
        ed_Email = findViewById(R.id.ed_Email);

        tv_license = findViewById(R.id.tv_license);
        tv_license.setOnClickListener(this);

        cb_isChecked = findViewById(R.id.cb_isChecked);
        bt_submit = findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toLogin:
                // Finishing this activity returns to whatever screen started it, rather than
                // opening a new login screen.
                finish(); break;
            case R.id.tv_license:
                regisetLicenseDialog.showDialog();
                break;
            case R.id.bt_submit:
                requestRegiset();
                break;
        }
    }

    public void showLicenseDialog() {
        // Alternative terms prompt using plain text from AppConfig. The disagree button clears the
        // checkbox and the agree button sets it, the same effect as the web dialog's buttons.
        String license = AppConfig.getTermsOfService();

        DialogInterface.OnClickListener onClickListenerLeft = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cb_isChecked.setChecked(false);
            }
        };
        DialogInterface.OnClickListener onClickListenerRight = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cb_isChecked.setChecked(true);
            }
        };
        // 展示提示框
        PageConfig.showDialog(toolController.getContext(), "服务条款", license, null, "不同意", onClickListenerLeft, "同意", onClickListenerRight);
    }

    public void initDialog() {
        // The left (disagree) button clears the checkbox and the right (agree) button sets it;
        // both then hide the dialog so it can be shown again.
        View.OnClickListener leftButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_isChecked.setChecked(false);
                regisetLicenseDialog.closeDialog();
            }
        };
        View.OnClickListener rightButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_isChecked.setChecked(true);
                regisetLicenseDialog.closeDialog();
            }
        };
        regisetLicenseDialog = new RegisetLicenseDialog(this, toolController, leftButtonListener, rightButtonListener );
    }

    public void requestRegiset() {
        // The base parameter map comes from the storage tool, and the form values are added on top
        // of it. The fields are not validated here; only the checkbox can stop the request.
        Map params = toolController.getStorageTool().getRequestParams();
        params.put("groupName",PageConfig.getTextViewValue(ed_groupName));
        params.put("groupCode",PageConfig.getTextViewValue(ed_groupCode));
        params.put("liaisonName",PageConfig.getTextViewValue(ed_liaisonName));
        params.put("phone",PageConfig.getTextViewValue(ed_phoneName));
        params.put("mail",PageConfig.getTextViewValue(ed_Email));
        params.put("registerWay", "2");
        // With the terms unchecked, a prompt is shown and no request or progress indicator is
        // started.
        if(cb_isChecked.isChecked() == false) {
            PageConfig.showDialog(toolController.getContext(), "请同意并勾选服务条款");
            return ;
        }
        this.initProgress("提交中..");
        // Request code 9 tags this call so parseNetData can tell its response apart from others.
        ApacheHttpTool.getHttp(toolController.getAppConfig().getEntryAdress() + "register", params, 9, this, this);
    }

    public void responseRegiset(Object responseDate) {
        this.hideProgress();
        // A null response shows nothing further; the progress indicator has already been hidden.
        if (responseDate != null) {
            ResultObj resultObj = ToolController.getJsonTool().intoObject(responseDate.toString(), ResultObj.class);
            // On success, the server message is shown, and confirming it opens the login activity.
            if (resultObj.getResult()) {
                PageConfig.showDialog(toolController.getContext(), resultObj.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到登录界面
                        IntentController.intoActivityView(toolController.getContext(), null, LoginView.class.getName());
                    }
                });
            }else {
                // On failure, a dialog appears only when the server supplied a message; otherwise
                // the screen stays as it is.
                if (resultObj.getMessage() != null)
                    PageConfig.showDialog(toolController.getContext(), resultObj.getMessage());
            }

        }
    }


    @Override
    public void parseNetData(Object responseDate, int requestCode) {
        this.hideProgress();
        // Only request code 9 is handled; responses carrying any other code are ignored after the
        // progress indicator is hidden.
        if (requestCode == 9) {
            responseRegiset(responseDate);
        }
    }

    @Override
    public void doErrorNet(int requestCode) {

    }

    @Override
    public void doRequestNet(int requestCode) {

    }
}
