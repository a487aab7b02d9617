/*
 * Abstract binding for the layout shared by segment rows. It exposes the layout's views as public
 * fields, including the icon, title, subtitle, times, distance, line, note and extra texts, the
 * alerts list, the badge row and two badge stubs. It also holds the segment model that setSegment
 * stores. TripSegmentItemBinding passes its own model in here on every model change or full
 * invalidation.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModel;

public abstract class TripSegmentItemCommonBinding extends ViewDataBinding {

    public final LinearLayout root;

    public final ImageView icon;

    public final TextView titleText;

    public final RecyclerView alertsList;

    /**
     * A ViewStubProxy wraps a ViewStub that may not be inflated yet, so the badge view only
     * becomes available after inflation.
     */
    public final ViewStubProxy endBadge;

    public final LinearLayout badgeRow;

    public final TextView arrivalText;

    public final TextView lineText;

    public final TextView extraText;

    public final TextView noteText;

    public final TextView departureText;

    public final TextView distanceText;

    public final TextView subtitleText;

    public final ViewStubProxy startBadge;

    public final TextView timeText;

    public final TextView durationText;

    protected SegmentDetailsViewModel segmentViewModel;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass the views in this parameter order, not in field order.
     */
    protected TripSegmentItemCommonBinding(Object bindingComponent, View rootView, int localFieldCount
, LinearLayout root, ImageView icon, TextView titleText, TextView subtitleText, TextView durationText, TextView distanceText, TextView timeText, RecyclerView alertsList, ViewStubProxy startBadge, ViewStubProxy endBadge, LinearLayout badgeRow, TextView arrivalText, TextView departureText, TextView lineText, TextView noteText, TextView extraText
) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.alertsList = alertsList;
        this.startBadge = startBadge;
        this.endBadge = endBadge;
        this.badgeRow = badgeRow;
        this.arrivalText = arrivalText;
        this.departureText = departureText;
        this.lineText = lineText;
        this.noteText = noteText;
        this.extraText = extraText;
    }

    /**
     * Called by the containing row binding with the row's model; a null model is allowed.
     */
    public abstract void setSegment(@Nullable SegmentDetailsViewModel Segment);

}
