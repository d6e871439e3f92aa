/*
 * Holds one job listing as twelve string fields set by a positional constructor and read through
 * getters. Nothing is parsed or checked, so nulls and blank values pass straight through.
 * direct_status is the only field with a setter and so the only one that can change after
 * construction.
 */
package com.app.model;

public class JobsModel {

    private String id;
    private String date;
    private String time;
    private String job_title;
    private String zip;
    private String status;
    private String job_status;
    private String cost;
    private String service_name;
    private String cat_name;
    private String applyed_status;
    private String direct_status;

    /**
     * The parameter order puts date before time and status before job_status. All are Strings, so
     * a misordered call compiles without error.
     */
    public JobsModel(String id, String date, String time, String job_title, String zip, String status,
                     String job_status, String cost, String service_name, String cat_name, String applyed_status, String direct_status) {
        this.id = id;
        this.date = date;
        this.time = time;
        this.job_title = job_title;
        this.zip = zip;
        this.status = status;
        this.job_status = job_status;
        this.cost = cost;
        this.service_name = service_name;
        this.cat_name = cat_name;
        this.applyed_status = applyed_status;
        this.direct_status = direct_status;
    }

    public String getDirect_status() {
        return direct_status;
    }

    public void setDirect_status(String direct_status) {
        this.direct_status = direct_status;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getZip() {
        return zip;
    }

    public String getStatus() {
        return status;
    }

    public String getJob_status() {
        return job_status;
    }

    /**
     * cost stays a String, so callers must parse it before doing any arithmetic.
     */
    public String getCost() {
        return cost;
    }

    public String getService_name() {
        return service_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getApplyed_status() {
        return applyed_status;
    }
}
