package com.app.model;

/**
 * A customer's payment: date, job title, job id, cost and transaction id.
 */
public class PaymentHistoryData {
    /**
     * All values are kept as the strings passed in; task_cost is never parsed, so any formatting
     * or arithmetic happens in the caller.
     */
    String task_date;
    String task_title;
    String task_id;
    String task_cost;
    String txn_id;

    public PaymentHistoryData(String task_date, String task_title, String task_id, String task_cost, String txn_id) {
        this.task_date = task_date;
        this.task_title = task_title;
        this.task_id = task_id;
        this.task_cost = task_cost;
        this.txn_id = txn_id;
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
}
