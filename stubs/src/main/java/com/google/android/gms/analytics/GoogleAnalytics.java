/*
 * Stand-in for Google Analytics (play-services-analytics-impl, not served here): an analytics
 * service that sends nothing anywhere and keeps every hit its trackers are given.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the given xml resource; its hits are kept here. */
    public Tracker newTracker(int configResId) {
        // configResId is ignored; the library reads the tracker's settings from that xml resource.
        return new Tracker(hits);
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
