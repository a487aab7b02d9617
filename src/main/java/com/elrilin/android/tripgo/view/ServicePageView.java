/*
 * Shows one trip service with its list of stops and keeps the service row current. showService
 * stores the loader, pushes the service into a relay, binds the row at once and starts a timer
 * that rebinds it. While the view is attached, each service in the relay is loaded and its stop
 * list shown. Tapping a stop posts its code and then a close event on the app bus, and tapping the
 * service row posts only a close event. Both subscriptions end on detach.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.TimetableEntry2Binding;
import com.ixtevik.android.tripplanner.events.CloseEvent;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.elrilin.android.tripgo.adapter.StopListAdapter;
import com.elrilin.android.tripgo.model.CodeHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import elrilin.tripgo.servicedetails.ServiceLoader;
import com.ixtevik.android.tripplanner.model.TripService;

public class ServicePageView extends RelativeLayout {

    /**
     * Keeps the latest selected service and replays it to a new subscriber, so a service given
     * before attach is still loaded after attach.
     */
    public com.jakewharton.rxrelay.BehaviorRelay<TripService> selectionSubject = com.jakewharton.rxrelay.BehaviorRelay.create();
    private TimetableEntry2Binding serviceView;
    private ListView stopsView;
    private ServiceLoader serviceLoader;
    private Subscription refreshSubscription;
    private Subscription loadSubscription;

    public ServicePageView(Context context) {
        super(context);
    }

    public ServicePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServicePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // switchMap drops the load for an earlier service when a new one arrives, so only the
        // newest list is shown; results arrive on the main thread and errors go to the app error
        // listener.
        loadSubscription = selectionSubject.switchMap(this::loadServices)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showServices, BaseApp.getComponent().errorListener()::onError);

        serviceView.getRoot().setOnClickListener(ServicePageView::onButtonClicked);
    }

    private Observable<List> loadServices(TripService tripService) {
        return serviceLoader.load(tripService, tripService.getStopCode())
                .map(ServicePageView::extractList);
    }

    /**
     * Only the first element of the loader's pair is kept and used as the stop list.
     */
    private static List extractList(Pair pair) {
        return (List) pair.first;
    }

    private void showServices(List list) {
        // The adapter is given the stop of the currently selected service.
        StopListAdapter stopListAdapter = new StopListAdapter(getContext(), list, selectionSubject.getValue().stop);
        stopsView.setAdapter(stopListAdapter);
        stopsView.setOnItemClickListener((parent, view, position, id) -> onServiceClicked(stopListAdapter, parent, view, position, id));
    }

    private static void onServiceClicked(StopListAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        String code = adapter.getCodeAt(position);
        BaseApp.getComponent().bus().post(new CodeHolder(code));
        BaseApp.getComponent().bus().post(new CloseEvent());
    }

    private static void onButtonClicked(View view) {
        BaseApp.getComponent().bus().post(new CloseEvent());
    }

    public void showService(javax.inject.Provider<ServiceItem> serviceProvider, ServiceLoader serviceLoader, String departTime, TripService service) {
        // Stored before the relay emits, because the load triggered by that emission reads this
        // loader.
        this.serviceLoader = serviceLoader;
        this.selectionSubject.call(service);
        // Any earlier timer is stopped so that only one of them refreshes the row.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }

        bindService(serviceProvider, departTime, service);

        // Rebinds every 2 s for 20 ticks, about 40 s, then every 30 s until unsubscribed; ticks
        // that arrive while the main thread is behind are dropped.
        refreshSubscription = Observable.interval(2L, TimeUnit.SECONDS)
                .take(20)
                .concatWith(Observable.interval(30L, TimeUnit.SECONDS))
                .onBackpressureDrop()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onRefreshTick(serviceProvider, departTime, service, tick));
    }

    private void onRefreshTick(javax.inject.Provider<ServiceItem> serviceProvider, String departTime, TripService service, Long tick) {
        bindService(serviceProvider, departTime, service);
    }

    private void bindService(javax.inject.Provider<ServiceItem> serviceProvider, String departTime, TripService service) {
        ServiceItem item = serviceProvider.get();
        // The departTime string is passed as a Joda time-zone ID.
        item.setService(service, org.joda.time.DateTimeZone.forID(departTime));
        serviceView.setViewModel(item);
        serviceView.executePendingBindings();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Relies on onAttachedToWindow having run first and created this subscription.
        loadSubscription.unsubscribe();
        if (refreshSubscription != null) {
            this.refreshSubscription.unsubscribe();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Bound once after inflation; the other methods use these fields, so the layout must
        // contain both ids.
        serviceView = TimetableEntry2Binding.bind(findViewById(R.id.serviceView));
        stopsView = (ListView) findViewById(R.id.serviceStopsView);
    }
}
