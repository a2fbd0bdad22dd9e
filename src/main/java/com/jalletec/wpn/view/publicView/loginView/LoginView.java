/*
 * Login screen that collects group code, username and password (a scanned barcode can fill the
 * username), requires the license checkbox, and saves the entries to preferences before contacting
 * the server. Submitting first calls APP/appIsLogined with tag 31; if the account already has a
 * session the user is asked whether to force login, then APP/appLogin runs with tag 27, and on
 * success the user, menus and role items are stored and MainView opens. This activity is the
 * HttpResultDao for both requests, and the integer tag given to ApacheHttpTool.getHttp selects the
 * branch in parseNetData, doErrorNet and doRequestNet. The license dialog appears automatically
 * until a login succeeds.
 */
package com.jalletec.wpn.view.publicView.loginView;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.util.JsonResponseData;
import com.google.gson.Gson;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ActivityTool;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.CheckPermission;
import com.jalletec.wpn.Tool.FileTool;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.ToolClass;
import com.jalletec.wpn.bean.AppRoleOperateItemBean;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;
import com.jalletec.wpn.response.LoginResponse;
import com.jalletec.wpn.response.ResultObj;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.publicView.organizationRegiset.RegisetLicenseDialog;
import com.jalletec.wpn.view.publicView.organizationRegiset.RegisetView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：登录
 */

public class LoginView extends BarcodeActivity implements OnClickListener, ApacheHttpTool.HttpResultDao {

    private EditText edt_username, edt_pwd,edt_groupCode;
    private LinearLayout callMe;
    private IntentData data;
    private Button btn_submit, but_name;
    private CheckBox cb_isChecked, isRememberPassWord;
    private ImageButton img_set;
    private TextView tv_register;
    private TextView tv_license;
    private List<ToolClass> iconLocalPath = new ArrayList<ToolClass>(0);
    private long mPressedTime = 0;
    int loadedCount = 0;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_view2);
        // Null when no "data" extra was passed, which showDialog checks before reading it.
        data = (IntentData) getIntent().getSerializableExtra("data");
        CheckPermission.checkPermission(this);
        showDialog();
        initView();
        // 注册登录 协议
        initLicenseDialog();
        // 第一次登录时弹出登录协议框
        checkIsFrist();

    }

    /**
     * 当登录失效，跳转到登录页面弹出提示窗
     */
    public void showDialog() {
        if (data != null && data.getLoginInvalid()) {
            PageConfig.showDialog(this, "登录失效请重新登录!", null);
        }
    }

    RegisetLicenseDialog regisetLicenseDialog;

    // 初始化登录协议框
    public void initLicenseDialog() {
        OnClickListener disagreeListener, agreeListener;
        // Both buttons close the dialog and set the agreement checkbox, so the choice decides
        // whether doSubmit proceeds; cb_isChecked is read at click time, after initView has
        // assigned it.
        disagreeListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_isChecked.setChecked(false);
                regisetLicenseDialog.closeDialog();
            }
        };
        agreeListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_isChecked.setChecked(true);
                regisetLicenseDialog.closeDialog();
            }
        };
        regisetLicenseDialog = new RegisetLicenseDialog(this, toolController, disagreeListener, agreeListener);
    }

    private void checkIsFrist() {
        // 标志第一次进入登录的变量
        boolean isTrue = storageTool.getPreferencesUtil().getBoolean("fristLogin", true);
        // fristLogin defaults to true and is set false only after a successful appLogin, so the
        // dialog reappears on each visit until then.
        if (isTrue) {
            regisetLicenseDialog.showDialog();
            cb_isChecked.setChecked(false);
        } else
            cb_isChecked.setChecked(true);
    }

    // 初始化
    private void initView() {
        callMe = (LinearLayout) findViewById(R.id.call_me);
        edt_groupCode = (EditText) findViewById(R.id.edt_groupCode);
        edt_groupCode.setText(appConfig.getGroupCode());
        but_name = (Button) findViewById(R.id.but_name);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_username.setText(mPreferencesUtil.getUserName());
        btn_submit = (Button) findViewById(R.id.btn_submit);
        img_set = (ImageButton) findViewById(R.id.img_set);
        tv_register = (TextView) findViewById(R.id.tv_register);
        edt_pwd = (EditText) findViewById(R.id.edt_pwd);
        isRememberPassWord = (CheckBox) findViewById(R.id.isRememberPassWord);
        boolean isCheck = mPreferencesUtil.getIsRememberPassWord();
        isRememberPassWord.setChecked(isCheck);
        // The password is prefilled only when remember-password was checked, although doSubmit
        // stores it on every submit.
        if (isCheck)
            edt_pwd.setText(mPreferencesUtil.getPassword());

        tv_license = (TextView) findViewById(R.id.tv_license);
        tv_license.setOnClickListener(this);
        cb_isChecked = (CheckBox) findViewById(R.id.cb_isChecked);
        callMe.setOnClickListener(this);
        img_set.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        but_name.setOnClickListener(this);
    }

    @Override
    protected void doBarcode(String barcode) {
        // Called by BarcodeActivity with the result of a scan started from but_name.
        edt_username.setText(barcode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.but_name:// 扫码
                startScan();
                break;
            case R.id.call_me: {
                Intent intent = new Intent();
                // ACTION_CALL dials without the dialer step and needs the CALL_PHONE permission at
                // runtime.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "000-0000-0000"));
                startActivity(intent);
                break;
            }
            // The settings icon and the register link both open RegisetView.
            case R.id.img_set:
            case R.id.tv_register:
                doSet();
                break;
            case R.id.tv_license:
                regisetLicenseDialog.showDialog();
                break;
        }
    }

    public void doSubmit() {
        // Checks run in order: agreement, then non-empty trimmed username, then password; the
        // first failure stops the submit.
        if (!cb_isChecked.isChecked()) {
            PageConfig.showDialog(toolController.getContext(), "请同意并勾选服务条款");
            return;
        }
        String name = edt_username.getText().toString().trim();
        String pwd = edt_pwd.getText().toString().trim();

        if (CommonUtil.isEmpty(name)) {
            CommonUtil.showToast(this, "用户名不能为空！");
            edt_username.requestFocus();
            return;
        }
        if (CommonUtil.isEmpty(pwd)) {
            CommonUtil.showToast(this, "密码不能为空！");
            edt_pwd.requestFocus();
            return;
        }
        // Values are saved before the check because checkUserLogined and requestLogin read them
        // back from preferences, not from the fields.
        mPreferencesUtil.setUserName(name);
        mPreferencesUtil.setPassword(pwd);
        mPreferencesUtil.setIsRememberPassWord(isRememberPassWord.isChecked());
        // The group code is stored untrimmed, unlike the username and password.
        appConfig.setGroupCode(""+edt_groupCode.getText());
        checkUserLogined();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only logs: the 300 case prints the array lengths, other codes print the array
        // references.
        if (requestCode == 300) {
            Log.i("wytings", "--------------requestCode == 300->" + requestCode + "," + permissions.length + "," + results.length);
        } else {
            Log.i("wytings", "--------------requestCode != 300->" + requestCode + "," + permissions + "," + results);
        }
    }

    // 跳转到注册界面
    private void doSet() {

        IntentController.intoActivityViewForResult(LoginView.this,
                null, RegisetView.class.getName(), 6);
    }

    // 判断是否为用户登录
    public void checkUserLogined() {
        String username = storageTool.getPreferencesUtil().getUserName();
        String password = storageTool.getPreferencesUtil().getPassword();
        String companyCode = appConfig.getGroupCode();
		// Any empty stored value reopens LoginView instead of sending a request.
		if (username.equals("") || password.equals("") || companyCode.equals("")) {
			IntentController.intoActivityView(LoginView.this, null, LoginView.class.getName());
			return;
		}

        Map map = storageTool.getRequestParams();
        map.put("username", username);
        map.put("password", password);
        // Tag 31 routes the reply to the session-check branch of parseNetData.
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/appIsLogined", map, 31, this, mContext);
    }

    // 用户从登录界面，登录到首页
    private void requestLogin() {
        // The progress shown here is hidden at the start of parseNetData.
        initProgress("Loading");
        Map map = storageTool.getRequestParams();
        map.put("username", storageTool.getPreferencesUtil().getUserName());
        map.put("password", storageTool.getPreferencesUtil().getPassword());
        ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/appLogin", map, 27, this, mContext);
    }

    /* 两秒内连按两次返回键退出程序 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. a press at 10000 ms with mExitTime 0 shows the toast and records 10000; a
            // second press at 11500 is within 2000 ms and closes all activities via ActivityTool.
            // Returning true consumes the key, so back never just pops this screen.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityTool.cleanAllActivity();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void enterMainView() {

        Intent intent = new Intent(this, MainView.class);
        startActivity(intent);
        // Finishing after starting MainView keeps back from returning to the login screen.
        this.finish();
    }

    @Override
    public void doErrorNet(int tag) {
        // Only the tags this screen sends get a message; other tags are ignored.
        if (tag == 1 || tag == 27 || tag == 31) {
            CommonUtil.showToast(mContext, "网络连接失败，请查看网络设置");
        }
    }

    @Override
    public void doRequestNet(int tag) {
        // Only tag 1 reports a failed request; tags 27 and 31 show nothing here.
        if (tag == 1) {
            CommonUtil.showToast(mContext, "请求失败，请重试！");
        }
    }

    @Override
    public void parseNetData(Object result, int tag) {
        // Hidden first so the indicator disappears on every reply, including failures.
        hideProgress();
        String jsonData = result.toString();
        Gson gson = new Gson();
        // An empty body counts as a network failure and goes to doErrorNet with the same tag.
        if (jsonData.equals("")) {    //请求失败
            doErrorNet(tag);
            return;
        }

        // 登录接口
        if (tag == 27) {
            // 登录数据转换成实体类
            LoginResponse data = gson.fromJson(jsonData, LoginResponse.class);
            if (data.isOk()) {

                List<Mob_AuthMenuList> menus = data.getMob();
                List<AppRoleOperateItemBean> roleOperateItems = data.getRoleOperateItems();

                // The user is kept both in the static SharedStatic.user and in storage via
                // storageTool.
                SharedStatic.user = data.getUser();
                // 存用户
                storageTool.setUser(data.getUser());

                appConfig.setMenu(menus);
                appConfig.setRoleOperateItems(roleOperateItems);

                // Clearing fristLogin stops checkIsFrist from showing the license dialog on later
                // visits.
                storageTool.getPreferencesUtil().putBoolean("fristLogin", false);

                // Unlike enterMainView, this does not finish LoginView, so it stays beneath
                // MainView.
                startActivity(new Intent(this, MainView.class));
            } else {
                CommonUtil.showToast(mContext, data.getErr());
            }

        }
        // 读写文件
        else if (tag == 1) {
            JsonResponseData loginData = gson.fromJson(jsonData, JsonResponseData.class);
            if (loginData.isOk()) {
                // After a successful tag-1 reply, Out.txt under FileTool.Files_Out_PATH is deleted
                // if present.
                File deliverFile = new File(FileTool.Files_Out_PATH + "Out.txt");
                if (deliverFile.exists())
                    deliverFile.delete();
            }
        }
        // 获取图片
        else if (tag == 27) {
            List<Integer> list = (List) gson.fromJson(jsonData, List.class);
            if (list != null)
                loadedCount++;
            if (loadedCount == iconLocalPath.size()) {
                enterMainView();
            }
        }

        // 登录验证
        else if (tag == 31) {

            ResultObj loggedInResult = gson.fromJson(jsonData, ResultObj.class);
            // A true result means the account already has a session, and confirming the dialog
            // forces a new login; otherwise requestLogin runs without asking.
            if (loggedInResult.getResult()) {
                PageConfig.showDialog(this, "该用户已经登录，是否强制登录!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLogin();
                    }
                });
            } else {
                requestLogin();

            }

        }
    }
}
