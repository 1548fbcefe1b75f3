package com.example.educationmodad.base;

/**
 * Envelope of every server answer: code 200 means success, message says why not, data holds the
 * payload (null on failure).
 */
public class BaseResultEntity<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
