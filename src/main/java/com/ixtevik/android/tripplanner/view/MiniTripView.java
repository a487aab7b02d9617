/*
 * Inflates the compact trip layout and tightens the vertical spacing between its time text and the
 * summary segments row, using the time text's font metrics. init runs from each constructor: it
 * caches the two child views first and then adjusts both margins, so the lookups must come before
 * either adjust step. Subclasses reach the children through the two getters.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;

public class MiniTripView extends RelativeLayout {

    private TextView timeView;
    private SummarySegmentsView summarySegmentsView;

    public MiniTripView(Context context) {
        super(context);
        init(context);
    }

    public MiniTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiniTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextView getTimeView() {
        return this.timeView;
    }

    public SummarySegmentsView getSummarySegmentsView() {
        return summarySegmentsView;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.v4_custom_view_mini_trip, this, true);
        this.timeView = (TextView) this.findViewById(R.id.timeView);
        this.summarySegmentsView = (SummarySegmentsView) this.findViewById(R.id.summarySegmentsView);
        adjustTimeMargin();
        adjustSummaryMargin();
    }

    private void adjustTimeMargin() {
        // The cast is to RelativeLayout.LayoutParams, and setMargins overwrites all four margins,
        // so left, right and bottom become 0. Leading is negated and truncated toward zero: a
        // leading of 2.6 px gives a top margin of -2.
        LayoutParams layoutParams = (LayoutParams) timeView.getLayoutParams();
        if (layoutParams != null) {
            Paint paint = timeView.getPaint();
            float topPadding = -paint.getFontMetrics().leading;
            layoutParams.setMargins(0, (int) topPadding, 0, 0);
        }
    }

    private void adjustSummaryMargin() {
        LayoutParams layoutParams = (LayoutParams) summarySegmentsView.getLayoutParams();
        if (layoutParams != null) {
            // Uses the time text's paint, not the summary row's, because the offset depends on the
            // text sitting above the row.
            Paint paint = timeView.getPaint();
            // pull the summary up by the descent of the time text
            float topMargin = -paint.getFontMetrics().descent;
            layoutParams.setMargins(0, (int) topMargin, 0, 0);
        }
    }
}
