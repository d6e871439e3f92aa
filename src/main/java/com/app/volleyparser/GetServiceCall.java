package com.app.volleyparser;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.utils.MyApplication;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * One call to the backend: posts a JSON body to a URL and hands the raw reply to
 * {@link #response(String)}, or a readable message to {@link #error(VolleyError, String)}, on the main
 * thread, exactly once per {@link #call()}.
 * <p>
 * Its helpers stay private: the callers' anonymous subclasses use their outer classes' members
 * unqualified, and an inherited member of the same name would be chosen instead.
 */
public abstract class GetServiceCall implements IService {

    /** A POST whose body is a JSON object; the only kind of call the app makes. */
    public static final int TYPE_JSONOBJECT_POST = 1;

    /** What a screen shows when a reply came but can't be read. */
    public static final String UNREADABLE_REPLY = "The server's answer could not be read. Please try again later.";

    /**
     * Timeout of the only attempt; with no retries, a call fails after about 15 seconds without an
     * answer.
     */
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final JSONObject params;

    public GetServiceCall(String url, int type, JSONObject params) {
        this.url = url;
        this.params = params;
    }

    public void call() {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String reply) {
                        // Volley delivers both listeners on the main thread, so subclasses may
                        // touch views directly.
                        response(reply);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        error(volleyError, messageOf(volleyError));
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is the JSON text in UTF-8, matching the charset declared in the content
                // type.
                return params.toString().getBytes(Charset.forName("UTF-8"));
            }
        };
        // A post is not sent twice: a retry could post the same job again.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // MyApplication.onCreate must have run first, or getInstance is null here.
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    private static String messageOf(VolleyError volleyError) {
        // Checked first, so a reply that carries a status, e.g. 404, always reports that code.
        if (volleyError.networkResponse != null) {
            return "The server could not answer (error " + volleyError.networkResponse.statusCode + "). Please try again later.";
        }
        if (volleyError instanceof TimeoutError) {
            return "The server did not answer in time. Please try again later.";
        }
        // Anything else, such as no connection or an unknown host, gets this text.
        return "The server can not be reached. Please check your connection.";
    }
}
