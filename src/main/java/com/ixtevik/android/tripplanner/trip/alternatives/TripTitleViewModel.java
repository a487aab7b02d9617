/*
 * Presents one alternative trip as a row with a coloured title and the trip's summary segments.
 * setTrip must be called before loadTrip, because loadTrip reads the stored trip. The title form
 * depends on the trip. A trip that prefers a time range shows its start–end range. Otherwise it
 * shows the duration with the departure time, or with the arrival time for arrive-by trips.
 * Picking the row marks this trip as its group's displayed trip, saves the group under the routing
 * request id, and posts a TripAndGroup event on the bus.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.routing.PerformRouting;
import com.elrilin.android.tripgo.deeplink.TripDetailsFormatter;
import com.squareup.otto.Bus;

import java.util.Collections;

import rx.Single;

import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;
import elrilin.tripkit.routing.TripTimes;

public class TripTitleViewModel {


    /**
     * Observable so that data binding refreshes the row whenever updateTitle sets a new value.
     */
    public final ObservableField<CharSequence> title = new ObservableField<>();
    public final ObservableList<Segment> segments = new ObservableArrayList<>();

    private final Resources resources;
    private final TripDetailsFormatter tripFormatter;
    private final Bus bus;
    private final TripGroupRepository repository;

    /**
     * Set by setTrip; loadTrip and buildTripRequest dereference it, so it has to be set before
     * either runs.
     */
    private Trip trip;

    TripTitleViewModel(Context context, Bus bus, TripGroupRepository repository) {
        resources = context.getResources();
        tripFormatter = new TripDetailsFormatter(context);
        this.bus = bus;
        this.repository = repository;
    }

    public void loadTrip(View v){
        // buildTripRequest runs lazily when subscribe() is called, and the updated group is then
        // saved as a single-element list.
        Single.fromCallable(this::buildTripRequest)
                .flatMapCompletable(group -> repository.saveTripGroup(PerformRouting.REQUEST_ID, Collections.singletonList(group)))
                .subscribe();

        // Posted straight after subscribing, with the same trip and its group;
        // AlternativeTripsFragment dismisses itself on this event.
        bus.post(new TripAndGroup(trip, trip.getGroup()));

    }

    /**
     * Changes the trip's group in place so that its displayed trip id is this trip's id, and
     * returns that same group object.
     */
    private TripGroup buildTripRequest() throws Exception {
        TripGroup group = trip.getGroup();
        group.setDisplayTripId(trip.getId());
        return group;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;

        tripFormatter.setTrip(trip);

        updateTitle(trip);

        // Appends without clearing, so calling setTrip again on the same instance adds the new
        // segments after the old ones.
        segments.addAll(TripTimes.getSummarySegments(trip));
    }

    /**
     * prefersTimeRange is checked first; only when it is false does isArriveBy choose between the
     * arrival and departure forms.
     */
    void updateTitle(Trip trip) {
        if (trip.prefersTimeRange()) {
            setRouteTitle();
        } else if (!trip.isArriveBy()) {
            setDepartureTitle();
        } else {
            setArrivalTitle();
        }
    }

    void setArrivalTitle() {
        String arrive = tripFormatter.getDuration() +
                resources.getString(R.string.__start_parentarrive_) +
                tripFormatter.getFormattedEndTime() + ")";
        SpannableStringBuilder sb = new SpannableStringBuilder(arrive);
        // Only the leading duration is coloured; for a duration of "25min" the span covers
        // characters 0 to 5.
        applyTitleColor(sb, tripFormatter.getDuration().length(),
                resources.getColor(R.color.v4_title_text));
        title.set(sb);
    }

    void setDepartureTitle() {
        // The departs pattern is filled in with the start time and wrapped in " (" and ")" after
        // the duration.
        String start = tripFormatter.getDuration()
                + " (" + resources.getString(R.string.departs__pattern, tripFormatter.getFormattedStartTime()) + ")";

        SpannableStringBuilder sb = new SpannableStringBuilder(start);
        applyTitleColor(sb, tripFormatter.getDuration().length(),
                resources.getColor(R.color.v4_title_text));
        title.set(sb);
    }

    void setRouteTitle() {
        String startEnd = tripFormatter.getFormattedStartTime() +
                " - " + tripFormatter.getFormattedEndTime();
        String timeAndDuration = startEnd
                + " (" + tripFormatter.getDuration() + ")";
        SpannableStringBuilder sb = new SpannableStringBuilder(timeAndDuration);
        // Here the coloured span covers the start–end range rather than the duration; for "9:00 -
        // 9:25 (25min)" it covers the first 11 characters.
        applyTitleColor(sb, startEnd.length(),
                resources.getColor(R.color.v4_title_text));
        title.set(sb);
    }

    private void applyTitleColor(SpannableStringBuilder sb, int length, int color) {
        // The span always starts at index 0; SPAN_INCLUSIVE_INCLUSIVE means text inserted at
        // either edge of the span would also take the colour.
        sb.setSpan(new ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
