package com.app.volleyparser;

import com.android.volley.VolleyError;

public interface IService {

    /**
     * Receives the raw response body as a string.
     */
    void response(String response);

    /**
     * Reports a failed request; flag tells which call failed.
     */
    void error(VolleyError error, String flag);

}
