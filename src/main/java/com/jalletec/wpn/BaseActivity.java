/*
 * Common base for the app's activities. onCreate registers each activity with ActivityCollector
 * and runs initConfig. initConfig takes the storage and config objects from ToolController,
 * restores the saved user, caches screen metrics in SharedStatic and, while AppConfig.BASE_ADDRESS
 * is empty, builds the server URLs from preferences. The static mContext is overwritten by every
 * activity's initConfig, and hideProgress and showTotal rely on it. One mDialog per activity backs
 * the progress helpers, and onDestroy ends the whole process when isDestroy is true.
 */
package com.jalletec.wpn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalletec.wpn.Tool.ActivityCollector;
import com.jalletec.wpn.Tool.AppConfig;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.db.DatabaseHelper;
import com.jalletec.wpn.model.hb_model.HbUser;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.PreferencesUtil;
import com.jalletec.wpn.util.SharedStatic;

import java.text.DecimalFormat;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity {
    protected DatabaseHelper mDatabaseHelper;
    protected FragmentManager mFragmentManager;
    protected PreferencesUtil mPreferencesUtil;
    @SuppressLint("StaticFieldLeak")
	public static Context mContext;// 窗口对象
    protected ApplicationEx app;
    protected DisplayMetrics dm;
    protected DecimalFormat df;
    /**
     * When a subclass sets this to true, onDestroy kills the whole process.
     */
    protected boolean isDestroy=false;

    /**
     * Created lazily by initProgress and then reused for the rest of the activity's life.
     */
    protected Dialog mDialog;

    protected JSONObject limit;

    protected ToolController toolController;
    protected StorageTool storageTool;
    protected AppConfig appConfig;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把当前activity添加到activity集合
        ActivityCollector.addActivity(this);
        initConfig(savedInstanceState);
    }

    public void initConfig(Bundle savedInstanceState) {
        df = new DecimalFormat("0.00");
        // The ToolController must be obtained first, because the storage tool, config, preferences
        // and database below all come from it.
        toolController = ToolController.getToolController(this, this);
        storageTool = toolController.getStorageTool();
        appConfig = toolController.getAppConfig();

        mPreferencesUtil = storageTool.getPreferencesUtil();
        mDatabaseHelper = storageTool.getDatabaseHelper();

        // Restores the user that onSaveInstanceState stored under "user_key", so a recreated
        // activity keeps the same user.
        if (savedInstanceState != null) {
            storageTool.setUser((HbUser) savedInstanceState.getSerializable("user_key"));
        }

        // dm is only filled once per activity instance.
        if (dm == null) {
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        mContext = this;
        app =   ApplicationEx.getInstance();
        // Every new activity pushes its own storage tool into the application object, replacing
        // the previous one.
        app.setStorageTool(storageTool);
        getMetric();
        mFragmentManager = getSupportFragmentManager();

        // Runs only while BASE_ADDRESS is empty. Once the first activity sets it, later activities
        // keep the same URLs.
        if(CommonUtil.isEmpty(AppConfig.BASE_ADDRESS)){
            String ip = mPreferencesUtil.getRoot();
            // A non-empty root becomes a path segment, so root "api" gives "/api". An empty root
            // adds nothing.
            if (!ip.equals("")) {
                ip = "/" + ip;
            }

            String address;
            // With ip "host", port "8080" and root "api", this gives "host:8080/api". With no port
            // it gives "host/api".
            if (CommonUtil.isEmpty(mPreferencesUtil.getPort())) {
                address = mPreferencesUtil.getIp() + ip;
            } else {
                address = mPreferencesUtil.getIp() + ":" + mPreferencesUtil.getPort() + ip;
            }

            if (address.split("/").length == 1) {
                address += ip;
            }

            AppConfig.WEB_ADDRESS = "http://" + address + "/";
            AppConfig.BASE_ADDRESS = "http://" + address + "/";
            AppConfig.XT_ADDRESS = "http://" + address + "/";
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The user is only saved when one is set. initConfig reads it back under the same key.
        if (storageTool.getUser() != null) {
            outState.putSerializable("user_key", storageTool.getUser());
        }
        super.onSaveInstanceState(outState);
    }

    protected void forcedShow(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An ordinary destroy ends here. Only when isDestroy is true does the process get killed.
        if(!isDestroy){
            return;
        }
        //结束应用程序
        Process.killProcess(Process.myPid());
    }

    //打开菊花
    protected void initProgress(int resId) {
        // Creates the dialog only on the first call. Later calls do nothing, so a dismissed dialog
        // is not shown again, unlike the String overload.
        if (mDialog == null) {
            mDialog = createDialog(getString(resId));
        }
    }

    /**
     * Builds the progress dialog and shows it at once. It is cancelable by back but not by outside
     * touches, and its window alpha is 0.8. An empty message keeps the layout's own text.
     */
    public Dialog createDialog(String message) {
        final Dialog alertDialog = new Dialog(this, R.style.idialog);
        alertDialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_view, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog);
        if (CommonUtil.isNotEmpty(message)) {
            tvMessage.setText(message);
        }
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // 设置透明度
        lp.alpha = 0.8f;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    //打开菊花
    protected void initProgress(String text) {
        // Reuses the existing dialog, so text passed on later calls is ignored and the first
        // call's text stays.
        if (mDialog == null) {
            mDialog = createDialog(text);
        } else {
            mDialog.show();
        }
    }

    //关闭菊花
    protected void hideProgress(){
        if (mDialog != null) {
            // The finishing check uses the static mContext, which is the most recently created
            // activity.
            Activity a = (Activity) mContext;
            if (null != a) {
                if (!a.isFinishing())
                {
                    mDialog.dismiss();
                }
            }
        }
    }

    private void getMetric() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        SharedStatic.mScreenWidth = displayMetrics.widthPixels;
        SharedStatic.mScreenHeight = displayMetrics.heightPixels;
        // Integer division: a screen 1080 px wide gives 2, and widths under 480 px give 0.
        SharedStatic.screen = SharedStatic.mScreenWidth / 480;
    }

    protected void showIsEmptyError() {
    	
    }


    protected void showInputMethodManager(InputMethodManager imm, View view) {
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public void showTotal(String msg) {
        CommonUtil.showToast(mContext, msg);
    }

    public interface OnDialogCall {
        void setOnCall(boolean value);
    }
}
