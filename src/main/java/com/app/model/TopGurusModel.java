/*
 * Holds one tasker summary as six immutable string fields: id, image, names, rating and
 * complited_job. They are set by position and read through getters.
 */
package com.app.model;

public class TopGurusModel {

    private String id;
    private String image;
    private String first_name;
    private String last_name;
    private String rating;
    private String complited_job;

    public TopGurusModel(String id, String image, String first_name, String last_name, String rating, String complited_job) {
        this.id = id;
        this.image = image;
        this.first_name = first_name;
        this.last_name = last_name;
        this.rating = rating;
        this.complited_job = complited_job;
    }

    public String getId() {
        return id;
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

    public String getRating() {
        return rating;
    }

    /**
     * complited_job is stored as text, so a caller wanting a number must parse it and handle null.
     */
    public String getComplited_job() {
        return complited_job;
    }
}
