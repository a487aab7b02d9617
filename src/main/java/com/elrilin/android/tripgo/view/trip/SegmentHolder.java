/*
 * Holds one Segment in a public final field.
 */
package com.elrilin.android.tripgo.view.trip;

import elrilin.tripkit.routing.Segment;

public class SegmentHolder {
    public final Segment segment;

    public SegmentHolder(Segment segment) {
        this.segment = segment;
    }
}
