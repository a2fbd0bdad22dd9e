/*
 * Turns barcode scans into calls to the abstract doBarcode, using one of three back ends chosen by
 * the constant scanType. Type 1 drives a ScanDevice, type 2 opens a camera capture activity, and
 * type 3 drives a BarcodeUtility 2D module. Subclasses call startScan, which passes through the
 * camera permission check before goScan. Camera results come back through onActivityResult, and
 * hardware results come back as SCAN_ACTION broadcasts. The receiver is registered in onResume and
 * unregistered in onPause, so broadcast results are only handled while the activity is in the
 * foreground. Both paths log the code and drop empty ones before doBarcode.
 */
package com.jalletec.wpn;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.device.ScanDevice;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.barcode.BarcodeUtility;
import com.jalletec.wpn.bean.AppRoleOperateItemBean;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.zxinglite.WeChatCaptureActivity;

import java.util.Map;

public abstract class BarcodeActivity extends BaseActivity {
    public Map<String, AppRoleOperateItemBean> operatesMap = null;

    /**
     * Broadcast action that mScanReceiver listens for, and that the type 3 module is told to send
     * each result under.
     */
    private static final String SCAN_ACTION = "scan.rcv.message";

    // 指定估扫描类型
    private static final Integer scanType = 2;
    /**
     * Created only in onCreate when scanType is 1, and otherwise stays null.
     */
    ScanDevice scanDevice;
    /**
     * Created only in onCreate when scanType is 3.
     */
    BarcodeUtility barcodeUtility = null;

    /**
     * Subclasses start a scan here rather than in goScan, so that the camera path only runs once
     * the permission check has passed.
     */
    protected void startScan() {
        checkPermission();
    }

    /**
     * Type 1 stops an open scan before starting a new one. Type 2 launches the capture activity
     * with request code 17, which onActivityResult matches. Type 3 stops and restarts the 2D
     * module. Any exception is logged and swallowed, so the caller never learns that a scan failed
     * to start.
     */
    public void goScan() {
        try {
            if (scanType == 1) {
                if (scanDevice.isScanOpened()) {
                    scanDevice.stopScan();
                }
                scanDevice.startScan();
            } else if (scanType == 2) {
                Intent it = new Intent(mContext, WeChatCaptureActivity.class);
                startActivityForResult(it, 17);
            } else if (scanType == 3) {
               if(barcodeUtility != null) {
                   barcodeUtility.stopScan(mContext, BarcodeUtility.ModuleType.BARCODE_2D);
                   barcodeUtility.startScan(mContext, BarcodeUtility.ModuleType.BARCODE_2D);
               }

            }
        }catch (Exception e){
            CommonUtil.writeExceptionToLog("扫描异常=="+e.toString());
        }
    }

    /**
     * Only type 2 needs the camera. On API 23 and above, a missing grant triggers a request with
     * code 300, and the scan then starts from onRequestPermissionsResult. In every other case
     * goScan runs at once.
     */
    private void checkPermission() {

        if (Build.VERSION.SDK_INT >= 23 && scanType==2) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 300);
            } else {
                goScan();
            }
        } else {
            goScan();
            Log.i("wytings", "------------- Build.VERSION.SDK_INT < 23 ------------");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the user denies the permission, no scan starts and only the log line below runs.
        if (requestCode == 300) {
            // The scanner opens only once the camera is allowed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            }
            Log.i("wytings", "--------------requestCode == 300->" + requestCode + "," + permissions.length + "," + grantResults.length);
        } else {
            Log.i("wytings", "--------------requestCode != 300->" + requestCode + "," + permissions + "," + grantResults);
        }
    }
    /**
     * Receives each non-empty code, either from the capture activity result or from the broadcast
     * receiver.
     */
    protected abstract void doBarcode(String code);
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture that returns no Intent ends here, before getStringExtra would be called on
        // null.
        if (data == null)
            return;

        // The extra key "barocode" is the same one the receiver reads and the type 3 setup
        // registers, so renaming it means changing all of them.
        if (requestCode == 17 && data.getStringExtra("barocode") != null) {
            String code = data.getStringExtra("barocode");
            CommonUtil.writeExceptionToLog("Test=="+code);
            if(CommonUtil.isEmpty(code)){
                return;
            }
            doBarcode(code);
        }
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String barcodeStr = "";
            // Type 1 sends raw bytes plus a length, and only that many bytes are decoded with the
            // default charset; a 20-byte buffer with length 13 gives a 13-byte string.
            if (scanType == 1) {
                byte[] barcode = intent.getByteArrayExtra("barocode");
                int barcodelen = intent.getIntExtra("length", 0);
                byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
                barcodeStr = new String(barcode, 0, barcodelen);
            } else if (scanType == 2 || scanType == 3) {
                barcodeStr = intent.getStringExtra("barocode");
            }
            CommonUtil.writeExceptionToLog("Test=="+barcodeStr);
            if(CommonUtil.isEmpty(barcodeStr)){
                return;
            }
            doBarcode(barcodeStr);
            // Stops the device after a code has been handled. An empty code returns earlier, so
            // the scanner is left running in that case.
            if (scanType == 1) {
                scanDevice.stopScan();
            } else if (scanType == 3) {

                barcodeUtility.stopScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover back ends that were never created for the current scanType.
        if (scanType == 1 && scanDevice != null) {
            scanDevice.stopScan();
        } else if (scanType == 3 && barcodeUtility != null) {
            barcodeUtility.stopScan(mContext, BarcodeUtility.ModuleType.BARCODE_2D);
        }
        // Paired with registerReceiver in onResume, so each pause and resume cycle registers the
        // receiver once and removes it once.
        unregisterReceiver(mScanReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCAN_ACTION);
        registerReceiver(mScanReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is already this activity here, because super.onCreate ran initConfig. For type
        // 3 the module is told to deliver each result as a SCAN_ACTION broadcast under the key
        // "barocode", which mScanReceiver reads. Continuous scanning, the success and failure
        // sounds and the enter key are all switched off.
        if (scanType == 1) {
            scanDevice = new ScanDevice();
            // 广播方式
            scanDevice.setOutScanMode(0);
        } else if(scanType == 3) {
            barcodeUtility = BarcodeUtility.getInstance();
            barcodeUtility.setOutputMode(mContext, 2);
            barcodeUtility.setScanResultBroadcast(mContext, SCAN_ACTION, "barocode");
            barcodeUtility.open(mContext, BarcodeUtility.ModuleType.BARCODE_2D);
            barcodeUtility.setReleaseScan(mContext, false);
            barcodeUtility.setScanFailureBroadcast(mContext, true);
            barcodeUtility.enableContinuousScan(mContext, false);
            barcodeUtility.enablePlayFailureSound(mContext, false);
            barcodeUtility.enablePlaySuccessSound(mContext, false);
            barcodeUtility.enableEnter(mContext, false);
        }
    }

}
