/*
 * Stand-in for Google Analytics' Tracker (not served here): keeps the hits it is sent in its
 * GoogleAnalytics instance and the options it is given.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits;
    private boolean exceptionReporting;
    private boolean autoActivityTracking;

    Tracker(List<Map<String, String>> hits) {
        this.hits = hits;
    }

    public void send(Map<String, String> params) {
        hits.add(new HashMap<>(params));
    }

    public void enableExceptionReporting(boolean enable) {
        // Only stored here; the library also installs a handler that reports uncaught exceptions.
        exceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }
}
