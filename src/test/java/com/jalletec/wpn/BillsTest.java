/*
 * Drives the bill screens end to end against the stub server that ServerTest provides. Each test
 * logs in through AppHarness, taps a main-menu tile and works the screens as a user would. It then
 * checks what the screens show and what was saved in the server's store tables (bills,
 * billDetails, billFiles, goods, stockChanges). Finished screens hand their result back through
 * returnResult, and replies arrive on other threads, so every step that depends on the server
 * waits with waitUntil instead of asserting at once.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.zbwms.AddGoods;
import com.jalletec.wpn.view.zbwms.BillReport;
import com.jalletec.wpn.view.zbwms.ReturnView;
import com.jalletec.wpn.view.zbwms.addBill.AddBill;
import com.jalletec.wpn.view.zbwms.addBill.AddBillBaseListView;
import com.jalletec.wpn.view.zbwms.addBill.AddBillNewVersion;
import com.jalletec.wpn.view.zbwms.addBill.ShowGoodsList;
import com.jalletec.wpn.view.zbwms.addBill.ShowGoodsListNewVersion;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class BillsTest extends ServerTest {

    /**
     * Fails unless the store holds exactly one bill, so a double submit or a lost bill is caught
     * before its fields are read.
     */
    private JsonObject onlyBill() {
        List<JsonObject> bills = server.store.table("bills");
        assertEquals(1, bills.size());
        return bills.get(0);
    }

    /**
     * Lines of the store's billDetails table whose billID matches; an empty list means the bill
     * was saved without lines.
     */
    private List<JsonObject> details(int billID) {
        return stubs.server.Store.where(server.store.table("billDetails"), d -> d.get("billID").getAsInt() == billID);
    }

    /**
     * The bill code shows a dash only once the server's basics reply has been applied, so waiting
     * on it keeps later assertions from reading the screen's empty defaults.
     */
    private AddBillNewVersion newBill(String tile) {
        AddBillNewVersion bill = (AddBillNewVersion) AppHarness.tile(AppHarness.loggedIn(), tile);
        waitUntil("the basics", () -> text(bill, R.id.tv_billCode).contains("-"));
        return bill;
    }

    /**
     * The header defaults come from the server; the warehouse is changed through the search list,
     * one goods is picked by type and raised with three taps, and a scan adds a second line with
     * quantity 4, so the saved bill must have two details.
     */
    @Test
    public void anInBillIsFilledFromTheServerPickersAndAScanAndSaved() {
        AddBillNewVersion bill = newBill("入库作业");
        assertEquals("采购入库", text(bill, R.id.tv_billType));
        assertEquals("1号班组", text(bill, R.id.tv_billGroup));
        assertEquals("一号仓库", text(bill, R.id.tv_warehouse));

        click(bill, R.id.lyout_warehouse);
        AddBillBaseListView warehouses = (AddBillBaseListView) next();
        type(warehouses, R.id.et, "二号");
        click(warehouses, R.id.lyout_searchButton);
        ListView found = view(warehouses, R.id.lv_goodsInventory);
        // The search result fills asynchronously; one row is expected for the term typed above.
        waitUntil("the search", () -> found.getAdapter().getCount() == 1);
        // Rows come from the adapter with their click handlers wired, so this tap picks the
        // warehouse and finishes the list screen, which returnResult asserts.
        row(found, 0).performClick();
        returnResult(bill, warehouses);
        assertEquals("二号仓库", text(bill, R.id.tv_warehouse));

        click(bill, R.id.layout_selectProduct);
        ShowGoodsListNewVersion picker = (ShowGoodsListNewVersion) next();
        ListView goods = view(picker, R.id.lv_goods);
        waitUntil("the goods", () -> goods.getAdapter().getCount() == 5);
        // Row 2 of the type list filters the goods from 5 down to the 2 of that type.
        row(view(picker, R.id.lv_goodsType), 2).performClick();
        waitUntil("the goods of one type", () -> goods.getAdapter().getCount() == 2);
        row(goods, 0).performClick();
        click(picker, R.id.btn_toSubmit);
        returnResult(bill, picker);
        ListView lines = view(bill, R.id.lv_goods);
        assertEquals(1, lines.getAdapter().getCount());
        android.view.View line = row(lines, 0);
        line.findViewById(R.id.tv_add).performClick();
        line.findViewById(R.id.tv_add).performClick();
        line.findViewById(R.id.tv_add).performClick();

        // Stands in for the hardware scanner: the app is expected to react to this broadcast
        // action and read the code from the "barocode" extra.
        AppHarness.app().sendBroadcast(new Intent("scan.rcv.message").putExtra("barocode", "6901234567001"));
        waitUntil("the scanned goods", () -> lines.getAdapter().getCount() == 2);
        Dialog quantity = dialog();
        ((EditText) quantity.findViewById(R.id.edt_num)).setText("4");
        quantity.findViewById(R.id.btnConfig).performClick();
        type(bill, R.id.ed_use, "维修");
        type(bill, R.id.ed_billNotes, "月初补货");
        click(bill, R.id.btn_add_roll);

        // next() waits for the result screen, which opens only after the server accepted the bill.
        ReturnView done = (ReturnView) next();
        assertEquals("提交成功！", text(done, R.id.textView3));
        JsonObject saved = onlyBill();
        assertEquals("月初补货", saved.get("notes").getAsString());
        assertEquals("管理员", saved.get("creatorName").getAsString());
        assertEquals(2, details(saved.get("databaseID").getAsInt()).size());
        assertEquals(28.0, server.store.stockOf(3, 2), 0.001);
        assertEquals(4.0, server.store.stockOf(1, 2), 0.001);
        // Two stock changes are expected, the same count as the two detail lines.
        assertEquals(2, server.store.table("stockChanges").size());

        // Each of the result screen's three buttons opens its own screen, so they are clicked in
        // turn and each target is checked.
        click(done, R.id.btn_toAdd);
        assertTrue(next() instanceof AddBillNewVersion);
        click(done, R.id.btn_toList);
        assertTrue(next() instanceof BillReport);
        click(done, R.id.btn_toMain);
        assertTrue(next() instanceof MainView);
    }

    /**
     * Clearing billGroups lets the screen open without a group. The bill is then refused twice,
     * first with no goods and then with goods but no trading unit, and the store must stay empty.
     */
    @Test
    public void aBillWithoutGoodsOrTradingUnitIsNotSentAndBackClosesIt() {
        server.store.table("billGroups").clear();
        AddBillNewVersion bill = newBill("出库作业");
        click(bill, R.id.btn_add_roll);
        assertEquals("请选择物料！", AppHarness.toast());
        AppHarness.app().sendBroadcast(new Intent("scan.rcv.message").putExtra("barocode", "6901234567001"));
        EditText quantity = waitForDialogWith(R.id.edt_num).findViewById(R.id.edt_num);
        // A lone dot is an unparsable quantity; the next refusal being about the trading unit
        // shows the goods check still passed.
        quantity.setText(".");
        dialog().findViewById(R.id.btnConfig).performClick();
        click(bill, R.id.btn_add_roll);
        assertEquals("请选择往来单位！", AppHarness.toast());
        // Gives the app 300 ms to open any screen; none should open, and the bills table must
        // still be empty.
        AppHarness.settle(bill, 300);
        assertTrue(server.store.table("bills").isEmpty());
        bill.onBackPressed();
        assertTrue(bill.isFinishing());
    }

    /** The goods picker of a new in-bill, with copies of the first goods added to the server's, once its first page of 10 has come. */
    private ShowGoodsListNewVersion pickerWithMoreGoods(int copies) {
        // Each copy gets a new databaseID counting from 10 and the code GJ-1 followed by its
        // index, so 18 copies get IDs 10 to 27 and codes GJ-10 to GJ-117, all distinct.
        for (int i = 0; i < copies; i++) {
            JsonObject extra = server.store.table("goods").get(0).deepCopy();
            extra.addProperty("databaseID", 10 + i);
            extra.addProperty("goodsCode", "GJ-1" + i);
            server.store.table("goods").add(extra);
        }
        click(newBill("入库作业"), R.id.layout_selectProduct);
        ShowGoodsListNewVersion picker = (ShowGoodsListNewVersion) next();
        // Exactly 10 rows is the picker's first page, which needs at least 10 goods in the store.
        waitUntil("the first page", () -> ((ListView) view(picker, R.id.lv_goods)).getAdapter().getCount() == 10);
        return picker;
    }

    /**
     * With 18 copies the store holds 23 goods, so the list grows 10, 20, 23. The second doNextPage
     * comes while the first is in flight; finding 20 rows after settling 300 ms shows no page was
     * loaded twice.
     */
    @Test
    public void theGoodsPickerSearchesAndLoadsMorePagesOnScroll() {
        ShowGoodsListNewVersion picker = pickerWithMoreGoods(18);
        ListView goods = view(picker, R.id.lv_goods);
        picker.doNextPage();
        picker.doNextPage();
        waitUntil("the second page", () -> goods.getAdapter().getCount() == 20);
        AppHarness.settle(picker, 300);
        assertEquals(20, goods.getAdapter().getCount());
        // Selecting the last row scrolls to the end of the list, which is what asks for the third
        // page of 3 rows.
        goods.setSelection(19);
        waitUntil("the third page", () -> goods.getAdapter().getCount() == 23);
        assertBadgesAreNotReused(goods);

        // A search replaces the paged rows with its matches, here one row.
        type(picker, R.id.tv_search, "手套");
        click(picker, R.id.btn_search);
        waitUntil("the search", () -> goods.getAdapter().getCount() == 1);
        assertEquals("YH-001", text(row(goods, 0), R.id.tv_goodsCode));
    }

    /**
     * With 5 copies the first page of 10 is full, so a next page is requested. With the server
     * stopped, each try must show the failure toast. A second try after a failure must still be
     * sent, and the row count stays at 10.
     */
    @Test
    public void aPickerPageThatFailsIsToldAndAskedForAgain() {
        ShowGoodsListNewVersion picker = pickerWithMoreGoods(5);
        ListView goods = view(picker, R.id.lv_goods);
        server.stop();
        for (int attempt = 0; attempt < 2; attempt++) {
            // Clears the latest toast so the wait sees this try's failure, not the previous one.
            org.robolectric.shadows.ShadowToast.reset();
            picker.doNextPage();
            waitUntil("the failure", () -> "请求失败！".equals(AppHarness.toast()));
        }
        assertEquals(10, goods.getAdapter().getCount());
    }

    /**
     * The first save is refused because GJ-001 already exists. After the code is changed and a
     * unit chosen, the goods is added and the picker must show it once.
     */
    @Test
    public void goodsAddedFromThePickerAppearInIt() {
        AddBillNewVersion bill = newBill("入库作业");
        click(bill, R.id.layout_selectProduct);
        ShowGoodsListNewVersion picker = (ShowGoodsListNewVersion) next();
        ListView goods = view(picker, R.id.lv_goods);
        waitUntil("the goods", () -> goods.getAdapter().getCount() == 5);
        click(picker, R.id.layout_add);
        AddGoods add = (AddGoods) next();
        // The unit field is filled from the server's list, so waiting on it ensures the lists
        // arrived before typing.
        waitUntil("the units", () -> text(add, R.id.tv_goodsUnit).equals("个"));
        type(add, R.id.ed_goodsName, "卷尺");
        type(add, R.id.ed_goodsCode, "GJ-001");
        click(add, R.id.btn_add_roll);
        waitUntil("the refusal", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("物料编码已存在", shadowOf((AlertDialog) dialog()).getMessage().toString());

        type(add, R.id.ed_goodsCode, "GJ-009");
        click(add, R.id.layout_goodsType);
        assertEquals("物料类型", shadowOf((AlertDialog) dialog()).getTitle().toString());
        dialog().dismiss();
        click(add, R.id.layout_goodsUnit);
        // Item 2 of the unit list is the one expected to be saved as 米.
        shadowOf((AlertDialog) dialog()).clickOnItem(2);
        click(add, R.id.btn_add_roll);
        waitUntil("the goods to be added", add::isFinishing);
        returnResult(picker, add);
        // Comparing distinct names with the row count catches a refresh that appends onto old
        // rows; 5 goods plus the new one gives 6.
        waitUntil("the new goods in the list", () -> {
            java.util.Set<String> names = new java.util.HashSet<>();
            for (int i = 0; i < goods.getAdapter().getCount(); i++) {
                names.add(text(row(goods, i), R.id.tv_goodsName));
            }
            return names.contains("卷尺") && names.size() == goods.getAdapter().getCount();
        });
        assertEquals(6, goods.getAdapter().getCount());
        // Index 5 is the sixth goods, the one the server just appended.
        JsonObject added = server.store.table("goods").get(5);
        assertEquals("米", added.get("goodsUnit").getAsString());
    }

    /**
     * The tile still opens the bill screen after the server stops, and its basics request must end
     * in the failure toast.
     */
    @Test
    public void aNewBillOpenedWhileTheServerIsDownTellsTheFailure() {
        MainView main = AppHarness.loggedIn();
        server.stop();
        AppHarness.tile(main, "入库作业");
        waitUntil("the failure", () -> "请求失败！".equals(AppHarness.toast()));
    }

    /**
     * Launched directly with no intent. With the type and unit lists failed, both stay unset and
     * the save is refused with a prompt to choose them.
     */
    @Test
    public void addingGoodsWithoutTheServersListsIsRefused() {
        AppHarness.loggedIn();
        server.stop();
        AddGoods add = AppHarness.launch(AddGoods.class, null);
        waitUntil("the failure", () -> "请求失败！".equals(AppHarness.toast()));
        click(add, R.id.layout_goodsType);
        type(add, R.id.ed_goodsName, "卷尺");
        type(add, R.id.ed_goodsCode, "GJ-009");
        click(add, R.id.btn_add_roll);
        assertEquals("请选择物料类型和计量单位", shadowOf((AlertDialog) dialog()).getMessage().toString());
    }

    /**
     * The picked picture must upload once before the save. The saved billFiles row must point to
     * the upload under upload/ and to the saved bill's databaseID.
     */
    @Test
    public void picturesPickedForABillAreUploadedAndSavedWithIt() throws Exception {
        AddBillNewVersion bill = newBill("入库作业");
        AppHarness.pickPicture(bill);
        waitUntil("the upload", () -> text(bill, R.id.tv_upLoadTips).equals("上传完成！"));
        assertEquals(1, server.store.uploads.size());
        assertEquals(1, bill.getUpLoadAllFileName().size());
        android.support.v7.widget.RecyclerView grid = view(bill, R.id.recyclerView);
        // The thumbnail is loaded through Glide asynchronously, so it is awaited.
        waitUntil("the thumbnail", () -> ((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.iv_img)).getDrawable()
                instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
        // A goods code is sent as the barcode; the quantity dialog appears only after the server's
        // lookup reply, so it is awaited by its content.
        AppHarness.app().sendBroadcast(new Intent("scan.rcv.message").putExtra("barocode", "GJ-002"));
        Dialog quantity = waitForDialogWith(R.id.edt_num);
        ((EditText) quantity.findViewById(R.id.edt_num)).setText("1");
        quantity.findViewById(R.id.btnConfig).performClick();
        click(bill, R.id.btn_add_roll);
        next();
        String upload = server.store.uploads.keySet().iterator().next();
        assertEquals("upload/" + upload, server.store.table("billFiles").get(0).get("filePath").getAsString());
        assertEquals(onlyBill().get("databaseID"), server.store.table("billFiles").get(0).get("billID"));
    }

    /** A row view that showed a stock badge, reused for goods within their bounds, shows none. */
    static void assertBadgesAreNotReused(ListView goods) {
        // recycled holds a row that showed a badge and is passed back to getView as its
        // convertView, as ListView recycles rows. The first row within bounds drawn into such a
        // view must have its badge background cleared; if no badged row is followed by one in
        // bounds, the check cannot run and fails.
        android.view.View recycled = null;
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            android.view.View row = goods.getAdapter().getView(i, recycled, goods);
            if (recycled != null && text(row, R.id.tv_warningTips).isEmpty()) {
                assertEquals(null, row.findViewById(R.id.tv_warningTips).getBackground());
                return;
            }
            // Only a badged row is kept for reuse; a clean row resets it to null so the next
            // getView builds a fresh view.
            recycled = text(row, R.id.tv_warningTips).isEmpty() ? null : row;
        }
        throw new AssertionError("no badge followed by goods within bounds");
    }

    /**
     * The latest dialog can be an older one while the scan reply is pending, so the wait checks
     * that it holds the wanted view.
     */
    private static Dialog waitForDialogWith(int id) {
        waitUntil("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null);
        return dialog();
    }

    /**
     * Both product tiles open the older bill screen, and the code prefix shows the category (IB-
     * in, OB- out). Only the out bill shows the use field. The qualifier fixes a phone-sized
     * screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bothProductTilesOpenTheOlderBillScreenForTheirCategoryAndOnlyOutAsksForTheUse() {
        MainView main = AppHarness.loggedIn();
        Activity in = AppHarness.tile(main, "产品入库");
        waitUntil("the bill code", () -> text(in, R.id.tv_billCode).startsWith("IB-"));
        assertEquals(android.view.View.GONE, view(in, R.id.layout_use).getVisibility());
        Activity out = AppHarness.tile(main, "产品出库");
        waitUntil("the bill code", () -> text(out, R.id.tv_billCode).startsWith("OB-"));
        assertEquals(android.view.View.VISIBLE, view(out, R.id.layout_use).getVisibility());
    }

    /**
     * In the older flow, warehouse and bill type come from dialogs and quantities are entered per
     * storage location. The number typed later in the bill's line (6) must replace the 5 given per
     * location, and the saved line must carry A-02.
     */
    @Test
    public void theOlderFlowSavesQuantitiesPerLocationAndPictures() throws Exception {
        AddBill bill = (AddBill) AppHarness.tile(AppHarness.loggedIn(), "产品出库");
        click(bill, R.id.lyout_warehouse);
        ListView warehouses = dialog().findViewById(R.id.lv);
        waitUntil("the warehouses", () -> warehouses.getAdapter().getCount() == 2);
        row(warehouses, 0).performClick();
        click(bill, R.id.lyout_billType);
        row(dialog().findViewById(R.id.lv), 0).performClick();

        click(bill, R.id.layout_selectProduct);
        ShowGoodsList picker = (ShowGoodsList) next();
        ListView goods = view(picker, R.id.lv_goods);
        waitUntil("the goods", () -> goods.getAdapter().getCount() == 5);
        assertBadgesAreNotReused(goods);
        row(goods, 0).performClick();
        Dialog perLocation = dialog();
        perLocation.findViewById(R.id.tv_selectLocation).performClick();
        ListView locations = dialog().findViewById(R.id.lv);
        row(locations, 1).performClick();
        dialog().findViewById(R.id.tv_add).performClick();
        android.view.View location = row(perLocation.findViewById(R.id.lv), 0);
        EditText number = location.findViewById(R.id.edt_goodsNum);
        number.setText("5");
        // setText alone does not move focus here, so the focus-loss listener is called directly,
        // as leaving the field would, to let it take the typed 5.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        perLocation.findViewById(R.id.btn_submit).performClick();
        click(picker, R.id.btn_toSubmit);
        returnResult(bill, picker);
        assertEquals("A-02", text(row(view(bill, R.id.lv_goods), 0), R.id.tv_locationCode));

        AppHarness.pickPicture(bill);
        waitUntil("the upload", () -> text(bill, R.id.tv_upLoadTips).equals("上传完成！"));
        assertEquals(1, bill.getUpLoadAllFileName().size());
        type(bill, R.id.ed_use, "维修");
        // Taken from the list's real child rather than a fresh row, so the edit reaches the view
        // shown on screen.
        EditText typed = ((ListView) view(bill, R.id.lv_goods)).getChildAt(0).findViewById(R.id.edt_goodsNum);
        assertTrue(typed.requestFocus());
        typed.setText("6");
        click(bill, R.id.btn_add_roll);
        assertTrue(next() instanceof ReturnView);
        JsonObject saved = onlyBill();
        assertEquals(2, saved.get("categoriesID").getAsInt());
        assertEquals("管理员", saved.get("creatorName").getAsString());
        assertEquals(1, saved.get("deliverID").getAsInt());
        JsonObject line = details(saved.get("databaseID").getAsInt()).get(0);
        assertEquals("A-02", line.get("locationCode").getAsString());
        assertEquals(6.0, line.get("goodsNum").getAsDouble(), 0.001);
        assertEquals(34.0, server.store.stockOf(1, 1), 0.001);
        assertEquals(1, server.store.table("billFiles").size());
    }
}
