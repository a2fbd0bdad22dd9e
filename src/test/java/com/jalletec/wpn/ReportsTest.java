/*
 * Checks the report screens against bills saved straight into the stub server: bill lists with
 * paging, filters, detail, audit and reset, stock changes split by direction, inventory with its
 * warnings and warehouse detail, the in and out summary and the monthly statistics. saveBill seeds
 * the store, search opens a report's search dialog once its spinners are filled, loaded waits for
 * an exact row count and scrollToEnd asks a list for its next page. Lists load ten rows per page,
 * so tests save more than ten bills and expect counts such as 10, then 12 or 13 after a scroll.
 * Several tests stop the server midway to check the failure toast.
 */
package com.jalletec.wpn;

import static com.jalletec.wpn.AppHarness.click;
import static com.jalletec.wpn.AppHarness.dialog;
import static com.jalletec.wpn.AppHarness.next;
import static com.jalletec.wpn.AppHarness.row;
import static com.jalletec.wpn.AppHarness.text;
import static com.jalletec.wpn.AppHarness.view;
import static com.jalletec.wpn.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalletec.wpn.bean.BillBean;
import com.jalletec.wpn.customView.MyImageView;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.zbwms.AuditBillDetail;
import com.jalletec.wpn.view.zbwms.BillReportDetail;
import com.jalletec.wpn.view.zbwms.OutInStorageReportDetail;
import com.jalletec.wpn.view.zbwms.StorageBillReportDetail;
import com.jalletec.wpn.view.zbwms.StorageInformationDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportsTest extends ServerTest {

    /** Saves a bill through the server as the app would, dated today. */
    private JsonObject saveBill(int category, int billType, int warehouse, int goodsID, double num, int receiver, String... files) {
        // Builds the same form fields a saved bill carries and hands them to server.store.saveBill
        // directly. The detail list is a one-line JSON array, and files become a JSON array that
        // is "[]" when none are given.
        Map<String, String> p = new HashMap<>();
        p.put("categoriesID", "" + category);
        p.put("billType", "" + billType);
        p.put("warehouseID", "" + warehouse);
        p.put("billDetailListStr", "[{\"goodsID\":" + goodsID + ",\"goodsNum\":" + num + "}]");
        p.put("uid", "1");
        p.put("receiverID", "" + receiver);
        // The receiver's name is chosen from the ID, so filters by receiver can be checked against
        // the name shown in a row.
        p.put("receiver", receiver == 1 ? "管理员" : "张三");
        // Today's date keeps the bill inside the date range the report searches use.
        p.put("billDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        p.put("fileNameListStr", new Gson().toJson(files));
        JsonObject reply = server.store.saveBill(p);
        // A failed save stops the test here, with the server's whole reply as the message.
        assertTrue(reply.toString(), reply.get("result").getAsBoolean());
        return reply.getAsJsonObject("data");
    }

    /** The search dialog a report opens with, once the server's lists have filled its spinners. */
    private Dialog search(int spinnerToWaitFor) {
        // Takes the latest shown dialog, which must be the report's search dialog. Passing 0 skips
        // the wait, for reports whose dialog has nothing to load.
        Dialog search = dialog();
        if (spinnerToWaitFor != 0) {
            Spinner spinner = search.findViewById(spinnerToWaitFor);
            // More than one entry, not more than zero, is required, so a spinner holding a single
            // entry still counts as not yet filled.
            waitUntil("the search lists", () -> spinner.getAdapter().getCount() > 1);
        }
        return search;
    }

    private static ListView loaded(Activity screen, int list, int rows) {
        ListView lv = view(screen, list);
        // Keeps a description of the current adapter and footer counts in AppHarness.lastState
        // while the wait below runs.
        AppHarness.lastState = () -> "count " + lv.getAdapter().getCount() + " footers " + lv.getFooterViewsCount();
        // The adapter also counts footer views such as a loading row, so rows are counted as the
        // adapter count minus the footers; 11 with one footer is 10 rows.
        waitUntil(rows + " rows", () -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == rows);
        return lv;
    }

    private static void scrollToEnd(ListView lv) {
        // Selecting the last position and then measuring and laying the list out at its current
        // size applies the selection, so the list shows its last row and the screen loads the next
        // page.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
    }

    @Test
    public void billsAreListedPagedAndFiltered() {
        // Twelve inbound bills and one transfer give 13 in all: the first page shows 10, with the
        // newest, the transfer, on top, and one scroll brings all 13.
        for (int i = 0; i < 12; i++) {
            saveBill(1, 1, 1, 1, 1, 1);
        }
        saveBill(4, 6, 1, 2, 1, 2);
        Activity report = AppHarness.tile(AppHarness.loggedIn(), "单据记录");
        Dialog search = search(R.id.sn_user);
        search.findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(report, R.id.lv, 10);
        assertEquals("调拨单据-仓库调拨", text(row(lv, 0), R.id.tv_billType));
        scrollToEnd(lv);
        loaded(report, R.id.lv, 13);

        // tvLift reopens the same search dialog; spinner position 2 selects the bill saved for
        // receiver 2, so exactly one row remains.
        click(report, R.id.tvLift);
        ((Spinner) search.findViewById(R.id.sn_user)).setSelection(2);
        search.findViewById(R.id.tv_submit).performClick();
        loaded(report, R.id.lv, 1);
        assertEquals("张三", text(row(lv, 0), R.id.tv_receiver));
    }

    @Test
    public void reportsSearchedWhileTheServerIsDownTellTheFailure() {
        MainView main = AppHarness.loggedIn();
        server.stop();
        // Both reports must show the same failure toast, and toasts are reset after each so the
        // second check cannot match the first report's toast.
        for (String tile : new String[]{"入库单据", "库存查询"}) {
            Activity report = AppHarness.tile(main, tile);
            AppHarness.settle(report, 300);
            dialog().findViewById(R.id.tv_submit).performClick();
            waitUntil("the failure", () -> "请求失败！".equals(AppHarness.toast()));
            org.robolectric.shadows.ShadowToast.reset();
        }
    }

    @Test
    public void aBillsDetailShowsItsLinesAndPictures() throws Exception {
        // A 4 by 4 PNG is placed in the server's uploads under "a.png" and attached to the bill,
        // so the detail screen has a real picture to load.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        server.store.uploads.put("a.png", png.toByteArray());
        saveBill(1, 1, 1, 3, 2, 1, "a.png");
        Activity report = AppHarness.tile(AppHarness.loggedIn(), "入库单据");
        search(R.id.sn_user).findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(report, R.id.lv, 1);
        row(lv, 0).findViewById(R.id.tv_doDetail).performClick();
        BillReportDetail detail = (BillReportDetail) next();
        ListView lines = loaded(detail, R.id.report_detail_list, 1);
        // The quantity 2 is shown with the goods' unit; with the unit cleared and the row rebound
        // into the same reused view, only "2.0" must remain.
        assertEquals("2.0箱", text(row(lines, 0), R.id.tv_goodsNum));
        View withUnit = row(lines, 0);
        ((com.jalletec.wpn.bean.BillDetailBean) lines.getAdapter().getItem(0)).setGoodsUnit(null);
        assertEquals("2.0", text(lines.getAdapter().getView(0, withUnit, lines), R.id.tv_goodsNum));
        // The pictures come after the lines, at position 1 of the list's header-and-footer
        // adapter, as a group whose first child is the picture view.
        MyImageView picture = (MyImageView) ((ViewGroup) ((android.widget.HeaderViewListAdapter) lines.getAdapter()).getView(1, null, lines)).getChildAt(0);
        waitUntil("the picture", () -> picture.getDrawable() != null);
        picture.performClick();
        // Clicking the picture opens a dialog holding an enlarged view; its image loads later, so
        // every shown dialog is searched until one has it.
        waitUntil("the enlarged picture", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                View content = ((ViewGroup) shown.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                if (content instanceof com.jalletec.wpn.customView.MyImageView2 && ((ImageView) content).getDrawable() != null) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void billsAreAuditedAndResetFromTheListAndAnAuditedBillIsRefused() {
        saveBill(1, 1, 1, 1, 1, 1);
        saveBill(1, 1, 1, 2, 1, 1);
        Activity report = AppHarness.tile(AppHarness.loggedIn(), "入库单据");
        search(R.id.sn_user).findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(report, R.id.lv, 2);
        ((com.jalletec.wpn.bean.BillBean) lv.getAdapter().getItem(0)).setAuditStatus(null);
        row(lv, 0).findViewById(R.id.tv_doAudit).performClick();
        AlertDialog question = (AlertDialog) dialog();
        ((EditText) shadowOf(question).getView()).setText("同意");
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The newest bill, at index 1 in the store, is the first row of the list, so its stored
        // status and opinion are checked against that row.
        JsonObject newest = server.store.table("bills").get(1);
        // Status 3 must appear on the row as "审核通过", and resetting it brings back status 1, shown
        // as "未审核".
        waitUntil("the audit", () -> newest.get("auditStatus").getAsInt() == 3);
        assertEquals("同意", newest.get("auditOpinion").getAsString());
        waitUntil("the row", () -> text(row(lv, 0), R.id.tv_auditStatus).equals("审核通过"));

        row(lv, 0).findViewById(R.id.tv_doResetAudit).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the reset", () -> newest.get("auditStatus").getAsInt() == 1);
        waitUntil("the row", () -> text(row(lv, 0), R.id.tv_auditStatus).equals("未审核"));

        // The second row's bill is marked 3 on the server behind the screen's back, so auditing it
        // again must be refused with a message containing "单据已审核".
        server.store.table("bills").get(0).addProperty("auditStatus", 3);
        row(lv, 1).findViewById(R.id.tv_doAudit).performClick();
        AlertDialog second = (AlertDialog) dialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal arrives as a new dialog, so the test waits until the latest dialog is no
        // longer the question it answered.
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != second);
        assertTrue(shadowOf((AlertDialog) dialog()).getMessage().toString().contains("单据已审核"));
    }

    @Test
    public void pendingBillsArePagedSearchedAuditedAndTheListReloads() {
        // Eleven inbound bills and one outbound bill give 12 pending bills, shown as 10 and then
        // 12 after one scroll.
        for (int i = 0; i < 11; i++) {
            saveBill(1, 1, 1, 1, 1, 1);
        }
        saveBill(2, 3, 1, 1, 1, 1);
        Activity audit = AppHarness.tile(AppHarness.loggedIn(), "单据审核");
        Dialog search = search(R.id.sn_billType);
        search.findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(audit, R.id.lv, 10);
        scrollToEnd(lv);
        loaded(audit, R.id.lv, 12);
        click(audit, R.id.tvLift);
        search.findViewById(R.id.tv_submit).performClick();
        // from page 1 again (the list may go on to page 2 by itself, as it is still scrolled down)
        waitUntil("the first page", () -> lv.getAdapter().getCount() - lv.getFooterViewsCount() >= 10);
        assertTrue(text(row(lv, 0), R.id.tv_billType).startsWith("出库单据-"));
        scrollToEnd(lv);
        loaded(audit, R.id.lv, 12);
        // Auditing the outbound bill on top removes it from the pending list, which reloads from
        // page 1 with an inbound bill first and 10 rows.
        row(lv, 0).findViewById(R.id.tv_audit).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the reload", () -> lv.getAdapter().getCount() > lv.getFooterViewsCount()
                && text(row(lv, 0), R.id.tv_billType).startsWith("入库单据-"));
        loaded(audit, R.id.lv, 10);
        assertEquals(3, server.store.table("bills").get(11).get("auditStatus").getAsInt());
        row(lv, 0).performClick();
        assertTrue(next() instanceof BillReportDetail);
        // With the server stopped, the next page request fails with a toast and the 10 rows
        // already shown stay as they are.
        server.stop();
        scrollToEnd(lv);
        waitUntil("the failure", () -> "请求失败！".equals(AppHarness.toast()));
        assertEquals(10, lv.getAdapter().getCount() - lv.getFooterViewsCount());
    }

    @Test
    public void theDetailScreensNothingStartsShowTheBillsLines() {
        // The saved bill's ID is used to read its stored row back in the app's JSON form, which
        // becomes the BillBean passed to both detail screens.
        int billID = saveBill(1, 1, 1, 4, 6, 1).get("billID").getAsInt();
        AppHarness.loggedIn();
        BillBean bill = new Gson().fromJson(server.store.billOut(stubs.server.Store.byId(server.store.table("bills"), billID)), BillBean.class);
        // The two detail screens read the bill from different extras, "billBean" and "bill", so
        // each launch uses the key its screen expects.
        Activity audit = AppHarness.launch(AuditBillDetail.class, new Intent(AppHarness.app(), AuditBillDetail.class).putExtra("billBean", bill));
        ListView lines = loaded(audit, R.id.report_detail_list, 1);
        assertEquals("胶带", text(row(lines, 0), R.id.tv_goodsName));
        View shown = row(lines, 0);
        ((com.jalletec.wpn.bean.BillDetailBean) lines.getAdapter().getItem(0)).setGoodsUnit(null);
        // As in the bill report detail, a cleared unit leaves only the number, here "6.0".
        assertEquals("6.0", text(lines.getAdapter().getView(0, shown, lines), R.id.tv_goodsNum));
        Activity storage = AppHarness.launch(StorageBillReportDetail.class, new Intent(AppHarness.app(), StorageBillReportDetail.class).putExtra("bill", bill));
        assertEquals("胶带", text(row(loaded(storage, R.id.report_detail_list, 1), 0), R.id.tv_goodsName));
    }

    @Test
    public void stockChangesAreSplitIntoInAndOutWithTheirSignAndPage() {
        // Twenty-one inbound changes of 5 and one outbound change of 2: the inbound report pages
        // through 10, 20 and 21 rows, with a plus sign for each inbound change and a minus sign
        // for the outbound one.
        for (int i = 0; i < 21; i++) {
            saveBill(1, 1, 1, 1, 5, 1);
        }
        saveBill(2, 3, 1, 1, 2, 1);
        MainView main = AppHarness.loggedIn();
        Activity report = AppHarness.tile(main, "入库明细");
        search(R.id.sn_goodsType).findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(report, R.id.lv, 10);
        assertEquals("+5.0个", text(row(lv, 0), R.id.tv_outIntype));
        scrollToEnd(lv);
        // Scrolling twice in a row and then settling must still leave 20 rows, so a second scroll
        // made while a page is loading requests no extra page.
        scrollToEnd(lv);
        loaded(report, R.id.lv, 20);
        AppHarness.settle(report, 300);
        loaded(report, R.id.lv, 20);
        scrollToEnd(lv);
        loaded(report, R.id.lv, 21);
        Activity out = AppHarness.tile(main, "出库明细");
        search(R.id.sn_goodsType).findViewById(R.id.tv_submit).performClick();
        assertEquals("-2.0个", text(row(loaded(out, R.id.lv, 1), 0), R.id.tv_outIntype));
    }

    @Test
    public void inventoryIsFoundOnTheFirstSearchWithItsStockPerWarehouse() {
        // Seven of goods 1 are stored in warehouse 2, so its detail must list two warehouses, the
        // second being "二号仓库".
        saveBill(1, 1, 2, 1, 7, 1);
        Activity report = AppHarness.tile(AppHarness.loggedIn(), "库存查询");
        Dialog search = search(R.id.sn_goodsType);
        ((EditText) search.findViewById(R.id.et_goodsName)).setText("扳");
        search.findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(report, R.id.lv_goodsInventory, 1);
        row(lv, 0).findViewById(R.id.tv_doDetail).performClick();
        StorageInformationDetail detail = (StorageInformationDetail) next();
        ListView warehouses = loaded(detail, R.id.report_detail_list, 2);
        assertEquals("二号仓库", text(row(warehouses, 1), R.id.tv_warehouseName));
    }

    @Test
    public void theInOutSummaryListsChangedGoodsAndTheirChanges() {
        // Only goods 1 and goods 5 change, so the summary lists two rows; opening the second shows
        // goods 5's one change with code "XC-001".
        saveBill(1, 1, 1, 1, 5, 1);
        saveBill(1, 1, 1, 5, 30, 1);
        Activity report = AppHarness.tile(AppHarness.loggedIn(), "出入库汇总");
        ListView lv = loaded(report, R.id.lv, 2);
        row(lv, 1).performClick();
        OutInStorageReportDetail detail = (OutInStorageReportDetail) next();
        ListView changes = loaded(detail, R.id.report_detail_list, 1);
        assertEquals("XC-001", text(row(changes, 0), R.id.tv_goodsCode));
    }

    @Test
    public void inventoryWarningsCountAndListTheGoodsOutOfBoundsOnceEach() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve copies of the second goods, with IDs 10 to 21 and numbered names, each get a
            // stock of 1 in warehouse 1, putting them outside the warning bounds.
            JsonObject extra = server.store.table("goods").get(1).deepCopy();
            extra.addProperty("databaseID", 10 + i);
            extra.addProperty("goodsName", "螺丝刀" + i);
            server.store.table("goods").add(extra);
            server.store.table("stock").add(new Gson().fromJson("{goodsID:" + (10 + i) + ",warehouseID:1,num:1}", JsonObject.class));
        }
        Activity warning = AppHarness.tile(AppHarness.loggedIn(), "库存预警");
        // The header counts come without a search; the totals must reach 14 with 13 low.
        waitUntil("the counts", () -> text(warning, R.id.tv_total_num).equals("总数:14"));
        assertEquals("低:13", text(warning, R.id.tv_lack_num));
        Dialog search = search(R.id.sn_warehouse);
        ((Spinner) search.findViewById(R.id.sn_warningType)).setSelection(1);
        search.findViewById(R.id.tv_submit).performClick();
        ListView lv = loaded(warning, R.id.lv, 10);
        scrollToEnd(lv);
        loaded(warning, R.id.lv, 13);
        assertEquals("螺丝刀", text(row(lv, 0), R.id.tv_goodsName));
        for (int i = 0; i < 12; i++) {
            assertEquals("螺丝刀" + i, text(row(lv, i + 1), R.id.tv_goodsName));
        }
        assertEquals(View.VISIBLE, warning.findViewById(100).getVisibility());
        View low = row(lv, 0);
        com.jalletec.wpn.bean.GoodsInventoryBean within = (com.jalletec.wpn.bean.GoodsInventoryBean) lv.getAdapter().getItem(0);
        // The first row's total is set to 8 and its maximum to null by reflection, then the row is
        // rebound into its reused view.
        java.lang.reflect.Field total = within.getClass().getDeclaredField("goodsTotalNum");
        java.lang.reflect.Field max = within.getClass().getDeclaredField("maxInventory");
        total.setAccessible(true);
        max.setAccessible(true);
        total.set(within, 8.0);    // within bounds, with no maximum
        max.set(within, null);
        View reused = lv.getAdapter().getView(0, low, lv);
        // A goods within bounds must leave no background on the warning tab, an empty maximum and
        // a total drawn in the same color as the name.
        assertEquals(null, reused.findViewById(R.id.tv_warningTab).getBackground());
        assertEquals("", text(reused, R.id.tv_maxNum));
        assertEquals(((android.widget.TextView) reused.findViewById(R.id.tv_goodsName)).getCurrentTextColor(),
                ((android.widget.TextView) reused.findViewById(R.id.tv_totalNum)).getCurrentTextColor());
        row(lv, 0).findViewById(R.id.tv_doDetail).performClick();
        assertTrue(next() instanceof StorageInformationDetail);
    }

    @Test
    public void theMonthlyStatisticsListTheServersTotals() {
        // Two inbound bills and one outbound bill give two goods totals for inbound and one for
        // outbound.
        saveBill(1, 1, 1, 1, 5, 1);
        saveBill(1, 2, 1, 3, 2, 1);
        saveBill(2, 3, 1, 4, 1, 1);
        MainView main = AppHarness.loggedIn();
        click(main, R.id.txt_statistics);
        ListView goods = view(main, R.id.lv_totalGoodsNum);
        waitUntil("the goods totals", () -> goods.getAdapter().getCount() == 2);
        assertEquals("125.00元", text(row(goods, 0), R.id.tv_goodsTotalNum));
        // Switching the total type from item 0 to item 1 turns the amounts into quantities, so
        // goods 1's row reads "5.00个".
        click(main, R.id.layout_type);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        waitUntil("the quantities", () -> text(row(goods, 0), R.id.tv_goodsTotalNum).equals("5.00个"));

        // rad2 shows outbound totals, the single bill of 1, and rad1 switches back to inbound
        // before the type and bill type tabs are checked.
        click(main, R.id.rad2);
        waitUntil("the out totals", () -> goods.getAdapter().getCount() == 1);
        assertEquals("1.00个", text(row(goods, 0), R.id.tv_goodsTotalNum));
        click(main, R.id.rad1);

        click(main, R.id.tv_top_goodsType);
        ListView types = view(main, R.id.lv_totalGoodsTypeNum);
        waitUntil("the goods type totals", () -> types.getAdapter().getCount() == 2);
        // The pie chart is added as the first child of its layout and must hold one entry per
        // goods type total.
        PieChart pie = (PieChart) ((LinearLayout) view(main, R.id.lyout_goodsTypeNumPieChar)).getChildAt(0);
        assertNotNull(pie);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
        click(main, R.id.tv_top_billType);
        ListView billTypes = view(main, R.id.lv_totalBillTypeNum);
        waitUntil("the bill type totals", () -> billTypes.getAdapter().getCount() == 2);
    }
}
