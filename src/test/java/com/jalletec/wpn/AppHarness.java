package com.jalletec.wpn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jalletec.wpn.util.PreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Runs the app under Robolectric the way Android would: follows started activities, waits for replies. */
public final class AppHarness {

    private AppHarness() {
    }

    /** A fresh process: the program's singletons and static caches start empty. */
    public static void resetProcess() throws Exception {
        // a phone is used by touch: no view takes focus and scrolls its list by itself
        ((android.app.Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
                .getMethod("getInstrumentation").invoke(null)).setInTouchMode(true);
        java.io.File sdcard = new java.io.File("target/sdcard").getAbsoluteFile();
        sdcard.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        String[][] statics = {
                {"com.jalletec.wpn.Tool.AppConfig", "appConfig"}, {"com.jalletec.wpn.Tool.StorageTool", "storageTool"},
                {"com.jalletec.wpn.Tool.ToolController", "toolController"}, {"com.jalletec.wpn.util.PreferencesUtil", "instance"},
                {"com.jalletec.wpn.db.DatabaseHelper", "instance"}, {"com.jalletec.wpn.util.SharedStatic", "user"},
                {"com.example.appprinterdemo.PrintTool.PrinterTool", "instance"},
                {"com.example.appprinterdemo.PrintTool.SharedPreferencesUtil", "sharedPreferences"},
                {"com.lzy.imagepicker.ImagePicker", "instance"}, {"com.jalletec.wpn.BaseActivity", "mContext"}};
        for (String[] s : statics) {
            field(s[0], s[1]).set(null, null);
        }
        for (String name : new String[]{"BASE_ADDRESS", "WEB_ADDRESS", "XT_ADDRESS"}) {
            field("com.jalletec.wpn.Tool.AppConfig", name).set(null, "");
        }
        ((Collection<?>) field("com.jalletec.wpn.Tool.ActivityCollector", "activities").get(null)).clear();
        ((Map<?, ?>) field("com.jalletec.wpn.util.SharedStatic", "selectGoodsMap").get(null)).clear();
        field("com.jalletec.wpn.util.CommonUtil", "toast").set(null, null);
        field("com.jalletec.wpn.Tool.PageConfig", "toast").set(null, null);
    }

    private static Field field(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stub server on a free port and points the app's server setting at it. */
    public static StubServer startServer() throws Exception {
        resetProcess();
        StubServer server = StubServer.start(0);
        setServer("127.0.0.1", "" + server.port(), "");
        return server;
    }

    public static void setServer(String ip, String port, String root) {
        PreferencesUtil prefs = PreferencesUtil.getInstance(app());
        prefs.setIp(ip);
        prefs.setPort(port);
        prefs.setRoot(root);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for one frame's time, so that posted replies and layout passes happen. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    public static java.util.function.Supplier<String> lastState;

    /** Lets the main looper run until the condition holds (replies arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what + (lastState != null ? " (" + lastState.get() + ")" : ""));
    }

    /** The next of the app's own activities that it starts; intents for other apps (permissions, camera) are passed over. */
    public static Intent nextIntent() {
        Intent started;
        while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(app().getPackageName())) {
                return started;
            }
        }
        return null;
    }

    /** The next activity the app starts (waiting for it), created and shown as Android would. */
    public static Activity next() {
        final Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = nextIntent()) != null);
        return open(started[0]);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows started activities until the app stops starting new ones for quietMillis. */
    public static Activity settle(Activity current, long quietMillis) {
        while (true) {
            Intent started = null;
            long end = System.currentTimeMillis() + quietMillis;
            while (started == null && System.currentTimeMillis() < end) {
                idle();
                started = nextIntent();
                if (started == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            if (started == null) {
                return current;
            }
            current = open(started);
        }
    }

    /** A user who logged in before: WelcomeView logs in again with the stored credentials and opens MainView. */
    public static com.jalletec.wpn.view.publicView.mainView.MainView loggedIn() {
        PreferencesUtil prefs = PreferencesUtil.getInstance(app());
        prefs.setGroupCode("ZBTEC");
        prefs.setUserName("admin");
        prefs.setPassword("123456");
        prefs.setUserObject(new com.google.gson.Gson().fromJson("{databaseID:1,userName:'admin',realName:'管理员'}",
                com.jalletec.wpn.model.hb_model.HbUser.class));
        launch(com.jalletec.wpn.view.WelcomeView.class, null);
        return (com.jalletec.wpn.view.publicView.mainView.MainView) next();
    }

    /** The dialog on top, after the looper has run. */
    public static android.app.Dialog dialog() {
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    public static String toast() {
        idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) view(activity, id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) view(activity, id)).setText(text);
    }

    /** Taps the main menu's tile with this name and returns the screen it opens. */
    public static Activity tile(Activity main, String name) {
        android.widget.GridView grid = view(main, R.id.grid_photo);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((com.jalletec.wpn.model.hb_model.LocalIcon) grid.getAdapter().getItem(i)).getiName())) {
                grid.performItemClick(null, i, i);
                return next();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Taps the picture grid's add tile, chooses the album and picks a new picture file; returns the file. */
    public static java.io.File pickPicture(Activity screen) throws Exception {
        android.support.v7.widget.RecyclerView grid = view(screen, R.id.recyclerView);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        android.widget.ListView choices = dialog().findViewById(R.id.dialog_list);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Activity picker = next();
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        java.io.File picture = new java.io.File(app().getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        returnResult(screen, picker);
        return picture;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        T view = (T) activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    public static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** A list row as its adapter builds it (with its buttons wired). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
