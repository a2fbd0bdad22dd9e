package com.jalletec.wpn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalletec.wpn.view.publicView.loginView.LoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withNoUserStoredTheAppMovesOnToLogin() {
        Activity reached = AppStarter.start("127.0.0.1", "" + server.port(), "");
        assertTrue(reached.getClass().getName(), reached instanceof LoginView);
    }
}
