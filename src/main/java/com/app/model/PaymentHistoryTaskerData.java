package com.app.model;

/**
 * A tasker's payment: date, job title, job id, cost and whether its withdrawal was asked for ("Y").
 */
public class PaymentHistoryTaskerData {
    /**
     * All values are stored unchanged as passed in; this class never parses the cost or interprets
     * withdraw_status.
     */
    String task_date;
    String task_title;
    String task_id;
    String task_cost;
    String withdraw_status;

    public PaymentHistoryTaskerData(String task_date, String task_title, String task_id, String task_cost, String withdraw_status) {
        this.task_date = task_date;
        this.task_title = task_title;
        this.task_id = task_id;
        this.task_cost = task_cost;
        this.withdraw_status = withdraw_status;
    }

    public String getTask_date() {
        return task_date;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_cost() {
        return task_cost;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }
}
