package com.dwi.lib.models;

import java.util.List;

/** Stand-in for the cross-promotion client's ApplicationList model: status and the apps. */
public class ApplicationList {
    private String status;
    private List<Application> result;

    public String getStatus() {
        return status;
    }

    public List<Application> getResult() {
        return result;
    }
}
