package com.example.educationmodad.service.model;

/**
 * A picture or video in the check-in editor. classifyType 1 = already on the server, 2 = newly
 * picked; type 1 = photo, 2 = video.
 */
public class PicVideoEntity {
    private int classifyType;
    private int type;
    private String sourceUrl;

    public PicVideoEntity(int classifyType, int type, String sourceUrl) {
        this.classifyType = classifyType;
        this.type = type;
        this.sourceUrl = sourceUrl;
    }

    public int getClassifyType() {
        return classifyType;
    }

    public int getType() {
        return type;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
