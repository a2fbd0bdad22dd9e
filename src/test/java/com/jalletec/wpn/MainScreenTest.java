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
        assertEquals(16, grid.getAdapter().getCount());
        click(main, R.id.txt_statistics);
        assertEquals("统计", ((TextView) view(main, R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, view(main, R.id.tv_top_goodsNum).getVisibility());
        click(main, R.id.txt_setting);
        assertEquals("当前1.0", ((TextView) view(main, R.id.tv_currentVersion)).getText().toString());
    }

    @Test
    public void theServersMessagesAreStoredAndListed() {
        MainView main = AppHarness.loggedIn();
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
        type(reset, R.id.txtPwdconfig, "abc124");
        click(reset, R.id.butSet);
        assertEquals("密码与密码确认不一致", AppHarness.toast());

        type(reset, R.id.txtPwdconfig, "abc123");
        click(reset, R.id.butSet);
        AppHarness.waitUntil("the change", reset::isFinishing);
        assertEquals("abc123", server.store.t("users").get(0).get("password").getAsString());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        PreferencesUtil.getInstance(AppHarness.app()).setIsvVersionUpdate(true);
        MainView main = AppHarness.loggedIn();
        AppHarness.waitUntil("the update question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] install = new Intent[1];
        AppHarness.waitUntil("the installer", () -> (install[0] = shadowOf(AppHarness.app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(main.getString(R.string.provider_authorities), install[0].getData().getAuthority());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/zbwms-1.1.apk").toPath()),
                Files.readAllBytes(new File(FileTool.APK_PATH + "zbwms-1.1.apk").toPath()));
        click(main, R.id.txt_setting);
        assertEquals("最新1.1", ((TextView) view(main, R.id.tv_newVesion)).getText().toString());
    }

    @Test
    public void theLatestVersionIsNotOffered() {
        server.store.latestVersion.addProperty("vesionCode", "1.0");
        PreferencesUtil.getInstance(AppHarness.app()).setIsvVersionUpdate(true);
        MainView main = AppHarness.loggedIn();
        AppHarness.waitUntil("the messages", () -> "2".equals(PreferencesUtil.getInstance(main).getNewMessageID()));
        AppHarness.settle(main, 500);
        assertNull(ShadowDialog.getLatestDialog());
        click(main, R.id.txt_setting);
        assertEquals(View.GONE, view(main, R.id.tv_newVesion).getVisibility());
    }

    @Test
    public void logoutEndsTheLoginAndShowsTheLoginScreen() {
        MainView main = AppHarness.loggedIn();
        click(main, R.id.txt_setting);
        click(main, R.id.out);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next() instanceof WelcomeView);
        assertTrue(next() instanceof LoginView);
        AppHarness.waitUntil("the logout", () -> server.store.sessions.isEmpty());
        assertNull(PreferencesUtil.getInstance(main).getUserObject());
    }
}
