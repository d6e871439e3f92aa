package com.lanviza.network.rest;

import android.util.Log;

import com.lanviza.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Posts stored events and screenshots to a collector: events JSON to {collector}/events and
 * screenshot bytes to {collector}/screenshot, their parameters in the query string. Each post runs
 * on the executor; the callback runs only when the collector answers with a 2xx status.
 */
public class ScreenshotSender {

    private final String collectorUrl;
    private final Executor executor;

    public ScreenshotSender(String collectorUrl, Executor executor) {
        this.collectorUrl = collectorUrl.endsWith("/")
                ? collectorUrl.substring(0, collectorUrl.length() - 1) : collectorUrl;
        this.executor = executor;
    }

    public void sendEvents(String version, String sessionToken, String eventsJson, FileCleanupCallback callback) {
        // A null version or token is sent as an empty value.
        String url = collectorUrl + "/events?version=" + encode(version) + "&sessionToken=" + encode(sessionToken);
        post(url, "application/json; charset=utf-8", eventsJson.getBytes(StandardCharsets.UTF_8), callback);
    }

    public void sendScreenshot(Map<String, String> params, byte[] image, FileCleanupCallback callback) {
        StringBuilder url = new StringBuilder(collectorUrl).append("/screenshot");
        char separator = '?';
        // Parameters follow the map's iteration order; the first joins with '?' and the rest with
        // '&', e.g. ?a=1&b=x+y.
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            separator = '&';
        }
        post(url.toString(), "application/octet-stream", image, callback);
    }

    private void post(final String url, final String contentType, final byte[] body, final FileCleanupCallback callback) {
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                // Fixed-length mode sends Content-Length and streams the body without buffering it
                // first.
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                // Any other status, or an IOException, leaves the callback unrun, so the files
                // stay on disk.
                if (status >= 200 && status < 300) {
                    callback.onSuccess();
                } else {
                    Log.w(Constants.LOG_TAG, "Collector answered " + status + " to " + url);
                }
            } catch (IOException e) {
                Log.w(Constants.LOG_TAG, "Could not post to " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this cannot happen.
            throw new IllegalStateException(e);
        }
    }
}
