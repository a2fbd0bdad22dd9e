/*
 * Wraps an Android Dialog that shows a license web page and two buttons whose click handlers come
 * from the caller. The constructor builds the dialog, sizes it through PageConfig, enables
 * JavaScript and DOM storage, loads the app config address followed by "License", and attaches the
 * listeners. showDialog and closeDialog then only change its visibility.
 */
package com.jalletec.wpn.view.publicView.organizationRegiset;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.ToolController;

public class RegisetLicenseDialog {
    Context context;
    ToolController toolController;
    Dialog mDialog;
    View view;
    TextView tv_ok;
    TextView tv_cancel;
    View.OnClickListener leftButtonListener;
    View.OnClickListener rightButtonListener;

    /**
     * Either listener may be null; that button is then left without a click handler.
     */
    public RegisetLicenseDialog(Context context, ToolController toolController, View.OnClickListener leftButtonListener, View.OnClickListener rightButtonListener) {
        this.context = context;
        this.toolController = toolController;
        this.leftButtonListener = leftButtonListener;
        this.rightButtonListener = rightButtonListener;
        // Built once here. showDialog and closeDialog reuse this dialog and its WebView, so the
        // page loads once per instance.
        createDialog();
    }
    private void createDialog(){
        mDialog = new Dialog(context, R.style.app_printer_styles_iDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null root because the dialog supplies the parent when
        // setContentView is called.
        view = inflater.inflate(R.layout.regiset_license_dialog, null);
        mDialog.setContentView(view);
        // 设置布局
        PageConfig.setmDialogSize(context, mDialog, 0.5, 0.8);
        // 设置点击对话框外部可以取消显示
        mDialog.setCanceledOnTouchOutside(true);
        // initView needs the inflated view, so it must follow the inflate and setContentView calls
        // above.
        initView();
    }

    private void initView() {

        WebView webView= view.findViewById(R.id.web);
        WebSettings settings = webView.getSettings();
        //加载需要显示的网页
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView rather than passing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        settings.setDomStorageEnabled(true);
        // The URL is plain string concatenation: if getAdress returns a base ending in a slash,
        // the page requested is that base followed by License.
        webView.loadUrl(toolController.getAppConfig().getAdress() + "License");

        tv_cancel = view.findViewById(R.id.tv_cancel);
        if (leftButtonListener != null)
            tv_cancel.setOnClickListener(leftButtonListener);

        tv_ok = view.findViewById(R.id.tv_ok);
        if (rightButtonListener != null)
            tv_ok.setOnClickListener(rightButtonListener);
    }


    private void setmDialogSize(Dialog mDialog) {
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }
    public void showDialog() {
        mDialog.show();
    }
    public void closeDialog() {
        // hide keeps the dialog and its WebView alive, unlike dismiss, so a later showDialog
        // reuses them without building the page again.
        mDialog.hide();
    }
}
