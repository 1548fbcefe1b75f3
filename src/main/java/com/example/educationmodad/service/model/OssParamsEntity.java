package com.example.educationmodad.service.model;

/**
 * Temporary (STS) credentials for uploading straight to object storage.
 */
public class OssParamsEntity {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
