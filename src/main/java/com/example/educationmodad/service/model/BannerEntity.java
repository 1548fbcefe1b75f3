package com.example.educationmodad.service.model;

/**
 * One home banner; link_url is the banner image.
 */
public class BannerEntity {

    private String link_url;

    public String getLink_url() {
        return link_url;
    }
}
