/*
 * Helpers shared by the Robolectric tests. waitFor polls a condition while letting main-thread
 * work run. serve starts a local HttpServer and points RestClient at it, so the app's requests can
 * be recorded.
 */
package com.albenia.carbuddy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.albenia.carbuddy.Modules.network.RestClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting on the main looper, and a local server that records each request and gives one reply. */
final class TestSupport {

    /**
     * The condition is tested before any idling, so a condition that is already true returns at
     * once. Otherwise each round drains the paused main looper, so callbacks posted by background
     * work can run, then sleeps 10 ms. After 10 seconds it fails with AssertionError.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Serves every request with the status and reply; RestClient is pointed at it. */
    static HttpServer serve(int status, String reply, List<String> requests) throws IOException {
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // Each entry is "METHOD URI" plus " body" only when a body was sent, for example "GET
            // /x?a=1" or "POST /y {...}"; the URI keeps its query.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            byte[] bytes = reply.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // This replaces the shared base URL, so any later request in the same run goes to this
        // server until another test sets it again.
        RestClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }
}
