/*
 * Works with a system scanner service through broadcasts. ClickDown and ClickUp, which take a View
 * so they can serve as click handlers, broadcast the start and cancel actions. The result
 * broadcast is caught by a receiver registered in onCreate and unregistered in onDestroy, which
 * passes the trimmed text to the abstract doBarcode. Because the receiver stays registered for the
 * whole activity lifetime, results are also handled while the activity is paused.
 */
package com.jalletec.wpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

public abstract class BaseXBBarcodeActivity extends BaseActivity {

    private static final String SCANNER_CTRL_FILE = "/sys/devices/platform/scan_se955/se955_state";
    public static final String SCANNER_OUTPUT_MODE = "SCANNER_OUTPUT_MODE";

    public static final String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";
    public static final String SCN_CUST_ACTION_START = "android.intent.action.SCANNER_BUTTON_DOWN";
    public static final String SCN_CUST_ACTION_CANCEL = "android.intent.action.SCANNER_BUTTON_UP";
    public static final String SCN_CUST_EX_SCODE = "scannerdata";

    /**
     * Sends the start action, and ClickUp sends the cancel action, so a press and a release should
     * be paired.
     */
    public void ClickDown(View v) {
        try {
            Intent in = new Intent(SCN_CUST_ACTION_START);
            sendBroadcast(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClickUp(View v) {
        Intent in = new Intent(SCN_CUST_ACTION_CANCEL);
        sendBroadcast(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register broadcast receiver for data
        IntentFilter filter = new IntentFilter(SCN_CUST_ACTION_SCODE);
        registerReceiver(mSamDataReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSamDataReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, so the call is guarded.
            try {
                unregisterReceiver(mSamDataReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver mSamDataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only the scanner data action is handled. The text is trimmed so that leading or
            // trailing whitespace never reaches doBarcode.
            if (action.equals(SCN_CUST_ACTION_SCODE)) {
                String ss = intent.getStringExtra(SCN_CUST_EX_SCODE);
                doBarcode(ss.trim());
            }
        }
    };

    /**
     * Receives the trimmed scan text, possibly while the activity is not in the foreground.
     */
    protected abstract void doBarcode(String code);
}
