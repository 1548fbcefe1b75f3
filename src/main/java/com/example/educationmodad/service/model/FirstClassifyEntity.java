package com.example.educationmodad.service.model;

/**
 * One home menu entry; type 1 shows the home description, type 2 its course categories.
 */
public class FirstClassifyEntity {

    private int id;
    private String title;
    private String icon_url;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getType() {
        return type;
    }
}
