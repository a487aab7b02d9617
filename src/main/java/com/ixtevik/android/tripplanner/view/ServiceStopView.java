/*
 * Displays one stop of a service timetable: the stop name, an asynchronously loaded stop
 * description and a wheelchair icon. Dependencies are injected from the service map component
 * before the layout is inflated. bind may be called repeatedly on the same view, so each call
 * cancels the previous description lookup before starting a new one. Detaching from the window
 * cancels the lookup as well.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.tripresult.WheelchairIconMapper;
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem;
import com.elrilin.android.tripgo.view.marker.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import elrilin.tripgo.stops.StopDataStore;

public class ServiceStopView extends RelativeLayout {

    StopDataStore stopDataStore;
    WheelchairIconMapper iconMapper;

    private int primaryColor;
    private TextView primaryView;
    private TextView secondaryView;
    private ImageView wheelchairIcon;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ServiceStopView(Context context) {
        super(context);

        BaseApp.getComponent().serviceMapComponent().inject(this);

        LayoutInflater.from(context).inflate(R.layout.view_service_stop, this, true);

        this.primaryView = (TextView) findViewById(R.id.primary);
        this.secondaryView = (TextView) findViewById(R.id.secondary);
        this.wheelchairIcon = (ImageView) findViewById(R.id.wheelchairIcon);

        this.primaryColor = getResources().getColor(R.color.v4_color);
    }

    public void bind(ServiceTimetableItem item, int tintColor, boolean isNext) {
        // In RxJava 1, an unsubscribed CompositeSubscription immediately unsubscribes anything
        // added to it later, so a fresh one must be created before the new lookup is added.
        subscriptions.unsubscribe();
        subscriptions = new rx.subscriptions.CompositeSubscription();

        ViewUtils.setTextOrHide(primaryView, item.stop.getName());
        // The description is delivered on the main thread before it touches the view. Errors are
        // swallowed, so a failed lookup leaves the secondary text as it was.
        subscriptions.add(
                stopDataStore
                        .getStopDescription(item.stop)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setSecondaryText, error -> { })
        ); // get stop info

        wheelchairIcon.setImageResource(iconMapper.toWheelchairIcon(item.stop));
    }

    private void setSecondaryText(String text) {
        ViewUtils.setTextOrHide(secondaryView, text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending lookup so it cannot reach a detached view, then swaps in a fresh
        // composite for the next bind.
        subscriptions.unsubscribe();
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }
}
