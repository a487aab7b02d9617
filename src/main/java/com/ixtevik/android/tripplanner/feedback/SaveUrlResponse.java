/*
 * Read-only holder: getUrl returns the url field, which is null until assigned.
 */
package com.ixtevik.android.tripplanner.feedback;

/**
 * What a trip's save URL answers: the URL under which the saved trip can be shared.
 */
public class SaveUrlResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
