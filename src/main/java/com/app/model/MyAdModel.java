/*
 * Holds one of the user's posted jobs as thirteen string fields, filled by a positional
 * constructor and read through getters. Values are stored as given, with no parsing or null
 * checks. Only tasker_id has a setter, so it is the one field that can be reassigned after the
 * object exists.
 */
package com.app.model;

public class MyAdModel {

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
    private String edit_delete_job;
    private String direct_status;
    private String tasker_id;

    /**
     * tasker_id is the final argument and accepts any value, including null. It can be replaced
     * later through setTasker_id, while the other twelve fields keep their constructor values.
     */
    public MyAdModel(String id, String date, String time, String job_title, String zip, String status, String job_status,
                     String cost, String service_name, String cat_name, String edit_delete_job, String direct_status, String tasker_id) {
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
        this.edit_delete_job = edit_delete_job;
        this.direct_status = direct_status;
        this.tasker_id = tasker_id;
    }

    public String getTasker_id() {
        return tasker_id;
    }

    public void setTasker_id(String tasker_id) {
        this.tasker_id = tasker_id;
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

    public String getCost() {
        return cost;
    }

    public String getService_name() {
        return service_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    /**
     * edit_delete_job is returned as the raw string the constructor received. The class gives it
     * no meaning or allowed values.
     */
    public String getEdit_delete_job() {
        return edit_delete_job;
    }

    public String getDirect_status() {
        return direct_status;
    }
}
