// Stand-in for the scanner terminal vendor's SDK class com.barcode.BarcodeUtility (a device, not
// served by any registry). It only keeps the settings the app makes; on a real terminal the scan
// arrives as the broadcast named in setScanResultBroadcast.
package com.barcode;

import android.content.Context;

public class BarcodeUtility {

    public enum ModuleType { BARCODE_1D, BARCODE_2D }

    private static BarcodeUtility instance;

    private int outputMode;
    private String resultAction;
    private String resultExtra;
    private ModuleType openModule;
    private boolean scanning;
    private boolean releaseScan;
    private boolean failureBroadcast;
    private boolean continuousScan;
    private boolean failureSound;
    private boolean successSound;
    private boolean enter;

    public static synchronized BarcodeUtility getInstance() {
        if (instance == null) {
            instance = new BarcodeUtility();
        }
        return instance;
    }

    public void setOutputMode(Context context, int mode) {
        outputMode = mode;
    }

    public void setScanResultBroadcast(Context context, String action, String extra) {
        resultAction = action;
        resultExtra = extra;
    }

    public void open(Context context, ModuleType type) {
        openModule = type;
    }

    /**
     * No scan is started and no broadcast is sent here; the flag only turns true if open was
     * called earlier with the same module type.
     */
    public void startScan(Context context, ModuleType type) {
        scanning = openModule == type;
    }

    public void stopScan(Context context, ModuleType type) {
        scanning = false;
    }

    public void setReleaseScan(Context context, boolean release) {
        releaseScan = release;
    }

    public void setScanFailureBroadcast(Context context, boolean enable) {
        failureBroadcast = enable;
    }

    public void enableContinuousScan(Context context, boolean enable) {
        continuousScan = enable;
    }

    public void enablePlayFailureSound(Context context, boolean enable) {
        failureSound = enable;
    }

    public void enablePlaySuccessSound(Context context, boolean enable) {
        successSound = enable;
    }

    public void enableEnter(Context context, boolean enable) {
        enter = enable;
    }
}
