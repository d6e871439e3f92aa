package com.app.utils;

public interface Communicate {

    void passData(String categoryid,
                         String jobid);

}
