/*
 * Starts the app against the stub server on the loopback address with an empty third argument and
 * checks that the screen reached is LoginView.
 */
package com.jalletec.wpn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalletec.wpn.view.publicView.loginView.LoginView;

import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void withNoUserStoredTheAppMovesOnToLogin() {
        Activity reached = AppStarter.start("127.0.0.1", "" + server.port(), "");
        assertTrue(reached.getClass().getName(), reached instanceof LoginView);
    }
}
