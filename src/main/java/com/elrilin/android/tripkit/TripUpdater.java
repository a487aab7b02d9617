/*
 * Downloads a routing response from a given URL on the io scheduler and reduces it to a single
 * trip. Server-reported errors come as RoutingUserError, and HTTP failures and empty results come
 * as IOException. All of them are delivered through the returned observable.
 */
package com.elrilin.android.tripkit;

import android.content.res.Resources;

import com.google.gson.Gson;

import java.io.IOException;

import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.Trip;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fetches the current state of a trip from a trip URL, such as a booked trip's.
 */
public class TripUpdater {
    private final OkHttpClient client;
    private final Gson gson;
    private final Resources resources;

    public TripUpdater(OkHttpClient client, Gson gson, Resources resources) {
        this.client = client;
        this.gson = gson;
        this.resources = resources;
    }

    /** The display trip of the first group the URL answers with; an error when it has none. */
    public Observable<Trip> fetchTrip(final String tripUrl) {
        // fromCallable runs nothing until subscription, and each subscription makes a new request.
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(tripUrl).get().build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + tripUrl);
                }
                // The body is parsed straight from its character stream while the response is
                // still open inside the try.
                RoutingResponse routingResponse = gson.fromJson(response.body().charStream(), RoutingResponse.class);
                if (routingResponse.hasError()) {
                    throw new RoutingUserError(routingResponse.getErrorMessage());
                }
                // Post-processing runs before the empty check and before the first group is
                // picked, using the resources and Gson given at construction.
                routingResponse.postProcess(resources, gson);
                if (routingResponse.getTripGroups().isEmpty()) {
                    throw new IOException("No trip at " + tripUrl);
                }
                return routingResponse.getTripGroups().get(0).getDisplayTrip();
            }
        }).subscribeOn(Schedulers.io());
    }
}
