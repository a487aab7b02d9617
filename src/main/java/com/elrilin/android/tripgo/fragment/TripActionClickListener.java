/*
 * A click listener for a trip segment that posts itself on the given Otto bus, so a subscriber
 * such as ExternalActionsHandler receives the segment.
 */
package com.elrilin.android.tripgo.fragment;

import android.view.View;

import com.squareup.otto.Bus;

import elrilin.tripkit.routing.Segment;

public class TripActionClickListener implements View.OnClickListener {

    private final Bus bus;

    public final Segment trip;

    public TripActionClickListener(Bus bus, Segment trip) {
        this.bus = bus;
        this.trip = trip;
    }

    @Override
    public void onClick(View v) {
        bus.post(this);
    }

}
