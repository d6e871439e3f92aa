package com.app.model;

/**
 * A category offered as a filter choice: its name and id.
 */
public class FilteringActivityModule {
    /**
     * Both values are stored exactly as passed, null included; the id stays a string.
     */
    String catName;
    String catId;

    public FilteringActivityModule(String catName, String catId) {
        this.catName = catName;
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatId() {
        return catId;
    }
}
