/*
 * Holds the home description as an ordered list of ValueBean blocks. Each block pairs a type code
 * with its content string, and videoType is an extra int read alongside content. Nothing here
 * checks the type code.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * Home description: content blocks of type 1 html, 2 image, 3 video, 4 audio.
 */
public class FirstInfoEntity {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private int type;
        private String content;
        private int videoType;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getVideoType() {
            return videoType;
        }
    }
}
