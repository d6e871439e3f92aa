/*
 * Holds a job summary of five immutable string fields (id, title, service, category and
 * applyed_status), set by a positional constructor and read through getters with no validation.
 */
package com.app.model;

public class TaskerTrendingJobsModel {

    private String job_id;
    private String job_title;
    private String service_name;
    private String cat_name;
    private String applyed_status;

    public TaskerTrendingJobsModel(String job_id, String job_title, String service_name, String cat_name, String applyed_status) {
        this.job_id = job_id;
        this.job_title = job_title;
        this.service_name = service_name;
        this.cat_name = cat_name;
        this.applyed_status = applyed_status;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getService_name() {
        return service_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    /**
     * applyed_status is passed back unchanged. The class defines no set of allowed values.
     */
    public String getApplyed_status() {
        return applyed_status;
    }
}
