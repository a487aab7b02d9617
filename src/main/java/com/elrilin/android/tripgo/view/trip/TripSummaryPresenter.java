/*
 * Writes a trip's summary title and segment strip into a MiniTripView. The trip lives in a
 * TripDetailsFormatter shared with the owner: bindModel stores it there, and getModel reads it
 * back. A trip set on the formatter elsewhere is therefore what this presenter shows. updateView
 * picks one of three title layouts, and the owner calls the other show methods to replace the
 * title in collapsed rows. Each title colors its leading part with the title color.
 */
package com.elrilin.android.tripgo.view.trip;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.view.MiniTripView;
import com.elrilin.android.presenter.BasePresenter;
import com.elrilin.android.tripgo.deeplink.TripDetailsFormatter;

import java.util.List;

import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripTimes;

public class TripSummaryPresenter extends BasePresenter<MiniTripView, Trip> {
    private final Resources resources;
    private TripDetailsFormatter trip;

    public TripSummaryPresenter(Context context, TripDetailsFormatter trip) {
        super(context);
        this.resources = context.getResources();
        this.trip = trip;
    }

    @Override
    public void updateView() {
        updateTitle();
        List<Segment> displayableSegments = TripTimes.getSummarySegments(getModel());
        getView().getSummarySegmentsView().setSegments(displayableSegments);
    }

    @Override
    public BasePresenter<MiniTripView, Trip> bindModel(Trip trip) {
        this.trip.setTrip(trip);
        return super.bindModel(trip);
    }

    @Override
    public Trip getModel() {
        // The model comes from the formatter, not from the value the base class stored in
        // bindModel.
        return trip == null ? null : trip.getTrip();
    }

    protected void updateTitle() {
        Trip trip = getModel();
        // A preference for a time range wins over arrive-by.
        if (trip.prefersTimeRange()) {
            showTimeRangeWithName();
        } else if (!trip.isArriveBy()) {
            showDepartTitle();
        } else {
            showArriveTitle();
        }
    }

    protected void showArriveTitle() {
        String arrive = resources.getString(R.string.__start_parentarrive_);
        SpannableStringBuilder title = new SpannableStringBuilder(trip.getDuration() + arrive + trip.getFormattedEndTime() + ")");
        // Only the duration is colored. For "25 min", that is characters 0 to 6, and the arrive
        // text and end time after it keep the view's color.
        applyColorSpan(title, trip.getDuration().length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    protected void showDepartTitle() {
        // The title is the duration, then the departs pattern filled with the start time inside
        // parentheses. Only the duration part is colored.
        SpannableStringBuilder title = new SpannableStringBuilder(trip.getDuration() + " (" + resources.getString(R.string.departs__pattern, trip.getFormattedStartTime()) + ")");
        applyColorSpan(title, trip.getDuration().length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    protected void showTimeRangeWithName() {
        final String timeRange = trip.getFormattedStartTime() + " - " + trip.getFormattedEndTime();
        SpannableStringBuilder title = new SpannableStringBuilder(timeRange + " (" + trip.getDuration() + ")");
        // For "9:00 - 9:25 (25 min)", the first 11 characters are colored and the duration in
        // parentheses is not.
        applyColorSpan(title, timeRange.length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    protected void showTimeRange() {
        final String timeRange = trip.getFormattedStartTime() + " - " + trip.getFormattedEndTime();
        SpannableStringBuilder title = new SpannableStringBuilder(timeRange);
        // The whole text is the range, so all of it is colored.
        applyColorSpan(title, timeRange.length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    protected void showArriveTime() {
        final String time = "Arrive " + trip.getFormattedEndTime();
        SpannableStringBuilder title = new SpannableStringBuilder(time);
        applyColorSpan(title, time.length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    protected void showDepartTime() {
        final String time = "Depart " + trip.getFormattedStartTime();
        SpannableStringBuilder title = new SpannableStringBuilder(time);
        applyColorSpan(title, time.length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    protected void showName() {
        // The title is the trip's duration; no name is read.
        final String name = trip.getDuration();
        SpannableStringBuilder title = new SpannableStringBuilder(name);
        applyColorSpan(title, name.length(), resources.getColor(R.color.v4_title_text));
        getView().getTimeView().setText(title);
    }

    private void applyColorSpan(SpannableStringBuilder title, int endIndex, int color) {
        // endIndex is exclusive. INCLUSIVE_INCLUSIVE means text inserted later at either end of
        // the span also takes the color.
        title.setSpan(new ForegroundColorSpan(color), 0, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
