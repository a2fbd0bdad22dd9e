package com.jalletec.wpn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Each test starts a fresh app process and its own stub server, which the app's server setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
