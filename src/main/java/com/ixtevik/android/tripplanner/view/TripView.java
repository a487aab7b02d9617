/*
 * Extends the compact trip view with the full trip layout, exposing the costs and frequency views
 * and placing the summary segments row above the info divider. The super constructor runs
 * MiniTripView's private init first. This class's init then inflates a second layout into the same
 * view and adjusts it, using the summary row that the parent already cached.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;

public class TripView extends MiniTripView {

    private TextView costsView;
    private TextView frequencyView;

    public TripView(Context context) {
        super(context);
        init(context);
    }

    public TripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextView getCostsView() {
        return costsView;
    }

    public TextView getFrequencyView() {
        return frequencyView;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.v4_custom_view_trip, this, true);
        adjustSummaryMargin();
        adjustTimeMargin();
    }

    private void adjustTimeMargin() {
        View infoDivider = this.findViewById(R.id.v4_trip_info_divider);
        LayoutParams layoutParams = (LayoutParams) getSummarySegmentsView().getLayoutParams();
        if (layoutParams != null) {
            // Anchors the summary row above the divider by id; the rule takes effect at the next
            // layout pass.
            layoutParams.addRule(RelativeLayout.ABOVE, infoDivider.getId());
        }
    }


    private void adjustSummaryMargin() {
        // Only caches the costs and frequency views that the getters return.
        this.costsView = (TextView) this.findViewById(R.id.v4_costs);
        this.frequencyView = (TextView) this.findViewById(R.id.frequencyView);
    }
}
