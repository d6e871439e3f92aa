/*
 * Holds one booking row as fourteen string fields, set once by a positional constructor and
 * exposed only through getters, so an instance cannot change after it is built. Values are kept as
 * given, with no validation, parsing or null handling.
 */
package com.app.model;

public class BookingModel {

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
    private String customer_complite_status;
    private String direct_status;

    /**
     * Every argument is a String and is bound purely by position. Swapping two of them, such as
     * time and date at tenth and eleventh, compiles and silently stores each in the other's field.
     */
    public BookingModel(String user_id, String job_id, String image, String first_name, String last_name, String job_title, String zip,
                        String cat_name, String service_name, String time, String date, String job_status, String customer_complite_status, String direct_status) {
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
        this.customer_complite_status = customer_complite_status;
        this.direct_status = direct_status;
    }


    /**
     * Status values are returned as raw strings. The class defines no allowed set, so callers make
     * any comparison themselves.
     */
    public String getCustomer_complite_status() {
        return customer_complite_status;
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

    public String getJob_status() {
        return job_status;
    }

    public String getDirect_status() {
        return direct_status;
    }
}
