package com.evmevik.safeclient;

import java.io.IOException;
import java.net.BindException;

import server.StubServer;

/**
 * The backend stand-in for tests, started once per test JVM on the port that the surefire setting
 * (safeclient.base / safeclient.legacy_base in pom.xml) points the app at. UrlConfig reads the setting
 * once per Robolectric sandbox, so every test uses this one server.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            String base = System.getProperty("safeclient.base");
            int port = Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
            try {
                server = new StubServer(port);
            } catch (BindException e) {
                throw new IllegalStateException("port " + port + " is taken: another test JVM runs the backend", e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
