/*
 * Adds no behaviour to FrameLayout. Its only constructor is the one layout inflation calls, so it
 * is meant to be built from XML.
 */
package com.ixtevik.android.tripplanner.trip.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the quick-booking pager between its previous and next arrows. */
public class ArrowPagerLayout extends FrameLayout {
    public ArrowPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
