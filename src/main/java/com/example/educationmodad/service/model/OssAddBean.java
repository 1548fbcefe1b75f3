package com.example.educationmodad.service.model;

/**
 * Element type of OssUtil.OSSUploadHelperCallback.onSuccessben; nothing reads its members.
 */
public class OssAddBean {
}
