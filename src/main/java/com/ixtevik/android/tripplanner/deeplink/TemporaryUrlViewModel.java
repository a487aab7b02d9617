/*
 * requestTemporaryUrl maps the API response to a trip group and persists it through the
 * TripGroupRepository. It then switches to the main thread and ties the progress flag to the whole
 * stream through LoadingIndicator.
 */
package com.ixtevik.android.tripplanner.deeplink;

import android.content.res.Resources;

import androidx.databinding.ObservableBoolean;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.TemporaryUrlApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.ixtevik.android.tripplanner.R;
import elrilin.loading.LoadingIndicator;
import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.TripGroup;

/**
 * Fetches a temporary URL, turns the routing response into its first trip group, stores that group
 * in the route store that the details screen reads, and exposes loading state through progress.
 */
public class TemporaryUrlViewModel {

    public final ObservableBoolean progress = new ObservableBoolean();

    private final Resources resources;
    private final TemporaryUrlApi api;
    private final Gson gson;
    private final TripGroupRepository routePersistence;

    /**
     * Package-private, so code outside this package gets instances through
     * TemporaryUrlViewModel_Factory.
     */
    TemporaryUrlViewModel(Resources resources, TemporaryUrlApi api, Gson gson, TripGroupRepository routePersistence) {
        this.resources = resources;
        this.api = api;
        this.gson = gson;
        this.routePersistence = routePersistence;
    }

    public rx.Observable<TripGroup> requestTemporaryUrl(final String temporaryUrl) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the API version from string resources under the key v along with the URL.
        params.put("v", resources.getString(R.string.tripgo_api_version_number));

        // The request runs on the io scheduler set by TemporaryUrlApiModule's call adapter. The
        // later observeOn moves the stored group onto the main thread, where the fragment starts
        // an activity.
        return api.requestTemporaryUrlAsync(temporaryUrl, params)
                .map(new rx.functions.Func1<RoutingResponse, TripGroup>() {
                    @Override
                    public TripGroup call(RoutingResponse response) {
                        return toTripGroup(response);
                    }

                    public TripGroup toTripGroup(RoutingResponse response) {
                        // Post-processing must run before getTripGroups and uses the resources and
                        // Gson held here.
                        response.postProcess(resources, gson);
                        List<TripGroup> groups = response.getTripGroups();
                        // Only the first group is kept. An empty list makes get(0) throw, and that
                        // exception reaches the subscriber's error callback.
                        return groups.get(0);
                    }
                })
                // The group is stored, under its own uuid, before it is emitted for opening.
                .flatMap(group -> routePersistence.saveTripGroup(group.uuid(), Collections.singletonList(group))
                        .andThen(rx.Observable.just(group)))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(LoadingIndicator.withLoading(progress));
    }

}
