package com.lanviza.capture.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lanviza.capture.model.Screenshot;
import com.lanviza.config.Options;
import com.lanviza.core.Session;
import com.lanviza.stub.Collector;
import com.lanviza.utils.Encryptor;
import com.lanviza.utils.FileUtils;
import com.lanviza.utils.ParamKeys;
import com.lanviza.utils.PrefixFilenameFilter;
import com.lanviza.utils.ViewNode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LastScreenshotHandlerTest {

    /**
     * 16 bytes: an AES-128 key for the Encryptor and for decrypting in the test.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Collector collector;
    private Context context;
    private File dir;

    @Before
    public void setUp() throws Exception {
        collector = Collector.start();
        context = RuntimeEnvironment.getApplication();
        dir = folder.getRoot();
    }

    @After
    public void tearDown() {
        collector.close();
    }

    /**
     * A null token gives no SessionInfo, the invalid session that must leave no files.
     */
    private Session session(String token, String collectorUrl, boolean videoEnabled) {
        Options options = new Options();
        options.setVideoEnabled(videoEnabled);
        // Half scale: the 200 by 100 screenshot is stored as 100 by 50.
        options.setScreenshotScale(0.5f);
        Session.SessionInfo info = token == null ? null : new Session.SessionInfo(token, new Session.Endpoints(collectorUrl));
        Session session = new Session(dir.getPath(), options, info);
        session.setUserId("user-7");
        // Runs each send on the calling thread, so onStart has sent everything when it returns.
        session.setSenderFactory(new Session.SenderFactory(Runnable::run));
        return session;
    }

    private static Screenshot screenshot() {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return new Screenshot(bitmap, new ViewNode("LinearLayout", 0, 0, 200, 100, new ViewNode("TextView", 10, 10, 50, 20)));
    }

    private File onlyFile(String prefix) {
        // The token and dot in each prefix keep one session's files apart from another's.
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix));
        assertEquals(prefix, 1, files.length);
        return files[0];
    }

    private static boolean isJpeg(byte[] data) {
        // A JPEG begins with the bytes FF D8 FF.
        return data.length > 3 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8 && data[2] == (byte) 0xFF;
    }

    @Test
    public void savesScaledJpegWithParamsWhenValidAndVideoEnabled() throws Exception {
        new LastScreenshotHandler(session("tok1", collector.getUrl(), true)).onScreenshot(context, screenshot());

        byte[] jpeg = FileUtils.readBytes(onlyFile("lanviza-last-screenshot.tok1."));
        assertTrue(isJpeg(jpeg));
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(100, stored.getWidth());
        assertEquals(50, stored.getHeight());
        // The params file is a serialized map holding the collector URL and user id for the send
        // on the next start.
        Map<?, ?> params = (Map<?, ?>) FileUtils.readObject(onlyFile("lanviza-screenshot-params.tok1.").getPath());
        assertEquals(collector.getUrl(), params.get("collector"));
        assertEquals("user-7", params.get(ParamKeys.USER_ID));
        onlyFile("lanviza-last-viewnode.tok1.");
    }

    @Test
    public void encryptedScreenshotIsNotPlainJpegAndDecryptsToOne() throws Exception {
        Session session = session("tok1", collector.getUrl(), true);
        session.setEncryptor(new Encryptor(KEY));
        new LastScreenshotHandler(session).onScreenshot(context, screenshot());

        byte[] stored = FileUtils.readBytes(onlyFile("lanviza-last-screenshot.tok1."));
        assertFalse(isJpeg(stored));
        // The stored bytes are the IV, its first IV_LENGTH bytes, then the GCM ciphertext with its
        // tag.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                new GCMParameterSpec(Encryptor.TAG_BITS, Arrays.copyOf(stored, Encryptor.IV_LENGTH)));
        assertTrue(isJpeg(cipher.doFinal(stored, Encryptor.IV_LENGTH, stored.length - Encryptor.IV_LENGTH)));
    }

    @Test
    public void nextStartSendsToStoredCollectorAndRemovesFiles() throws Exception {
        new LastScreenshotHandler(session("tok1", collector.getUrl(), true)).onScreenshot(context, screenshot());
        // Read before onStart, which deletes the files after sending.
        byte[] image = FileUtils.readBytes(onlyFile("lanviza-last-screenshot.tok1."));

        // the next run has another session and collector; the stored one is used
        new LastScreenshotHandler(session("tok2", "http://127.0.0.1:1", true)).onStart(context);

        List<Collector.Request> requests = collector.getRequests();
        // One request for the events and one for the image; their order isn't asserted, so they
        // are keyed by path.
        assertEquals(2, requests.size());
        Map<String, Collector.Request> byPath = new HashMap<>();
        for (Collector.Request request : requests) {
            byPath.put(request.path, request);
        }
        Collector.Request events = byPath.get("/events");
        assertEquals("tok1", events.params.get("sessionToken"));
        JSONObject event = new JSONObject(new String(events.body, StandardCharsets.UTF_8)).getJSONArray("events").getJSONObject(0);
        assertEquals(23, event.getInt("type"));
        assertEquals("LinearLayout", event.getJSONObject("viewNode").getString("type"));
        Collector.Request shot = byPath.get("/screenshot");
        // The stored bytes are sent unchanged.
        assertArrayEquals(image, shot.body);
        assertEquals("tok1", shot.params.get("sessionToken"));
        assertEquals("user-7", shot.params.get(ParamKeys.USER_ID));
        assertEquals("1000000", shot.params.get("seq"));
        // The collector picks the destination and is not passed on as a parameter.
        assertFalse(shot.params.containsKey("collector"));
        // All three files of the sent screenshot are gone.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void invalidSessionLeavesNothing() {
        new LastScreenshotHandler(session(null, collector.getUrl(), true)).onScreenshot(context, screenshot());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void disabledVideoLeavesNothing() {
        new LastScreenshotHandler(session("tok1", collector.getUrl(), false)).onScreenshot(context, screenshot());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void paramsFileWithoutCollectorStopsSending() throws Exception {
        new LastScreenshotHandler(session("tok1", collector.getUrl(), true)).onScreenshot(context, screenshot());
        new LastScreenshotHandler(session("tok2", collector.getUrl(), true)).onScreenshot(context, screenshot());
        // the first screenshot in the handler's listing loses its collector; the other must wait too
        String first = dir.list(new PrefixFilenameFilter("lanviza-last-screenshot"))[0];
        // Same file name with the params prefix, e.g. lanviza-last-screenshot.tok1. becomes
        // lanviza-screenshot-params.tok1.
        File paramsFile = new File(dir, first.replace("lanviza-last-screenshot", "lanviza-screenshot-params"));
        Map<?, ?> params = (Map<?, ?>) FileUtils.readObject(paramsFile.getPath());
        params.remove("collector");
        FileUtils.writeObject(paramsFile, params);

        new LastScreenshotHandler(session("tok3", collector.getUrl(), true)).onStart(context);

        assertTrue(collector.getRequests().isEmpty());
        // Two screenshots times three files (image, params, view node): nothing was sent or
        // deleted.
        assertEquals(6, dir.list().length);
    }
}
