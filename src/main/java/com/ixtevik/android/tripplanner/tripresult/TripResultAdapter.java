/*
 * List adapter that shows one card per TripGroup. When enabled and there are at least four trips,
 * it inserts an ask-nicely card at position 4. getCount, getTrip, getItemViewType and
 * getViewTypeCount all read the showAskNicely flag to shift rows around that slot. Tapping a card
 * posts TripClickEvent on the app bus, and tapping its frequency view posts
 * TripGroupSelectedEvent. The ask-nicely buttons record an analytics event, slide the card out,
 * clear the flag and then post an action event.
 */
package com.ixtevik.android.tripplanner.tripresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.events.TripGroupSelectedEvent;
import com.ixtevik.android.tripplanner.view.TripView;
import com.elrilin.adapter.BaseListAdapter;
import com.elrilin.adapter.ViewHolder;
import com.elrilin.android.tripgo.view.AskNicelyView;
import com.elrilin.android.tripgo.view.trip.TripItemPresenter;

import java.util.List;

import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.onboarding2.AnalyticsEvent;
import elrilin.tripkit.routing.TripGroup;

@Deprecated
public class TripResultAdapter extends BaseListAdapter {
    /**
     * Receives one AnalyticsEvent for each ask-nicely button press.
     */
    private final EventTracker routeTracker;
    private LayoutInflater inflater;
    /**
     * One presenter shared by every trip row; getView rebinds its model and view on each call.
     */
    private TripItemPresenter cardBinder;
    /**
     * Inflated the first time the ask-nicely slot is drawn, then returned for that slot every time
     * instead of a recycled convertView.
     */
    private AskNicelyView askNicelyView;
    private boolean showAskNicely;
    /**
     * Passed to each card's setMode, and null until setFrequency is called. setFrequency does not
     * notify, so only rows bound after the call see a new value.
     */
    private Integer frequency;

    public TripResultAdapter(Context context, List<TripGroup> trips, EventTracker routeTracker) {
        super(trips);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cardBinder = new TripItemPresenter(context);
        this.routeTracker = routeTracker;
    }

    /**
     * Notifies so that the row count, the view types and the index shift are all read again with
     * the new flag.
     */
    public void setAskNicelyVisible(boolean showAskNicely) {
        this.showAskNicely = showAskNicely;
        this.notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            if (this.askNicelyView == null) {
                this.askNicelyView = (AskNicelyView)this.inflater.inflate(R.layout.view_ask_nicely, parent, false);
                this.askNicelyView.setOnDislike(this::onDislike);
                this.askNicelyView.setOnRate(this::onRate);
                this.askNicelyView.setOnFeedback(this::onFeedback);
            }

            return this.askNicelyView;
        } else {
            // A recycled view that isn't a CardView, including null, is replaced by a freshly
            // inflated trip card.
            if (!(convertView instanceof CardView)) {
                convertView = this.inflater.inflate(R.layout.v4_list_item_trip, parent, false);
            }

            TripGroup trip = this.getTrip(position);
            // Listeners are set again on every bind, so a recycled card reports the trip now at
            // this position, not the one it showed before.
            convertView.setOnClickListener((view) -> {
                onTripClick(trip, view);
            });
            TripView tripView = (TripView)ViewHolder.get(convertView, R.id.tripView);
            tripView.getFrequencyView().setOnClickListener((view) -> {
                onFrequencyClick(trip, view);
            });
            TripItemPresenter cardBinder = (TripItemPresenter)this.cardBinder.bindModel(trip).bindView(tripView);
            cardBinder.setMode(this.frequency);
            cardBinder.updateView();
            return convertView;
        }
    }

    /**
     * Each button records its AnalyticsEvent at once, while its action class is posted only after
     * the slide-out animation ends.
     */
    private void onDislike() {
        this.hideAskNicely(new TripResultAdapter.DislikeAction());
        this.routeTracker.track(new AnalyticsEvent.MapOpened());
    }

    private void onRate() {
        this.hideAskNicely(new TripResultAdapter.RateAction());
        this.routeTracker.track(new AnalyticsEvent.ScreenViewed());
    }

    private void onFeedback() {
        this.hideAskNicely(new TripResultAdapter.FeedbackAction());
        this.routeTracker.track(new AnalyticsEvent.ScreenShown());
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public int getCount() {
        // One extra row for the ask-nicely card once there are at least four trips.
        if (this.showAskNicely && this.getItems() != null && this.getItems().size() > 0 && this.getItems().size() >= 4) {
            // Example: six trips give seven rows, with the ask-nicely card at position 4.
            return this.getItems().size() + 1;
        } else {
            return super.getCount();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.getTrip(position);
    }

    public TripGroup getTrip(int position) {
        // Rows after the card shift back by one. With the card shown, position 5 reads trip 4 and
        // position 6 reads trip 5, while positions 0 to 4 read straight through.
        return this.showAskNicely && position > 4 ? (TripGroup)this.getItems().get(position - 1) : (TripGroup)this.getItems().get(position);
    }

    public int getItemViewType(int position) {
        // Type 1 marks the ask-nicely slot at position 4 while the flag is on; every other row is
        // type 0.
        return this.showAskNicely && position == 4 ? 1 : 0;
    }

    public int getViewTypeCount() {
        // Adds one view type while the card is enabled, so the list keeps the ask-nicely view
        // apart from recycled trip cards.
        return this.showAskNicely ? super.getViewTypeCount() + 1 : super.getViewTypeCount();
    }

    /**
     * Slides the card right by its own width. Only when the animation ends does it clear the flag,
     * refresh the list and post the given event on the app bus. askNicelyView must already exist,
     * which holds because getView inflates it before wiring the buttons that call this.
     */
    private void hideAskNicely(final Object event) {
        this.askNicelyView.animate().translationX((float)this.askNicelyView.getWidth()).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                TripResultAdapter.this.showAskNicely = false;
                TripResultAdapter.this.notifyDataSetChanged();
                BaseApp.getComponent().bus().post(event);
            }
        }).start();
    }

    /**
     * Static, so the click lambdas in getView capture only the trip; the event goes through the
     * app-wide bus from BaseApp.
     */
    private static void onTripClick(TripGroup trip, View view) {
        BaseApp.getComponent().bus().post(new TripClickEvent(trip));
    }

    private static void onFrequencyClick(TripGroup trip, View view) {
        BaseApp.getComponent().bus().post(new TripGroupSelectedEvent(trip));
    }

    static class DislikeAction {
    }

    public static class FeedbackAction {
    }

    static class RateAction {
    }

    /**
     * Posted when a trip card is tapped; it carries the TripGroup bound to that card at the time
     * of the tap.
     */
    public static class TripClickEvent {
        public final TripGroup trip;

        TripClickEvent(TripGroup trip) {
            this.trip = trip;
        }
    }
}
