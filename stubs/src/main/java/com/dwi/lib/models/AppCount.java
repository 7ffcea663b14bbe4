package com.dwi.lib.models;

/** Stand-in for the cross-promotion client's AppCount model: the install-count answer. */
public class AppCount {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
