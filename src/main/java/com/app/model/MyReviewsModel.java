/*
 * Holds one review as eleven string fields, set once by a positional constructor and exposed only
 * through getters, so it cannot change after construction. It combines tasker details (id, names,
 * profile image), review details (rating, posted date, comment) and job details (title, service
 * image and name, category).
 */
package com.app.model;

public class MyReviewsModel {


    private String tasker_id;
    private String first_name;
    private String last_name;
    private String profile_image;
    private String rating;
    private String posted_date;
    private String comment;
    private String job_title;
    private String service_image;
    private String service_name;
    private String cat_name;

    /**
     * With eleven String parameters bound by position, swapping profile_image and service_image,
     * fourth and ninth, would compile and store each in the other's field.
     */
    public MyReviewsModel(String tasker_id, String first_name, String last_name, String profile_image, String rating,
                          String posted_date, String comment, String job_title, String service_image, String service_name,
                          String cat_name) {
        this.tasker_id = tasker_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_image = profile_image;
        this.rating = rating;
        this.posted_date = posted_date;
        this.comment = comment;
        this.job_title = job_title;
        this.service_image = service_image;
        this.service_name = service_name;
        this.cat_name = cat_name;
    }

    public String getTasker_id() {
        return tasker_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    /**
     * rating is returned as text. The class does not parse it or limit its range.
     */
    public String getRating() {
        return rating;
    }

    public String getPosted_date() {
        return posted_date;
    }

    public String getComment() {
        return comment;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getService_image() {
        return service_image;
    }

    public String getService_name() {
        return service_name;
    }

    public String getCat_name() {
        return cat_name;
    }
}
