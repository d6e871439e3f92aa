/*
 * Stand-in for the network path to https://app-backend.example, which can't be had here.
 *
 * A proxy on loopback that takes HTTP CONNECT requests, as HttpURLConnection sends them under the
 * JVM settings -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT, and joins each one to a local
 * server; TLS then runs end to end between the app and that server, whatever host it named.
 */
package com.app.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Tunnel {

    private final ServerSocket proxy;
    private final int target;

    private Tunnel(int port, int target) throws IOException {
        this.proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.target = target;
        Thread accept = new Thread(this::accept, "tunnel-" + port());
        accept.setDaemon(true);
        accept.start();
    }

    /** Opens the proxy on 127.0.0.1 (port 0 picks a free port) for the server on the target port. */
    public static Tunnel open(int port, int target) throws IOException {
        return new Tunnel(port, target);
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void close() {
        closeQuietly(proxy);
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread join = new Thread(() -> join(client), "tunnel-client");
                join.setDaemon(true);
                join.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void join(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String request = head(in);
            if (!request.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket server;
            try {
                server = new Socket(InetAddress.getLoopbackAddress(), target);
            } catch (IOException e) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = new Thread(() -> pump(server, client), "tunnel-back");
            back.setDaemon(true);
            back.start();
            pump(client, server);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** The request line and headers, read a byte at a time so that nothing after them is taken. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) >= 0; ) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString("US-ASCII");
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
