package com.lanviza.capture.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lanviza.Constants;
import com.lanviza.capture.model.Screenshot;
import com.lanviza.config.Options;
import com.lanviza.core.Feature;
import com.lanviza.core.Session;
import com.lanviza.events.Event;
import com.lanviza.network.rest.FileCleanupCallback;
import com.lanviza.network.rest.ScreenshotSender;
import com.lanviza.utils.Encryptor;
import com.lanviza.utils.FileUtils;
import com.lanviza.utils.ParamKeys;
import com.lanviza.utils.PrefixFilenameFilter;
import com.lanviza.utils.ViewNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility class that persists and loads last screenshot taken on disk
 */
public class LastScreenshotHandler extends Feature {

    private final Session session;
    private String sequence = "1000000";

    public LastScreenshotHandler(Session session) {
        this.session = session;
    }

    private static void logDebug(String msg) {
        Log.v(Constants.LOG_TAG, msg);
    }

    private static void logError(String msg, Throwable throwable) {
        Log.e(Constants.LOG_TAG, msg, throwable);
    }

    @Override
    public void onScreenshot(Context context, Screenshot event) {
        saveLastScreenshot(event);
    }

    @Override
    public void onStart(Context context) {
        sendLastScreenshots();
    }

    /**
     * Uploads screenshots left on disk by earlier runs, each paired with its stored params and
     * optional view node.
     */
    void sendLastScreenshots() {
        final String[] screenshots = findScreenshotFiles();
        for (String screenshot : screenshots) {
            try {
                Log.v(Constants.LOG_TAG, "Sending " + screenshot);
                String absolutePath = this.session.getFilesPath() + "/" + screenshot;
                File screenshotFile = new File(absolutePath);
                byte[] imageData = FileUtils.readBytes(screenshotFile);
                String paramsPath = screenshot.replace("lanviza-last-screenshot", "lanviza-screenshot-params");
                String absoluteParamsPath = this.session.getFilesPath() + "/" + paramsPath;
                // The params file shares the screenshot's token and timestamp suffix, so swapping
                // the prefix finds it; a missing or unreadable file lands in the outer catch and
                // only this screenshot is skipped.
                Map<String, String> params = (Map<String, String>) FileUtils.readObject(absoluteParamsPath);
                // A params file without a collector ends the whole loop with return, so later
                // screenshots wait until the next start.
                if (!params.containsKey("collector")) {
                    return;
                }
                final String collector = params.get("collector");
                params.remove("collector");

                ScreenshotSender sender = session.getSenderFactory().getSender(collector);

                String viewNodeFileName = screenshot.replace("lanviza-last-screenshot", "lanviza-last-viewnode");
                String viewNodePath = this.session.getFilesPath() + "/" + viewNodeFileName;
                // The view node is optional, so its failure is caught here and the screenshot
                // upload still goes ahead.
                try {
                    String viewNode = FileUtils.readString(new File(viewNodePath));
                    String sessionToken = params.get("sessionToken");
                    sender.sendEvents("20191029-bc09578", sessionToken, viewNode, new FileCleanupCallback(new String[]{viewNodePath}));
                } catch (Exception e) {
                    logError("Can't find a viewNode " + viewNodePath, e);
                }
                // Every screenshot is sent with the same sequence value, the one also written into
                // the stored view node event.
                params.put("seq", sequence);
                // The callback receives both the image and params paths, so the pair is cleaned up
                // together after sending.
                sender.sendScreenshot(params, imageData, new FileCleanupCallback(new String[]{screenshotFile.getAbsolutePath(), absoluteParamsPath}));
            } catch (Exception exception) {
                logError("Could not send last screenshot data from " + screenshot, exception);
            }
        }
    }

    /**
     * Returns an empty array rather than null when there is no files path, no match or a listing
     * error, so callers can loop without checks.
     */
    private String[] findScreenshotFiles() {
        String[] empty = {};
        String absoluteLocation = this.session.getFilesPath();
        Log.v(Constants.LOG_TAG, "Absolute path: " + absoluteLocation);
        if (absoluteLocation == null) {
            return empty;
        }

        String[] screenshots;

        try {
            File lastScreenshots = new File(absoluteLocation + "/");
            screenshots = lastScreenshots.list(new PrefixFilenameFilter("lanviza-last-screenshot"));
            if (screenshots != null && screenshots.length > 0) {
                logDebug("Found " + screenshots.length + " screenshots");
                return screenshots;
            } else {
                logDebug("No previous screenshot found");
                return empty;
            }
        } catch (Exception e) {
            logError("Can't send old screenshot", e);
            return empty;
        }
    }

    /**
     * Save an image as the last screenshot.
     *
     * @param event Event that contains bitmap to be saved as jpg and viewnode to be saved
     */
    void saveLastScreenshot(Screenshot event) {
        if (event == null) {
            return;
        }
        if (!this.session.isValid()) {
            logDebug("SaveLastScreenshot can't work, no valid session");
            return;
        }

        // Screenshots are kept only while video recording is enabled in the session options.
        if (!this.session.getOptions().isVideoEnabled()) {
            logDebug("SaveLastScreenshot can't work, video is disabled");
            return;
        }

        final long timestamp = System.currentTimeMillis();
        final Bitmap bitmap = event.getBitmap();
        ViewNode viewNode = event.getViewNode();
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        final Options config = this.session.getOptions();

        int quality = config.getScreenshotQuality();

        // Scale multiplies both sides and truncates, e.g. 1080 by 0.5 gives 540.
        int scaledWidth = (int) (bitmap.getWidth() * config.getScreenshotScale());
        int scaledHeight = (int) (bitmap.getHeight() * config.getScreenshotScale());

        Bitmap resized = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

        resized.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        final byte[] jpegData = outputStream.toByteArray();

        final Encryptor encryptor = this.session.getEncryptor();

        /**
         * Encrypting image data if encryption is enabled.
         */
        byte[] data = jpegData;
        if (encryptor != null) {
            try {
                data = encryptor.encrypt(jpegData);
            } catch (GeneralSecurityException | OutOfMemoryError e) {
                Log.w(Constants.LOG_TAG, "Screenshot is not sent to server due to an encryption error", e);
                // Without its image, neither the params nor the view node would ever be sent.
                return;
            }
        }

        // The file name ends in session token and timestamp; the params and view node files
        // reuse that suffix, which is how sending pairs them up.
        File screenshotFile = new File(this.session.getFilesPath() + "/lanviza-last-screenshot." + this.session.getSessionInfo().getToken() + "." + timestamp);
        FileUtils.writeBytes(screenshotFile, data);

        Map<String, String> params = new HashMap<String, String>(8);

        params.put("sessionToken", this.session.getSessionInfo().getToken());
        // This timestamp is read again and can differ from the one in the file names.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String useridValue = "NONE";
        if (this.session.getUserId() != null) {
            useridValue = this.session.getUserId();
        }

        params.put(ParamKeys.USER_ID, useridValue);

        params.put("type", String.valueOf(0));
        // The collector is stored so a later run sends to the endpoint of the session that took
        // the shot.
        params.put("collector", this.session.getSessionInfo().getEndpoints().getCollector());

        // Storing additional information about screenshot
        File imageParamsFile = new File(this.session.getFilesPath() + "/lanviza-screenshot-params." + this.session.getSessionInfo().getToken() + "." + timestamp);
        FileUtils.writeObject(imageParamsFile, params);

        if (viewNode != null) {
            try {
                File viewNodeFile = new File(this.session.getFilesPath() + "/lanviza-last-viewnode." + this.session.getSessionInfo().getToken() + "." + timestamp);
                Map<String, Object> eventData = new HashMap<String, Object>(2);
                eventData.put("seq", sequence);
                eventData.put("viewNode", viewNode);
                Event viewNodeEvent = new Event(23, eventData);
                JSONArray events = new JSONArray();
                events.put(viewNodeEvent.toJson());
                JSONObject result = new JSONObject();
                result.put("events", events);
                FileUtils.writeString(viewNodeFile, result.toString());
            } catch (Throwable t) {
                // the view node is optional, failures are ignored
            }
        }
    }

}
