/*
 * Wraps one immutable name string, returned unchanged by its getter.
 */
package com.app.model;

public class TaskersAvailabilityModel {

    private String name;

    public TaskersAvailabilityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
