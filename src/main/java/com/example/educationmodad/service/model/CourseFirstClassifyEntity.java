package com.example.educationmodad.service.model;

/**
 * One course category (home sub-category strip or "my course" category).
 */
public class CourseFirstClassifyEntity {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
