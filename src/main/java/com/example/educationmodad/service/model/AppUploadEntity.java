package com.example.educationmodad.service.model;

/**
 * Latest app version as the server announces it; the update check compares version_code.
 */
public class AppUploadEntity {

    private int version_code;
    private String version_name;
    private String downurl;
    private int is_force_update;
    private String update_log;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownurl() {
        return downurl;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public String getUpdate_log() {
        return update_log;
    }
}
