/*
 * Each test calls the app's own utility, database and view classes directly under Robolectric and
 * asserts on what they return or build. Two tests first call AppHarness.resetProcess so that the
 * database and preferences they use start from a fresh process. The dialog and chart test builds a
 * bare Activity, because those views need a screen context to attach to.
 */
package com.jalletec.wpn.util;

import static org.junit.Assert.assertEquals;

import com.jalletec.wpn.AppHarness;
import com.jalletec.wpn.db.DatabaseHelper;
import com.jalletec.wpn.db.MUserDao;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.model.kaida_model.MUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Rules the jobs rest on: bill and filter dates, the pinyin order of names, reply parsing, request parameters and the dialogs, charts and borders the screens build on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void datesAreFormattedAsTheServerAndTheFiltersExpect() {
        // A null date is expected to give an empty string rather than an exception.
        assertEquals("", DateTool.Data2Str(null));
        // getLastMonth must be the full ISO date one month back, with LocalDate's end-of-month
        // clamping. getNowMonth must be only the first seven characters of today's ISO date, which
        // are the year and the month.
        assertEquals(LocalDate.now().minusMonths(1).toString(), DateTool.getLastMonth());
        assertEquals(LocalDate.now().toString().substring(0, 7), DateTool.getNowMonth());
    }

    @Test
    public void usersAreSortedByThePinyinInitialOfTheirName() throws Exception {
        // The reset runs before the database is opened, so the query below can return exactly the
        // five users inserted here.
        AppHarness.resetProcess();
        MUserDao dao = new MUserDao(DatabaseHelper.getInstance(AppHarness.app()));
        for (String name : new String[]{"张三", "王五", "阿明", "Lily", "李四"}) {
            MUser user = new MUser();
            user.setName(name);
            dao.createUpdate(user);
        }
        List<String> names = new ArrayList<>();
        // An empty filter string is expected to return every stored user.
        for (MUser user : dao.queryList("")) {
            names.add(user.getName());
        }
        // The order follows the pinyin initial of each name: A, L, L, W, Z. The English name is
        // ranked by its own first letter, and of the two L names, Lily must come before 李四.
        assertEquals("[阿明, Lily, 李四, 王五, 张三]", names.toString());
    }

    @Test
    public void repliesWithANullMessageAndBeanListsParse() {
        // The reply text has unquoted keys. A JSON null message must come back as a Java null in
        // the map, not as the text "null".
        java.util.Map<String, Object> reply = new com.jalletec.wpn.Tool.JsonTool().analysisData("{result:300,message:null}", new java.util.HashMap<>());
        assertEquals(null, reply.get("message"));
        // An empty Warehouse is passed as the type to build, and the beans are expected to be read
        // from data.list.
        List<Warehouse> list = com.jalletec.wpn.Tool.AnalyzeDataFactory.show(new Warehouse(), "{result:true,data:{list:[{warehouseName:'一号仓库'}]}}");
        assertEquals("一号仓库", list.get(0).getWarehouseName());
        // A plain number string with no percent sign is expected to give exactly 0; the delta is
        // 0.
        assertEquals(0, CommonUtil.getPerFromNumber("77"), 0);
    }

    @Test
    public void requestParametersNeedNoEarlierPrefsReadAndBordersKeepTheirColour() throws Exception {
        // The reset ensures getRequestParams runs before anything else has read the preferences,
        // yet its androidID must still equal the one PreferencesUtil reports.
        AppHarness.resetProcess();
        java.util.Map<String, String> params = com.jalletec.wpn.Tool.StorageTool.getStorageTool(AppHarness.app()).getRequestParams();
        assertEquals(params.get("androidID"), PreferencesUtil.getInstance(AppHarness.app()).getAndroidID());
        android.view.View bordered = new android.view.View(AppHarness.app());
        // The last argument is expected to become the GradientDrawable's stroke colour, which is
        // checked through Robolectric's shadow.
        com.jalletec.wpn.Tool.PageConfig.setBackGroundColorAndRadius(bordered, "#ffffff", 30, 1, android.graphics.Color.RED);
        assertEquals(android.graphics.Color.RED, org.robolectric.Shadows.shadowOf((android.graphics.drawable.GradientDrawable) bordered.getBackground()).getStrokeColor());
    }

    @Test
    public void choiceDialogsKeepTheirDefaultAndDialogsAndChartsShowAgain() {
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.TextView shown = new android.widget.TextView(screen);
        List<Warehouse> warehouses = new ArrayList<>();
        for (String name : new String[]{"一号仓库", "二号仓库"}) {
            Warehouse warehouse = new Warehouse();
            warehouse.setWarehouseName(name);
            warehouses.add(warehouse);
        }
        com.jalletec.wpn.customView.SingleChoiceDialog<Warehouse> choice = new com.jalletec.wpn.customView.SingleChoiceDialog<>(screen, "仓库");
        // Index 1 is the default choice: the second warehouse's warehouseName must already be
        // written into the TextView and reported as selected before the user picks anything.
        choice.createInOutTypeDialog(warehouses, 1, shown, "warehouseName", null);
        assertEquals("二号仓库", shown.getText().toString());
        assertEquals(1, choice.getSelectedIndex());

        com.jalletec.wpn.customView.MyDialog2 dialog = new com.jalletec.wpn.customView.MyDialog2(screen, new android.widget.TextView(screen));
        // The dialog is shown twice in a row, so the test passes only if showing it again does not
        // throw.
        dialog.showDialog();
        dialog.showDialog();

        List<Float> values = java.util.Arrays.asList(1f, 2f);
        // The chart is given two labels and two values. It must have set data on its LineChart
        // view by the end of construction.
        com.jalletec.wpn.customView.BaseLineChart chart = new com.jalletec.wpn.customView.BaseLineChart(screen, java.util.Arrays.asList("1月", "2月"), values);
        org.junit.Assert.assertNotNull(((com.github.mikephil.charting.charts.LineChart) chart.getView()).getData());
    }
}
