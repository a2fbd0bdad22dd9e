/*
 * Shows the printer help page in a full-screen activity with no title bar. A WebView loads a page
 * under AppConfig.WEB_ADDRESS with JavaScript and DOM storage turned on, and a close text finishes
 * the activity.
 */
package com.example.appprinterdemo.PrintTool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalletec.wpn.Tool.AppConfig;

import com.example.appprinterdemo.R;

/**
 * 帮助文档WebView
 */

public class PrinterHelperWebView extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appprinter_helper_view);
        initView();
    }

    private void initView(){
        WebView webView = (WebView) findViewById(R.id.web);
        // The plain WebViewClient set below makes link clicks load inside this WebView instead of
        // opening a browser app.
        WebSettings webSettings = webView.getSettings();
        // 1.设置支持javascript(使获取h5代码中的值)
        webSettings.setJavaScriptEnabled(true);
        // 2.使某些对象可以自动打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 3.设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
        // 4.设置监听
        webView.setWebViewClient(new WebViewClient());
        // 5.添加存储客户端属性
        webSettings.setDomStorageEnabled(true);
        // 6.加载url
        webView.loadUrl(AppConfig.WEB_ADDRESS + "wms/PrinterHepler");

        // tvRight acts as the close button. Finishing returns control to the activity that started
        // this screen with request code 102.
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrinterHelperWebView.this.finish();
            }
        });
    }
}
