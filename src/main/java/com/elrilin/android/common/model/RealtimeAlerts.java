/*
 * Null-tolerant helpers that read a segment's alert list and pick the text to show.
 */
package com.elrilin.android.common.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.Segment;

/**
 * Reading the alerts of segments.
 */
public final class RealtimeAlerts {
    private RealtimeAlerts() {
    }

    /**
     * The alert's text, or its title when it has no text.
     */
    public static String getDisplayText(RealtimeAlert alert) {
        return !TextUtils.isEmpty(alert.text()) ? alert.text() : alert.title();
    }

    /**
     * The segment's alerts; empty when it has none.
     */
    public static List<RealtimeAlert> getAlerts(Segment segment) {
        // Returns a new empty list when the segment has none, so adding to that result does not
        // reach the segment.
        return segment.getAlerts() != null ? segment.getAlerts() : new ArrayList<RealtimeAlert>();
    }

    /**
     * The first of the segment's alerts that offers an action, or null.
     */
    public static RealtimeAlert getActionAlert(Segment segment) {
        // Goes through getAlerts, so a segment without alerts gives null instead of failing.
        for (RealtimeAlert alert : getAlerts(segment)) {
            if (alert.alertAction() != null) {
                return alert;
            }
        }
        return null;
    }
}
