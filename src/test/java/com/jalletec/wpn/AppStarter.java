package com.jalletec.wpn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as Android does, from the manifest (ApplicationEx, then the launcher activity), with the
 * server setting from -Dapp.ip, -Dapp.port and -Dapp.root (without -Dapp.ip, as a fresh install). It follows the
 * screens the app opens until it settles, prints the screen it reached and saves a picture of it as
 * target/start-screen.png.
 * Run: mvn -q test -Dtest=AppStarter -Dapp.ip=127.0.0.1 -Dapp.port=8087
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    /** Stores the server setting (none when ip is null: a fresh install), starts the launcher and follows the app until it settles. */
    public static Activity start(String ip, String port, String root) {
        if (ip != null) {
            AppHarness.setServer(ip, port, root);
        }
        Intent launcher = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        return AppHarness.settle(AppHarness.open(launcher), 3000);
    }

    @Test
    public void start() throws Exception {
        AppHarness.resetProcess();
        Activity reached = start(System.getProperty("app.ip"), System.getProperty("app.port", "8087"),
                System.getProperty("app.root", ""));
        System.out.println("Reached: " + reached.getClass().getName());
        View screen = reached.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
