/*
 * Carries one completed-job row as nine immutable string fields, filled by a positional
 * constructor and read through getters, with no validation of any value.
 */
package com.app.model;

public class CompletedModel {

    private String id;
    private String job_title;
    private String service_name;
    private String date;
    private String cat_name;
    private String cost;
    private String status;
    private String time;
    private String area;

    /**
     * All arguments are Strings bound by position. Passing them out of order, for example cost and
     * status at sixth and seventh, compiles and stores wrong values.
     */
    public CompletedModel(String id, String job_title, String service_name, String date, String cat_name, String cost,
                          String status, String time, String area) {
        this.id = id;
        this.job_title = job_title;
        this.service_name = service_name;
        this.date = date;
        this.cat_name = cat_name;
        this.cost = cost;
        this.status = status;
        this.time = time;
        this.area = area;
    }

    public String getId() {
        return id;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getService_name() {
        return service_name;
    }

    public String getDate() {
        return date;
    }

    public String getCat_name() {
        return cat_name;
    }

    /**
     * cost is kept as text, so any arithmetic needs the caller to parse it and handle a null or
     * non-numeric value.
     */
    public String getCost() {
        return cost;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getArea() {
        return area;
    }
}
