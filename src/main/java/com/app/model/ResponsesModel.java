/*
 * Holds one tasker's response to a job as thirteen string fields, set by a positional constructor
 * and read only through getters, so instances are immutable. It mixes tasker data (id, names,
 * image, average rating, review count, zip, category) with job_id, apply_job_id and the accepted,
 * job and direct status fields.
 */
package com.app.model;

public class ResponsesModel {



    private String taskerID;
    private String job_id;
    private String first_name;
    private String last_name;
    private String image;
    private String avg_rating;
    private String zip;
    private String cat_name;
    private String review_count;
    private String apply_job_id;
    private String accepted_status;
    private String job_status;
    private String direct_status;

    /**
     * Arguments bind by position. job_id (second) and apply_job_id (tenth) are both Strings, so
     * passing one in the other's place compiles silently.
     */
    public ResponsesModel(String taskerID, String job_id, String first_name, String last_name, String image,
                          String avg_rating, String zip, String cat_name, String review_count, String apply_job_id, String accepted_status, String job_status, String direct_status) {
        this.taskerID = taskerID;
        this.job_id = job_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.image = image;
        this.avg_rating = avg_rating;
        this.zip = zip;
        this.cat_name = cat_name;
        this.review_count = review_count;
        this.apply_job_id = apply_job_id;
        this.accepted_status = accepted_status;
        this.job_status = job_status;
        this.direct_status = direct_status;
    }

    public String getTaskerID() {
        return taskerID;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getImage() {
        return image;
    }

    /**
     * avg_rating and review_count are kept as strings, so any averaging or counting needs the
     * caller to parse them first and handle null.
     */
    public String getAvg_rating() {
        return avg_rating;
    }

    public String getZip() {
        return zip;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getReview_count() {
        return review_count;
    }

    public String getApply_job_id() {
        return apply_job_id;
    }

    public String getAccepted_status() {
        return accepted_status;
    }

    public String getJob_status() {
        return job_status;
    }

    public String getDirect_status() {
        return direct_status;
    }
}
