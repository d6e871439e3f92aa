package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.app.domesticgurus.HomeActivity;
import com.app.domesticgurus.LoginActivity;
import com.app.domesticgurus.R;
import com.app.stub.Backend;
import com.app.utils.MyApplication;
import com.app.utils.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the job tests: a fresh backend stand-in on a free port for each test, reached by the app
 * through the proxy setting, and helpers that call it as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    private final AtomicInteger pending = new AtomicInteger();

    /**
     * Each test stands for a fresh start of the app, so the statics that earlier tests in this JVM left,
     * tied to their gone looper and activities, start afresh too: a ButterKnife click not yet re-enabled,
     * CommonApi's one progress dialog, the SnackbarManager's snackbar, the filter choices and cached lists.
     */
    @Before
    public void freshStatics() throws Exception {
        // A click taken on an earlier test's looper can leave this static false, and every later
        // click would then be ignored.
        reset(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Set to null so the next use makes a new instance bound to this test's activity.
        reset(com.app.utils.CommonApi.class, "commonApiInstance", null);
        freshSnackbars();
        // Cleared so the lists come again from this test's backend.
        com.app.domesticgurus.BaseActivity.arrayListGlobalCat.clear();
        com.app.domesticgurus.BaseActivity.arrayListGlobalStatus.clear();
        // Emptied like the lists above, so no reply cached by an earlier test is shown.
        com.app.fragments.JobsFragment.initialResponse = "";
        com.app.fragments.AssignmentsFragment.initialResponse = "";
        com.app.fragments.MyAddFragment.initialResponse = "";
        com.app.fragments.BookingFragment.initialResponse = "";
    }

    /**
     * Robolectric keeps the support library's SnackbarManager from test to test, and a snackbar queued
     * behind a shown one is held only weakly, so it may be collected before it shows: a fresh manager
     * shows the next snackbar at once.
     */
    protected static void freshSnackbars() throws Exception {
        // Found by name, as the class is not visible from this package.
        reset(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
    }

    /** The fragment home shows. */
    protected static Fragment shown(HomeActivity home) {
        // Null until home has added a fragment to rootLayout.
        return home.getFragmentManager().findFragmentById(R.id.rootLayout);
    }

    /** The rows of a list, laid out as on a tall screen. */
    protected static List<View> rows(RecyclerView list) {
        // measure(0, 0) is unspecified on both axes. The fixed 1000 by 4000 layout gives room for
        // many rows, but only rows that fit within it are created and returned.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the newest snackbar on the screen, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = last(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView last(View view, int id) {
        // The last match in tree order wins, so the newest snackbar, added after older ones, is
        // the one found. A view with this id that is not a TextView makes the cast throw.
        TextView found = view.getId() == id ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = last(((ViewGroup) view).getChildAt(i), id);
                if (t != null) found = t;
            }
        }
        return found;
    }

    private static void reset(Class<?> type, String field, Object value) throws Exception {
        // getDeclaredField looks only at this class, not its superclasses.
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // A null receiver works only for static fields.
        f.set(null, value);
    }

    @Before
    public void startBackend() {
        // Counts calls queued minus calls finished on the app's one queue, so settle can tell when
        // none is outstanding.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
        });
        // Port 0 lets the system pick a free port, which port() reads back.
        backend = Backend.start(0);
        // These settings cover HTTPS URLs only. The app's calls, and the ones api makes, reach the
        // backend through this proxy.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so nothing run later in this JVM points at the closed port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Posts {key, value, ...} to a backend path, as GetServiceCall does, and returns the reply. */
    protected JSONObject api(String path, String... keyValues) throws Exception {
        JSONObject body = new JSONObject();
        // The arguments are read two at a time, as key then value. An odd count throws on the last
        // key.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        // This host is reached only through the proxy set in startBackend.
        HttpURLConnection c = (HttpURLConnection) new URL("https://app-backend.example/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a failing path fails the test here.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }

    /** Makes an account ("C" customer or "T" tasker) and returns its id. */
    protected String account(String type, String first, String email) throws Exception {
        // Taskers send a certificate and its extension, customers an address. Both get the
        // password secret123, which logIn relies on.
        JSONObject made = type.equals("T")
                ? api("usersApp/create-account", "first_name", first, "last_name", "Tasker", "phone", "0700000000",
                "email", email, "password", "secret123", "type", "T", "certificate", "Y2VydA==", "extension", ".pdf")
                : api("usersApp/create-account", "first_name", first, "last_name", "Customer", "phone", "0700000001",
                "email", email, "password", "secret123", "address", "1 High Street", "type", "C");
        // The server reports success as the string "true".
        if (!made.optString("success").equals("true")) {
            throw new AssertionError(made.toString());
        }
        // Logs in over the API only to read the new id; no session is stored.
        return api("usersApp/login", "email", email, "password", "secret123").getJSONObject("data").getString("id");
    }

    /** Logs the user in through the login screen, which stores the session. */
    protected void logIn(String email) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmailAddress)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        login.findViewById(R.id.btLogin).performClick();
        // The click queues the login call, and settle waits for its answer before the session is
        // checked.
        settle();
        if (SessionManager.getString("SP_USERID", "").isEmpty()) {
            throw new AssertionError("login failed for " + email);
        }
        // Takes home's intent off the queue, so a later getNextStartedActivity sees only what the
        // test itself starts.
        shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until every call to the backend, and those its answers start, is answered. */
    protected void settle() throws Exception {
        // An answer can queue a further call, which raises the count again during idleFor. Looping
        // until it stays at zero covers such chains; each wait fails after 20 seconds.
        do {
            Wait.until(() -> pending.get() == 0);
            Wait.idleFor(100);
        } while (pending.get() > 0);
    }

    /** Starts a screen and lets its calls to the backend be answered. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup runs create, start and resume, so the screen's first calls are already queued when
        // settle begins.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
