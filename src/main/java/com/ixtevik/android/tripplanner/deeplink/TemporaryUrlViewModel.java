package com.ixtevik.android.tripplanner.deeplink;

import android.content.res.Resources;

import androidx.databinding.ObservableBoolean;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.TemporaryUrlApi;

import java.util.HashMap;
import java.util.List;

import com.ixtevik.android.tripplanner.R;
import elrilin.loading.LoadingIndicator;
import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.TripGroup;

/**
 * Fetches a temporary URL, turns the routing response into its first trip group, and exposes
 * loading state through progress.
 */
public class TemporaryUrlViewModel {

    public final ObservableBoolean progress = new ObservableBoolean();

    private final Resources resources;
    private final TemporaryUrlApi api;
    private final Gson gson;

    TemporaryUrlViewModel(Resources resources, TemporaryUrlApi api, Gson gson) {
        this.resources = resources;
        this.api = api;
        this.gson = gson;
    }

    public rx.Observable<TripGroup> requestTemporaryUrl(final String temporaryUrl) {
        HashMap<String, Object> params = new HashMap<>();
        // The "v" parameter carries the API version taken from string resources.
        params.put("v", resources.getString(R.string.tripgo_api_version_number));

        return api.requestTemporaryUrlAsync(temporaryUrl, params)
                .map(new rx.functions.Func1<RoutingResponse, TripGroup>() {
                    @Override
                    public TripGroup call(RoutingResponse response) {
                        return toTripGroup(response);
                    }

                    public TripGroup toTripGroup(RoutingResponse response) {
                        // Post-processing runs before the groups are read.
                        response.postProcess(resources, gson);
                        List<TripGroup> groups = response.getTripGroups();
                        // Only the first group is used. An empty list makes get(0) throw, and the
                        // request then ends in an error.
                        return groups.get(0);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(LoadingIndicator.withLoading(progress));
    }

}
