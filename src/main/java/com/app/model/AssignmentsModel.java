/*
 * Holds one assignment row as fifteen string fields set by a single positional constructor and
 * read back through getters. Values are stored exactly as passed, with no parsing, trimming or
 * null checks, so a null or empty argument comes back unchanged. Only direct_status can change
 * after construction, through its setter; every other field is fixed once the object is built.
 */
package com.app.model;

public class AssignmentsModel {

    private String user_id;
    private String job_id;
    private String image;
    private String first_name;
    private String last_name;
    private String job_title;
    private String zip;
    private String cat_name;
    private String service_name;
    private String time;
    private String date;
    private String job_status;
    private String tasker_complite_status;
    private String apply_job_id;
    private String direct_status;

    public String getDirect_status() {
        return direct_status;
    }

    /**
     * This is the only mutator in the class. It overwrites the value given to the constructor, and
     * any code holding this same instance sees the new status.
     */
    public void setDirect_status(String direct_status) {
        this.direct_status = direct_status;
    }

    /**
     * All fifteen parameters are Strings, so the compiler cannot catch two swapped arguments.
     * Callers must pass them in exactly this order, for example job_id second and apply_job_id
     * fourteenth.
     */
    public AssignmentsModel(String user_id, String job_id, String image, String first_name, String last_name, String job_title,
                     String zip, String cat_name, String service_name, String time, String date, String job_status, String tasker_complite_status, String apply_job_id, String direct_status) {
        this.user_id = user_id;
        this.job_id = job_id;
        this.image = image;
        this.first_name = first_name;
        this.last_name = last_name;
        this.job_title = job_title;
        this.zip = zip;
        this.cat_name = cat_name;
        this.service_name = service_name;
        this.time = time;
        this.date = date;
        this.job_status = job_status;
        this.tasker_complite_status = tasker_complite_status;
        this.apply_job_id = apply_job_id;
        this.direct_status = direct_status;
    }

    public String getApply_job_id() {
        return apply_job_id;
    }

    public String getTasker_complite_status() {
        return tasker_complite_status;
    }

    public String getJob_status() {
        return job_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getImage() {
        return image;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getZip() {
        return zip;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getService_name() {
        return service_name;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
