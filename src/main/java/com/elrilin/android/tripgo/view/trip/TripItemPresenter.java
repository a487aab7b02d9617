/*
 * Presents one TripGroup row in a trip list. bindModel passes the group's display trip to a
 * TripDetailsFormatter shared with a TripSummaryPresenter, and bindView gives both presenters the
 * same TripView. updateView then fills the summary, the cost and CO₂ line, and the times or
 * booking line. Unless the row is compact, it is then styled expanded or collapsed by the group's
 * DisplayMode. The collapsed style chooses its title from mode, so bindModel, and setMode for
 * collapsed rows, must come before updateView.
 */
package com.elrilin.android.tripgo.view.trip;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.view.TripView;
import com.nineoldandroids.view.ViewHelper;
import com.elrilin.android.common.model.Booking;
import com.elrilin.android.presenter.BasePresenter;
import com.elrilin.android.tripgo.deeplink.TripDetailsFormatter;
import com.elrilin.android.tripgo.fragment.TripActionClickListener;

import elrilin.tripkit.routing.Availability;
import elrilin.tripkit.routing.DisplayMode;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.TripGroup;

public class TripItemPresenter extends BasePresenter<TripView, TripGroup> {

    /**
     * This one instance is also read by summaryPresenter, so setting its trip changes what both
     * presenters show.
     */
    private TripDetailsFormatter trip;
    /**
     * When true, updateView leaves the row's layout, alpha and text size unchanged.
     */
    private boolean compact;
    private TripSummaryPresenter summaryPresenter;
    private Integer mode;

    public TripItemPresenter(Context context) {
        super(context);
        this.trip = new TripDetailsFormatter(context);
        summaryPresenter = new TripSummaryPresenter(context, trip);
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    @Override
    public void updateView() {
        summaryPresenter.updateView();
        updateCosts();
        updateFrequency();

        // The style runs after the summary has written its title, so a collapsed row's title
        // replaces it.
        if (!compact) {
            applyStyle();
        }
    }

    @Override
    public BasePresenter<TripView, TripGroup> bindModel(TripGroup tripGroup) {
        summaryPresenter.bindModel(tripGroup.getDisplayTrip());
        trip.setTrip(tripGroup.getDisplayTrip());
        trip.setSelectedPosition(tripGroup.getFrequency());
        return super.bindModel(tripGroup);
    }

    @Override
    public BasePresenter<TripView, TripGroup> bindView(TripView tripView) {
        summaryPresenter.bindView(tripView);
        return super.bindView(tripView);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Expanded row: full height, and every child except the segment strip is made visible (the
     * strip is left as it is). dimIfUnavailable runs last so that its ViewHelper.setAlpha call comes
     * after the one with 1f.
     */
    private void expandLayout() {
        getView().getTimeView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ViewHelper.setAlpha(getView(), 1f);
        for (int i = 0; i < getView().getChildCount(); i++) {
            View child = getView().getChildAt(i);
            if (child.getId() != R.id.summarySegmentsView) {
                child.setVisibility(View.VISIBLE);
            }
        }
        getView().getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.v4_trip_item_height);
        dimIfUnavailable();
    }

    private void collapseLayout() {
        // mode is an Integer that gets unboxed here, so it must be set before a collapsed row is
        // styled. Mode 5 picks its title by the trip's priorities: time only shows the time range,
        // cost only shows the cost, and both or neither show the duration.
        switch (mode) {
            case 2:
                summaryPresenter.showName();
                break;
            case 3:
                updateTimeView();
                break;
            case 5:
                if (trip.getTrip().hasTimePriority() && !trip.getTrip().hasCostPriority()) {
                    summaryPresenter.showTimeRange();
                } else if (trip.getTrip().hasCostPriority() && !trip.getTrip().hasTimePriority()) {
                    updateTimeView();
                } else {
                    summaryPresenter.showName();
                }
                break;
            default:
                if (!trip.getTrip().isArriveBy()) {
                    summaryPresenter.showDepartTime();
                } else {
                    summaryPresenter.showArriveTime();
                }
                break;
        }
        getView().getTimeView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ViewHelper.setAlpha(getView(), 0.5f);
        for (int i = 0; i < getView().getChildCount(); i++) {
            View child = getView().getChildAt(i);
            if (child.getId() == R.id.summarySegmentsView || child.getId() == R.id.timeView) {
                continue;
            }
            child.setVisibility(View.GONE);
        }
        // The multiply happens before the divide in int arithmetic, so 100px gives 66.
        getView().getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.v4_trip_item_height) * 2 / 3;
    }

    private void dimIfUnavailable() {
        Availability availability = trip.getTrip().getAvailability();
        // A missing availability counts as available, so the row is not dimmed.
        if (availability == null || availability == Availability.Available) {
            return;
        }
        ViewHelper.setAlpha(getView(), 0.5f);
    }

    private void applyStyle() {
        if (getModel().getDisplayMode() == DisplayMode.COMPACT) {
            collapseLayout();
        } else {
            expandLayout();
        }
    }

    private void updateFrequency() {
        TextView frequencyView = getView().getFrequencyView();
        // The text is cleared first so a reused row keeps no text from an earlier bind.
        frequencyView.setText(null);
        if (getModel().getFrequency() > 0) {
            frequencyView.setText(R.string.view_times);
        } else {
            // The click that opens the times is the owner's, set before this runs; with no times,
            // no click from an earlier bind's booking stays.
            frequencyView.setOnClickListener(null);
            // This finds the first segment of the display trip that has a Booking, or null if
            // there is none.
            Segment bookable = org.apache.commons.collections4.CollectionUtils.find(getModel().getDisplayTrip().getSegments(), TripItemPresenter::hasBooking);
            if (bookable != null) {
                Booking booking = bookable.getBooking();
                if (booking.getQuickBookingsUrl() != null || booking.getConfirmation() != null) {
                    // A booking that has a quick-bookings URL or a confirmation leaves the line
                    // empty with no click.
                    return;
                }
                frequencyView.setText(bookable.getBooking().getTitle());
                frequencyView.setOnClickListener(new TripActionClickListener(BaseApp.getComponent().bus(), bookable));
            }
        }
    }

    private static boolean hasBooking(Segment segment) {
        return segment.getBooking() != null;
    }

    private void updateCosts() {
        // A null or empty result means no cost part. With cost "$5" and carbon "1.2 kg", the line
        // reads "$5 · 1.2 kg CO₂". With neither, it is just the no-CO₂ string.
        String freeLabel = trip.getTrip().getDisplayCost(getContext().getString(R.string.free));
        final String costsText;
        if (TextUtils.isEmpty(freeLabel)) {
            if (trip.getCarbonLabel() != null) {
                costsText = trip.getCarbonLabel() + " CO₂";
            } else {
                costsText = getContext().getString(R.string.no_co_2);
            }
        } else {
            if (trip.getCarbonLabel() != null) {
                costsText = freeLabel + " · " + trip.getCarbonLabel() + " CO₂";
            } else {
                costsText = freeLabel + " · " + getContext().getString(R.string.no_co_2);
            }
        }
        getView().getCostsView().setText(costsText);
    }

    private void updateTimeView() {
        final String freeText = trip.getTrip().getDisplayCost(getContext().getString(R.string.free));
        String carbonEmission = trip.getCarbonLabel();
        // Unlike updateCosts, only null counts as no cost here. The cost is parsed as HTML and
        // shown alone, without the carbon figure.
        if (freeText != null) {
            Spanned spanned = Html.fromHtml(freeText);
            getView().getTimeView().setText(spanned);
        } else if (carbonEmission != null) {
            getView().getTimeView().setText(carbonEmission + " CO₂");
        } else {
            getView().getTimeView().setText(getContext().getString(R.string.no_co_2));
        }
    }
}
