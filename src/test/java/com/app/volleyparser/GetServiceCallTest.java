package com.app.volleyparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.app.Wait;
import com.app.stub.Backend;
import com.app.stub.Tunnel;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A call's reply, HTTP error and unreachable server paths, through a loopback TLS server reached by proxy. */
@RunWith(RobolectricTestRunner.class)
public class GetServiceCallTest {

    private HttpsServer server;
    private Tunnel tunnel;
    private final List<String> bodies = new ArrayList<>();
    private String reply;
    private String errorMessage;
    private int callbacks;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(Backend.tls()));
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            bodies.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            // Only the login path answers 200 with JSON; any other path gets 500 and a plain body,
            // for the HTTP error test.
            boolean ok = exchange.getRequestURI().getPath().equals("/usersApp/login");
            byte[] out = (ok ? "{\"success\":\"true\",\"msg\":\"hello\"}" : "oops").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        // Calls to app-backend.example reach this server through the tunnel's port, set below as
        // the JVM-wide HTTPS proxy.
        tunnel = Tunnel.open(0, server.getAddress().getPort());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
    }

    @After
    public void stopServer() {
        tunnel.close();
        server.stop(0);
        // The proxy settings are global to the JVM, so they are cleared for later tests.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private void post(String url) throws Exception {
        new GetServiceCall(url, GetServiceCall.TYPE_JSONOBJECT_POST, new JSONObject().put("email", "a@b.c")) {
            @Override
            public void response(String response) {
                reply = response;
                callbacks++;
            }

            @Override
            public void error(VolleyError error, String message) {
                errorMessage = message;
                callbacks++;
            }
        }.call();
        // Waits for the first callback, then 300 ms more so that a second one would show in
        // callbacks.
        Wait.until(() -> callbacks > 0);
        Wait.idleFor(300);
    }

    @Test
    public void postsTheJsonBodyAndHandsBackTheRawReply() throws Exception {
        post("https://app-backend.example/usersApp/login");
        assertEquals("{\"success\":\"true\",\"msg\":\"hello\"}", reply);
        assertEquals("POST /usersApp/login {\"email\":\"a@b.c\"}", bodies.get(0));
        assertNull(errorMessage);
        assertEquals(1, callbacks);
    }

    @Test
    public void anHttpErrorGivesOneReadableMessage() throws Exception {
        post("https://app-backend.example/usersApp/nothing");
        assertNull(reply);
        assertTrue(errorMessage, errorMessage.contains("500"));
        // One request reached the server, so the failed call was not sent again.
        assertEquals(1, bodies.size());
        assertEquals(1, callbacks);
    }

    @Test
    public void noServerGivesOneReadableMessage() throws Exception {
        // The tunnel stays open while the server behind it is stopped.
        server.stop(0);
        post("https://app-backend.example/usersApp/login");
        assertNull(reply);
        assertTrue(errorMessage, errorMessage.contains("reached"));
        assertEquals(1, callbacks);
    }
}
