/*
 * Bundles a fixed label with a reassignable time and an offset in seconds, all as public fields.
 */
package com.elrilin.android.tripgo.model;

import android.text.format.Time;

public class TimeInfo {
    public final String label;
    public int offsetSeconds;
    public Time time;

    public TimeInfo(int offsetSeconds, String label, Time time) {
        this.offsetSeconds = offsetSeconds;
        this.label = label;
        this.time = time;
    }
}
