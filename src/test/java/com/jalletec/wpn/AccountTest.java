/*
 * Robolectric tests of the account screens run against the test server from ServerTest: first-run
 * setup of the server address, login with licence, password, scanned user name and forced
 * takeover, automatic re-login of a stored user, and organisation registration. Each test types
 * into views and clicks through the AppHarness helpers, then checks the screen that follows,
 * toasts, dialogs, stored preferences and the server's sessions and tables.
 */
package com.jalletec.wpn;

import static com.jalletec.wpn.AppHarness.click;
import static com.jalletec.wpn.AppHarness.dialog;
import static com.jalletec.wpn.AppHarness.launch;
import static com.jalletec.wpn.AppHarness.next;
import static com.jalletec.wpn.AppHarness.type;
import static com.jalletec.wpn.AppHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.jalletec.wpn.Tool.ActivityTool;
import com.jalletec.wpn.Tool.AppConfig;
import com.jalletec.wpn.util.PreferencesUtil;
import com.jalletec.wpn.view.publicView.loginView.ConfigView;
import com.jalletec.wpn.view.publicView.loginView.FristPage;
import com.jalletec.wpn.view.publicView.loginView.LoginView;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.publicView.organizationRegiset.RegisetView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends ServerTest {

    /**
     * Opens the login screen and passes its licence dialog: the dialog must load the License page
     * from the configured address, both its buttons must fit inside the window, and accepting must
     * tick the agreement box; it then fills group code, user name and the given password without
     * submitting.
     */
    private LoginView typeLogin(String password) {
        LoginView login = launch(LoginView.class, null);
        Dialog licence = dialog();
        assertEquals(AppConfig.getAppConfig(login).getAdress() + "License",
                shadowOf((WebView) licence.findViewById(R.id.web)).getLastLoadedUrl());
        for (int button : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            android.view.View shown = licence.findViewById(button);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            // Each button needs a nonzero height and its bottom edge at or above the dialog
            // window's bottom, so it is not cut off on a small screen.
            assertTrue(shown.getHeight() > 0 && at[1] + shown.getHeight() <= licence.getWindow().getDecorView().getHeight());
        }
        licence.findViewById(R.id.tv_ok).performClick();
        assertTrue(((CheckBox) view(login, R.id.cb_isChecked)).isChecked());
        type(login, R.id.edt_groupCode, "ZBTEC");
        type(login, R.id.edt_username, "admin");
        type(login, R.id.edt_pwd, password);
        return login;
    }

    @Test
    public void aFreshInstallShowsTheIntroThenAsksForTheServerAndOpensLogin() {
        // Clearing the default preferences makes the app behave as a fresh install.
        android.preference.PreferenceManager.getDefaultSharedPreferences(AppHarness.app()).edit().clear().commit();
        launch(com.jalletec.wpn.view.WelcomeView.class, null);
        FristPage intro = (FristPage) next();
        ViewPager pager = view(intro, R.id.viewpager);
        // Jumps to the third intro page and drags left past it; the intro must then move on to the
        // server settings screen.
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-20);
        pager.fakeDragBy(-20);
        pager.endFakeDrag();
        ConfigView config = (ConfigView) next();
        // No further screen may start before the settings are saved.
        assertNull(AppHarness.nextIntent());
        type(config, R.id.txtIp, "127.0.0.1");
        type(config, R.id.txtPort, "" + server.port());
        // With an empty root, the address checked below still ends in /zbwms/.
        type(config, R.id.txtRoot, "");
        click(config, R.id.butSet);
        LoginView login = (LoginView) next();
        assertEquals("" + server.port(), PreferencesUtil.getInstance(login).getPort());
        assertEquals("http://127.0.0.1:" + server.port() + "/zbwms/", AppConfig.getAppConfig(login).getAdress());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loginWithTheLicenceAgreedAndAScannedUserNameOpensTheMainScreen() {
        LoginView login = typeLogin("123456");
        // Clears the user name so it can come only from the scan.
        type(login, R.id.edt_username, "");
        // Camera permission is granted first so the scan button goes straight to the capture
        // screen.
        shadowOf(AppHarness.app()).grantPermissions(android.Manifest.permission.CAMERA);
        click(login, R.id.but_name);
        android.app.Activity capture = next();
        assertTrue(capture instanceof com.jalletec.wpn.zxinglite.WeChatCaptureActivity);
        // Finishes the scanner with RESULT_OK and the user name under the "barocode" extra, the
        // key WeChatCaptureActivity uses, then hands that result back to the login screen.
        capture.setResult(android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("barocode", "admin"));
        capture.finish();
        AppHarness.returnResult(login, capture);
        assertEquals("admin", AppHarness.text(login, R.id.edt_username));
        // Ticks remember-password, which is checked below through the preferences.
        click(login, R.id.isRememberPassWord);
        click(login, R.id.btn_submit);
        assertTrue(next() instanceof MainView);
        // After login, the server's session for ZBTEC/admin must hold this device's Android ID.
        assertEquals(ActivityTool.getAndroidID(login), server.store.sessions.get("ZBTEC/admin"));
        assertTrue(PreferencesUtil.getInstance(login).getIsRememberPassWord());
    }

    @Test
    public void loginIsRefusedWithoutTheLicenceOrWithAWrongPassword() {
        LoginView login = typeLogin("wrong");
        click(login, R.id.btn_submit);
        // The request is answered asynchronously, so the test waits for the server's error toast;
        // a refused login must create no session.
        AppHarness.waitUntil("the server's error", () -> "用户名或密码错误".equals(AppHarness.toast()));
        assertTrue(server.store.sessions.isEmpty());
        // Resets the toast record so the next step can check that no toast appears.
        org.robolectric.shadows.ShadowToast.reset();
        // With an empty group code, submitting restarts LoginView without reaching the server; the
        // new screen must still be current after 300 ms and no toast may be shown.
        type(login, R.id.edt_groupCode, "");
        click(login, R.id.btn_submit);
        LoginView again = (LoginView) next();
        assertTrue(AppHarness.settle(again, 300) == again);
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_groupCode, "ZBTEC");
        // With the server stopped, submitting must give the network error toast.
        server.stop();
        click(login, R.id.btn_submit);
        AppHarness.waitUntil("the network error", () -> "网络连接失败，请查看网络设置".equals(AppHarness.toast()));

        // Unticking the agreement makes submit show an alert asking to agree to the terms.
        click(login, R.id.cb_isChecked);
        click(login, R.id.btn_submit);
        assertTrue(shadowOf((AlertDialog) dialog()).getMessage().toString().contains("请同意并勾选服务条款"));
    }

    @Test
    public void aLoginHeldByAnotherDeviceIsTakenOverAfterConfirming() {
        // Another device already holds the session, so login must first ask whether to force it.
        server.store.sessions.put("ZBTEC/admin", "another-device");
        LoginView login = typeLogin("123456");
        click(login, R.id.btn_submit);
        AppHarness.waitUntil("the force-login question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog question = (AlertDialog) dialog();
        assertTrue(shadowOf(question).getMessage().toString().contains("强制登录"));
        // The negative button confirms the forced login here; afterwards the session belongs to
        // this device.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(next() instanceof MainView);
        assertEquals(ActivityTool.getAndroidID(login), server.store.sessions.get("ZBTEC/admin"));
    }

    @Test
    public void aStoredUserIsLoggedInAgainAtStart() {
        // A user stored from an earlier login must reach MainView with the real name 管理员, leave a
        // session on the server and start no further screen.
        MainView main = AppHarness.loggedIn();
        assertEquals("管理员", com.jalletec.wpn.Tool.StorageTool.getStorageTool(main).getUser().getRealName());
        assertFalse(server.store.sessions.isEmpty());
        assertNull(AppHarness.nextIntent());
    }

    @Test
    public void aStoredUserWithoutPasswordIsAskedToLogInOnce() {
        PreferencesUtil prefs = PreferencesUtil.getInstance(AppHarness.app());
        prefs.setGroupCode("ZBTEC");
        prefs.setUserName("admin");
        // An empty stored password stops the automatic login: the app must open LoginView and
        // still be on it after 500 ms rather than starting another screen.
        prefs.setPassword("");
        prefs.setUserObject(new com.google.gson.Gson().fromJson("{databaseID:1,userName:'admin'}", com.jalletec.wpn.model.hb_model.HbUser.class));
        launch(com.jalletec.wpn.view.WelcomeView.class, null);
        LoginView login = (LoginView) next();
        android.app.Activity last = AppHarness.settle(login, 500);
        assertTrue(last == login);
    }

    @Test
    public void registeringAnOrganisationLeadsToLogin() {
        RegisetView register = launch(RegisetView.class, null);
        type(register, R.id.ed_groupName, "测试组织");
        type(register, R.id.ed_groupCode, "TEST");
        type(register, R.id.ed_liaisonName, "李四");
        type(register, R.id.ed_phoneName, "13800000000");
        type(register, R.id.ed_Email, "li@example.com");
        // The licence must be accepted before the registration can be submitted.
        click(register, R.id.tv_license);
        dialog().findViewById(R.id.tv_ok).performClick();
        click(register, R.id.bt_submit);
        AppHarness.waitUntil("the server's reply", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reply = (AlertDialog) dialog();
        assertTrue(shadowOf(reply).getMessage().toString().startsWith("注册成功"));
        // Confirming the success alert must lead to the login screen, and the organisations table
        // must then hold two rows.
        reply.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(next() instanceof LoginView);
        assertEquals(2, server.store.table("organisations").size());

        // Submitting the same group code again must be refused with a new alert, distinct from the
        // success one.
        click(register, R.id.bt_submit);
        AppHarness.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != reply);
        assertEquals("组织代码已存在", shadowOf((AlertDialog) dialog()).getMessage().toString());
    }
}
