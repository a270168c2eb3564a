package com.evmevik.frame.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Order and content of the String callbacks of AsyncHttpResponseHandler, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpResponseHandlerTest {

    private HttpServer server;
    private String base;

    /** Records every callback, chaining to super as the app's handlers do. */
    static class RecordingHandler extends AsyncHttpResponseHandler {
        final List<String> calls = new ArrayList<>();
        Throwable error;

        @Override public void onStart() { calls.add("start"); }
        @Override public void onSuccess(int statusCode, String content) {
            calls.add("success " + statusCode + " " + content);
            super.onSuccess(statusCode, content);
        }
        @Override public void onSuccess(String content) { calls.add("success " + content); }
        @Override public void onFailure(Throwable error, String content) {
            this.error = error;
            calls.add("failure " + content);
            super.onFailure(error, content);
        }
        @Override public void onFailure(Throwable error) { calls.add("failure"); }
        @Override public void onFinish() { calls.add("finish"); }
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> reply(exchange, 200, "{\"code\":\"1000\"}"));
        server.createContext("/err", exchange -> reply(exchange, 500, "server error"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static RecordingHandler send(String url) throws InterruptedException {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setMaxRetriesAndTimeout(0, 1000);
        RecordingHandler handler = new RecordingHandler();
        RequestParams params = new RequestParams();
        params.put("page", 1);
        client.post(url, params, handler);
        long deadline = System.currentTimeMillis() + 15000;
        while (!handler.calls.contains("finish") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return handler;
    }

    @Test
    public void successCallsStartThenBothSuccessFormsWithTheBodyThenFinish() throws Exception {
        RecordingHandler handler = send(base + "/ok");
        assertEquals(List.of("start", "success 200 {\"code\":\"1000\"}", "success {\"code\":\"1000\"}", "finish"),
                handler.calls);
    }

    @Test
    public void httpErrorCallsBothFailureFormsWithTheBodyThenFinish() throws Exception {
        RecordingHandler handler = send(base + "/err");
        assertEquals(List.of("start", "failure server error", "failure", "finish"), handler.calls);
        assertTrue(handler.error.getMessage(), handler.error.getMessage().contains("Internal Server Error")
                || handler.error.getMessage().contains("500"));
    }

    @Test
    public void connectionRefusedCallsBothFailureFormsWithoutBodyThenFinish() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        RecordingHandler handler = send("http://127.0.0.1:" + closedPort + "/ok");
        assertEquals(List.of("start", "failure null", "failure", "finish"), handler.calls);
        assertTrue(String.valueOf(handler.error), handler.error instanceof IOException);
    }
}
