/*
 * Holds a category's name, id and image strings. Its fields are package-private, so classes in
 * this package can change them without going through the getters.
 */
package com.app.model;

public class GridData {
    String cat_name;
    String cat_id;
    String cat_image;

    public GridData(String cat_name, String cat_id,String cat_image) {
        this.cat_name = cat_name;
        this.cat_id = cat_id;
        this.cat_image = cat_image;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_image() {
        return cat_image;
    }
}
