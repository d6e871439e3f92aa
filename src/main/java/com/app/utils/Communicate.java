/*
 * Declares one callback that hands another object two strings, a tag and a job id.
 */
package com.app.utils;

public interface Communicate {

    void passData(String tag,
                         String jobid);

}
