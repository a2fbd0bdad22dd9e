/*
 * Checks the main screen after login against the stub server: the menu grid sized by the user's
 * permitted entries, the bottom tabs, stored messages, password change, the version update offer
 * and logout, and how the screen copes with a stopped server. Tests shape what the app downloads
 * by editing server.store tables or preferences before loggedIn. They then read views, preferences
 * or the store, polling with waitUntil wherever a server reply has to arrive first.
 */
package com.jalletec.wpn;

import static com.jalletec.wpn.AppHarness.click;
import static com.jalletec.wpn.AppHarness.dialog;
import static com.jalletec.wpn.AppHarness.next;
import static com.jalletec.wpn.AppHarness.type;
import static com.jalletec.wpn.AppHarness.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalletec.wpn.Tool.FileTool;
import com.jalletec.wpn.util.PreferencesUtil;
import com.jalletec.wpn.view.WelcomeView;
import com.jalletec.wpn.view.publicView.loginView.LoginView;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.publicView.mainView.ResetPassView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class MainScreenTest extends ServerTest {

    @Test
    public void theMenuShowsOneTilePerPermittedEntryAndTheTabsOpen() {
        MainView main = AppHarness.loggedIn();
        GridView grid = view(main, R.id.grid_photo);
        // The stub user's role permits 16 menu entries, and the grid shows one tile for each.
        assertEquals(16, grid.getAdapter().getCount());
        click(main, R.id.txt_statistics);
        assertEquals("统计", ((TextView) view(main, R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, view(main, R.id.tv_top_goodsNum).getVisibility());
        click(main, R.id.txt_setting);
        assertEquals("当前1.0", ((TextView) view(main, R.id.tv_currentVersion)).getText().toString());
        // A second, separately built activity is clicked through every tab and then recreated;
        // after recreation it shows the home title again, not the last tab's.
        org.robolectric.android.controller.ActivityController<MainView> turned = org.robolectric.Robolectric.buildActivity(MainView.class).setup();
        for (int tab : new int[]{R.id.txt_message, R.id.txt_statistics, R.id.txt_setting}) {
            click(turned.get(), tab);
        }
        turned.recreate();
        assertEquals("制邦WMS", ((TextView) view(turned.get(), R.id.tv_title)).getText().toString());
    }

    @Test
    public void theMainScreenOpensWhileTheServerIsDown() {
        AppHarness.loggedIn();
        // With the server stopped before launch, the screen must still open; settle gives the
        // failing requests time to finish before the title is checked.
        server.stop();
        MainView main = AppHarness.launch(MainView.class, null);
        AppHarness.settle(main, 500);
        assertEquals("制邦WMS", ((TextView) view(main, R.id.tv_title)).getText().toString());
    }

    @Test
    public void withoutTheHomeRightOrWarehousesTheMessagesOpenAndStatisticsStayEmpty() {
        // Removing the home entry from the role's items makes the screen open on the messages tab,
        // whose title is "消息".
        server.store.table("roleOperateItems").removeIf(item -> item.get("appMenuID").getAsInt() == 1);    // 首页 (MainView)
        server.store.table("warehouses").clear();
        MainView main = AppHarness.loggedIn();
        assertEquals("消息", ((TextView) view(main, R.id.tv_title)).getText().toString());
        click(main, R.id.txt_statistics);
        AppHarness.settle(main, 300);
        // With no warehouses on the server, tapping the warehouse selector on the statistics tab
        // must open no dialog at all.
        click(main, R.id.layout_warehouse);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theServersMessagesAreStoredAndListed() {
        MainView main = AppHarness.loggedIn();
        // Fetching messages stores the newest message ID in preferences, so "2" there shows that
        // both stub messages have been received.
        AppHarness.waitUntil("the messages", () -> "2".equals(PreferencesUtil.getInstance(main).getNewMessageID()));
        click(main, R.id.txt_message);
        ListView list = view(main, R.id.list_message);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("二号仓库本周五盘点，请提前整理库位。",
                ((TextView) AppHarness.row(list, 0).findViewById(R.id.tv_messageContent)).getText().toString());
    }

    @Test
    public void thePasswordIsChangedFromTheSettings() {
        MainView main = AppHarness.loggedIn();
        click(main, R.id.txt_setting);
        click(main, R.id.layout_setPassword);
        ResetPassView reset = (ResetPassView) next();
        type(reset, R.id.txtOldPwd, "123456");
        type(reset, R.id.txtPwd, "abc123");
        // A confirmation that differs from the new password is refused on the device with a toast,
        // before any request is made.
        type(reset, R.id.txtPwdconfig, "abc124");
        click(reset, R.id.butSet);
        assertEquals("密码与密码确认不一致", AppHarness.toast());

        type(reset, R.id.txtPwdconfig, "abc123");
        click(reset, R.id.butSet);
        // A successful change closes the screen, after which the stub server's user row must hold
        // the new password.
        AppHarness.waitUntil("the change", reset::isFinishing);
        assertEquals("abc123", server.store.table("users").get(0).get("password").getAsString());

        click(main, R.id.layout_setPassword);
        ResetPassView again = (ResetPassView) next();
        type(again, R.id.txtOldPwd, "abc123");
        type(again, R.id.txtPwd, "abc456");
        type(again, R.id.txtPwdconfig, "abc456");
        // The server is stopped before the second change so the request fails and the screen
        // reports the network error as a toast.
        server.stop();
        click(again, R.id.butSet);
        AppHarness.waitUntil("the network error", () -> "网络连接失败，请查看网络设置".equals(AppHarness.toast()));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Version checking is switched on in preferences before login, so the main screen asks
        // about the newer version as soon as it opens.
        PreferencesUtil.getInstance(AppHarness.app()).setIsvVersionUpdate(true);
        MainView main = AppHarness.loggedIn();
        AppHarness.waitUntil("the update question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] install = new Intent[1];
        // The installer intent is started after the download finishes; the poll keeps the first
        // started activity it finds in install[0].
        AppHarness.waitUntil("the installer", () -> (install[0] = shadowOf(AppHarness.app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The APK is handed over through the app's own file provider, so the intent's URI
        // authority must match provider_authorities.
        assertEquals(main.getString(R.string.provider_authorities), install[0].getData().getAuthority());
        // The downloaded file must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/zbwms-1.1.apk").toPath()),
                Files.readAllBytes(new File(FileTool.APK_PATH + "zbwms-1.1.apk").toPath()));
        click(main, R.id.txt_setting);
        assertEquals("最新1.1", ((TextView) view(main, R.id.tv_newVesion)).getText().toString());
    }

    @Test
    public void theLatestVersionIsNotOffered() {
        // The server's latest version is set equal to the app's current "1.0", so no update dialog
        // must appear and the newer-version label stays hidden.
        server.store.latestVersion.addProperty("vesionCode", "1.0");
        PreferencesUtil.getInstance(AppHarness.app()).setIsvVersionUpdate(true);
        MainView main = AppHarness.loggedIn();
        // Waiting for the messages and then settling gives the version check time to run, so the
        // missing dialog is not just one that has not appeared yet.
        AppHarness.waitUntil("the messages", () -> "2".equals(PreferencesUtil.getInstance(main).getNewMessageID()));
        AppHarness.settle(main, 500);
        assertNull(ShadowDialog.getLatestDialog());
        click(main, R.id.txt_setting);
        assertEquals(View.GONE, view(main, R.id.tv_newVesion).getVisibility());

        server.store.latestVersion.addProperty("vesionCode", "1.1");
        // Switching version updates off and back on makes the screen check again, this time
        // finding 1.1 and showing the label.
        click(main, R.id.switch_versionUpdate);
        click(main, R.id.switch_versionUpdate);
        AppHarness.waitUntil("the newer version", () -> view(main, R.id.tv_newVesion).getVisibility() == View.VISIBLE);
        assertEquals("最新1.1", ((TextView) view(main, R.id.tv_newVesion)).getText().toString());
    }

    @Test
    public void logoutEndsTheLoginAndShowsTheLoginScreen() {
        MainView main = AppHarness.loggedIn();
        click(main, R.id.txt_setting);
        click(main, R.id.out);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout goes through the welcome screen to the login screen, then ends the
        // server session and clears the stored user.
        assertTrue(next() instanceof WelcomeView);
        assertTrue(next() instanceof LoginView);
        AppHarness.waitUntil("the logout", () -> server.store.sessions.isEmpty());
        assertNull(PreferencesUtil.getInstance(main).getUserObject());
    }
}
