package com.app.volleyparser;

import com.android.volley.VolleyError;

public interface IService {

    /**
     * Receives the raw response body as a string.
     */
    void response(String response);

    /**
     * Reports a failed request with a readable message.
     */
    void error(VolleyError error, String message);

}
