/*
 * Drives the app's device-facing paths against the stub server set up by ServerTest: a label
 * printer reached over a socket, the camera scanner, the scanner terminal's broadcast, feedback
 * picture uploads, the boot and shutdown receivers and the crash log. Each test works through real
 * screens with the AppHarness helpers and then checks what the screens show or what the stub
 * server, the StubPrinter or a file received. Replies arrive asynchronously, so checks that depend
 * on them poll with waitUntil instead of asserting at once. billWithScannedGoods is the shared
 * route to an inbound bill that already holds one scanned goods line.
 */
package com.jalletec.wpn;

import static com.jalletec.wpn.AppHarness.click;
import static com.jalletec.wpn.AppHarness.dialog;
import static com.jalletec.wpn.AppHarness.next;
import static com.jalletec.wpn.AppHarness.returnResult;
import static com.jalletec.wpn.AppHarness.row;
import static com.jalletec.wpn.AppHarness.text;
import static com.jalletec.wpn.AppHarness.type;
import static com.jalletec.wpn.AppHarness.view;
import static com.jalletec.wpn.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jalletec.wpn.Tool.FileTool;
import com.jalletec.wpn.view.WelcomeView;
import com.jalletec.wpn.view.publicView.mainView.FeedbackView;
import com.jalletec.wpn.view.zbwms.addBill.AddBillNewVersion;
import com.jalletec.wpn.zxinglite.WeChatCaptureActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.printer.StubPrinter;

public class DevicesTest extends ServerTest {

    /**
     * Opens the "入库作业" tile as the logged-in user, simulates one hardware scan and returns the
     * bill once its goods list holds exactly that one line.
     */
    private AddBillNewVersion billWithScannedGoods(String barcode) {
        AddBillNewVersion bill = (AddBillNewVersion) AppHarness.tile(AppHarness.loggedIn(), "入库作业");
        // A bill code containing a dash means the screen has received its basics from the server,
        // so the scan below is sent only after that point.
        waitUntil("the basics", () -> text(bill, R.id.tv_billCode).contains("-"));
        // The broadcast action and the extra key are used exactly as spelled here; a different key
        // would carry no barcode to the screen.
        AppHarness.app().sendBroadcast(new Intent("scan.rcv.message").putExtra("barocode", barcode));
        waitUntil("the scanned goods", () -> ((ListView) view(bill, R.id.lv_goods)).getAdapter().getCount() == 1);
        return bill;
    }

    @Test
    public void aGoodsLabelIsPrintedOverWifiWithTheSavedPaperSize() throws Exception {
        // The printer's listening port is read back later with port(), so the test never relies on
        // a fixed port.
        StubPrinter printer = new StubPrinter(0, null);
        AddBillNewVersion bill = billWithScannedGoods("6901234567002");
        // The print icon on the first goods row opens the label preview, which must show the
        // scanned barcode and that goods' spec.
        row(view(bill, R.id.lv_goods), 0).findViewById(R.id.image_print).performClick();
        Dialog preview = dialog();
        assertEquals("6901234567002", text(preview.findViewById(android.R.id.content), R.id.tv_goodsBarcode));
        assertEquals("十字", text(preview.findViewById(android.R.id.content), R.id.tv_goodsSpec));

        preview.findViewById(R.id.image_set).performClick();
        // The paper-size dialog is checked with bad input first: an emptied height counts as zero
        // for the plus button, so one press gives "1".
        Dialog unsized = dialog();
        EditText height = unsized.findViewById(R.id.edt_height);
        height.setText("");
        unsized.findViewById(R.id.tv_height_add).performClick();
        assertEquals("1", height.getText().toString());
        ((EditText) unsized.findViewById(R.id.edt_width)).setText("");
        unsized.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入正确的纸张尺寸", AppHarness.toast());
        preview.findViewById(R.id.image_set).performClick();
        Dialog paper = dialog();
        ((EditText) paper.findViewById(R.id.edt_height)).setText("30");
        ((EditText) paper.findViewById(R.id.edt_width)).setText("50");
        ((EditText) paper.findViewById(R.id.edt_gap)).setText("3");
        // Height 30, width 50 and gap 3 are saved here and must reappear in the printed label's
        // SIZE and GAP lines.
        paper.findViewById(R.id.tv_ok).performClick();

        preview.findViewById(R.id.btn_btnWifiConn).performClick();
        AlertDialog address = (AlertDialog) dialog();
        ((EditText) shadowOf(address).getView()).setText("127.0.0.1:" + printer.port());
        address.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The connection is made asynchronously, so the test polls until the preview's state text
        // reads "已连接".
        waitUntil("the connection", () -> text(preview.findViewById(android.R.id.content), R.id.tv_connState).equals("已连接"));
        preview.findViewById(R.id.tv_ok).performClick();
        // The label reaches the printer as command text: width comes before height, so 50 by 30
        // gives "SIZE 50 mm,30 mm", and the gap gives "GAP 3 mm,0 mm". Name, barcode and spec
        // appear as quoted strings.
        waitUntil("the label", () -> printer.labels().size() == 1);
        String label = printer.labels().get(0);
        assertTrue(label, label.contains("SIZE 50 mm,30 mm") && label.contains("GAP 3 mm,0 mm"));
        assertTrue(label, label.contains("\"螺丝刀\"") && label.contains("\"6901234567002\"") && label.contains("\"十字\""));
        preview.findViewById(R.id.str_state_query).performClick();
        waitUntil("the printer's state", () -> "打印机就绪".equals(AppHarness.toast()));

        // The help link opens a new activity whose WebView loads a page from the stub server, so
        // the expected URL carries the server's port.
        preview.findViewById(R.id.tv_helper).performClick();
        Activity help = next();
        assertEquals("http://127.0.0.1:" + server.port() + "/wms/PrinterHepler",
                shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl());

        // After the process is reset, the preview reconnects by itself and the address dialog is
        // prefilled, showing that the printer address survived the restart.
        AppHarness.resetProcess();
        AddBillNewVersion restarted = billWithScannedGoods("6901234567002");
        row(view(restarted, R.id.lv_goods), 0).findViewById(R.id.image_print).performClick();
        Dialog again = dialog();
        waitUntil("the reconnection", () -> text(again.findViewById(android.R.id.content), R.id.tv_connState).equals("已连接"));
        again.findViewById(R.id.btn_btnWifiConn).performClick();
        assertEquals("127.0.0.1:" + printer.port(), ((EditText) shadowOf((AlertDialog) dialog()).getView()).getText().toString());
        printer.stop();
    }

    @Test
    public void theInventoryRowsPrintPreviewShowsItsBarcodeAndSpec() {
        // The inventory report opens with its search dialog; a spinner with more than one entry
        // means the server's goods types have been loaded.
        Activity report = AppHarness.tile(AppHarness.loggedIn(), "库存查询");
        Dialog search = dialog();
        waitUntil("the search lists", () -> ((android.widget.Spinner) search.findViewById(R.id.sn_goodsType)).getAdapter().getCount() > 1);
        search.findViewById(R.id.tv_submit).performClick();
        ListView lv = view(report, R.id.lv_goodsInventory);
        waitUntil("the goods", () -> lv.getAdapter().getCount() > 1);
        row(lv, 0).findViewById(R.id.tv_doPrint).performClick();
        android.view.View preview = dialog().findViewById(android.R.id.content);
        assertEquals("6901234567001", text(preview, R.id.tv_goodsBarcode));
        assertEquals("12mm", text(preview, R.id.tv_goodsSpec));
    }

    @Test
    public void aBarcodeDecodedFromTheCameraAddsItsGoods() throws Exception {
        AddBillNewVersion bill = (AddBillNewVersion) AppHarness.tile(AppHarness.loggedIn(), "入库作业");
        waitUntil("the basics", () -> text(bill, R.id.tv_billCode).contains("-"));
        click(bill, R.id.layout_camera);
        // The first tap asks for the camera permission; feeding a denial for request code 300 must
        // leave the capture screen unopened.
        bill.onRequestPermissionsResult(300, new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(null, AppHarness.nextIntent());
        // With the permission granted, the same tap starts the capture activity directly.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        click(bill, R.id.layout_camera);
        WeChatCaptureActivity capture = (WeChatCaptureActivity) next();

        // Builds an NV21 preview frame from a CODE_128 bitmap: the luma plane takes width times
        // height bytes and the chroma half as many again, so 320 by 120 gives 38400 plus 19200
        // bytes, or 57600 in all. Only luma is filled, bars as 0 (dark) and spaces as 255 (light);
        // the chroma bytes stay zero.
        BitMatrix code = new MultiFormatWriter().encode("6901234567003", BarcodeFormat.CODE_128, 320, 120);
        byte[] nv21 = new byte[code.getWidth() * code.getHeight() * 3 / 2];
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                nv21[y * code.getWidth() + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The camera's preview size is set to the frame's 320 by 120 so the frame handed to
        // onPreviewFrame is read with the dimensions it was built with.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(code.getWidth(), code.getHeight());
        camera.setParameters(parameters);
        capture.onPreviewFrame(nv21, camera);
        // The capture screen's decoded result is passed back to the bill, which then looks up the
        // goods for that code on the server.
        returnResult(bill, capture);
        waitUntil("the goods", () -> ((ListView) view(bill, R.id.lv_goods)).getAdapter().getCount() == 1);
        assertEquals("手套", text(row(view(bill, R.id.lv_goods), 0), R.id.tv_goodsName));
    }

    /** A screen built on the scanner-terminal base, as a product screen would be. */
    public static class ScannerScreen extends BaseXBBarcodeActivity {
        String code;

        @Override
        protected void doBarcode(String code) {
            this.code = code;
        }
    }

    @Test
    public void theScannerTerminalsBroadcastReachesTheScreen() {
        ScannerScreen screen = AppHarness.launch(ScannerScreen.class, null);
        // The code is sent padded with spaces and a newline, and the screen must receive it
        // trimmed.
        AppHarness.app().sendBroadcast(new Intent(BaseXBBarcodeActivity.SCN_CUST_ACTION_SCODE)
                .putExtra(BaseXBBarcodeActivity.SCN_CUST_EX_SCODE, " 6901234567004 \n"));
        // Delivering the broadcast needs the main looper to run, which idle() does before the
        // check.
        AppHarness.idle();
        assertEquals("6901234567004", screen.code);
    }

    @Test
    public void feedbackIsSentWithTwoPictures() throws Exception {
        AppHarness.loggedIn();
        FeedbackView feedback = AppHarness.launch(FeedbackView.class, null);
        type(feedback, R.id.ed_opinion, "扫码速度很快");
        type(feedback, R.id.ed_contact, "13800000000");
        // Each picked picture is uploaded as soon as it is chosen, so the test waits for each
        // upload before picking the next.
        AppHarness.pickPicture(feedback);
        waitUntil("the first upload", () -> server.store.uploads.size() == 1);
        AppHarness.pickPicture(feedback);
        waitUntil("the second upload", () -> server.store.uploads.size() == 2);
        waitUntil("the uploads to finish", () -> text(feedback, R.id.tv_upLoadTips).equals("上传完成！"));
        // Both uploaded names must be kept by the screen, because the feedback sent next refers to
        // them.
        assertEquals(2, feedback.getUpLoadAllFileName().size());
        click(feedback, R.id.btn_add_roll);
        waitUntil("the feedback", () -> server.store.table("feedback").size() == 1);
        assertEquals("扫码速度很快", server.store.table("feedback").get(0).get("feedback").getAsString());
        // The thanks dialog comes only after the server's reply, so the test polls for an
        // AlertDialog before reading its message.
        waitUntil("the thanks", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("提交成功！", shadowOf((AlertDialog) dialog()).getMessage().toString());
    }

    @Test
    public void bootOpensTheAppAndShutdownRecordsTheLoggedInUser() throws Exception {
        AppHarness.loggedIn();
        // The receiver's private static folder path is read by reflection, and Out.txt is deleted
        // first so only lines written by this test are counted.
        java.lang.reflect.Field folder = com.jalletec.wpn.receiver.OverBroadcastReceiver.class.getDeclaredField("Files_PATH");
        folder.setAccessible(true);
        File out = new File(folder.get(null) + "Out.txt");
        out.delete();
        AppHarness.app().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        AppHarness.idle();
        // Each shutdown appends a line instead of overwriting, so two broadcasts must give two
        // lines of "1".
        AppHarness.app().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        AppHarness.idle();
        assertEquals(java.util.Arrays.asList("1", "1"), Files.readAllLines(out.toPath(), StandardCharsets.UTF_8));

        // A boot-completed broadcast must start the welcome screen as the next activity.
        AppHarness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHarness.idle();
        assertTrue(next() instanceof WelcomeView);
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheLog() throws Exception {
        // The nanoTime suffix makes the marker unique, so an entry left in the log by an earlier
        // run cannot satisfy the check.
        String marker = "crash-" + System.nanoTime();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(marker);
        });
        worker.start();
        // join returns only after the worker has died, and the uncaught-exception handler runs on
        // the dying thread before that, so the log is read after the handler has run.
        worker.join();
        String log = new String(Files.readAllBytes(new File(FileTool.Files_PATH, "SysLog.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("[CRASH]") && log.contains(marker));
    }
}
