// Stand-in for the scanner terminal vendor's SDK class android.device.ScanDevice (a device, not
// served by any registry). It only keeps the state the app sets; on a real terminal the scan
// arrives as the broadcast that BarcodeActivity listens for.
package android.device;

public class ScanDevice {

    private boolean scanOpened;
    private int outScanMode;

    public boolean isScanOpened() {
        return scanOpened;
    }

    /** 0: the result is sent as a broadcast. */
    public void setOutScanMode(int mode) {
        outScanMode = mode;
    }

    public void startScan() {
        scanOpened = true;
    }

    public void stopScan() {
        scanOpened = false;
    }
}
