/*
 * Downloads a single trip by id, parses it into trip groups, saves them and emits the first one.
 * fetchTrip wraps the work in an Observable so nothing runs until subscription, and every
 * subscription performs a fresh download. fetchFromEndpoints tries a list of hosts in order,
 * moving to the next host when a request or parse fails and reporting the last error only when
 * every host has failed.
 */
package com.ixtevik.android.tripplanner.service;

import android.content.Context;

import com.ixtevik.android.tripplanner.api.TripFetcher;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.routepersistence.RouteStore;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

import elrilin.tripkit.routing.TripGroup;
import elrilin.tripkit.storage2.Endpoints;

public class TripRouteFetcher {

	private final Context context;

	private final String TAG = DebugLog.makeTag(TripRouteFetcher.class);

	private final OkHttpClient client;

	private final RouteStore routePersistence;

	public TripRouteFetcher(Context context, OkHttpClient client, RouteStore routePersistence) {
		this.context = context;
		this.client = client;
		this.routePersistence = routePersistence;
	}

	public Observable<TripGroup> fetchTrip(final String tripId) {
		return Observable.create((Observable.OnSubscribe<TripGroup>) subscriber -> {
			// Runs synchronously on the subscribing thread, since the HTTP call and the save both
			// block.
			fetchFromEndpoints(tripId, subscriber);
		});
	}

	private void fetchFromEndpoints(String tripId, Subscriber TripSubscriber) {
		// The developer setting serverOverride replaces the three hosts.
		final String[] endpoints = Endpoints.hasServerOverride() ? new String[] { Endpoints.ApiTripGo.url() } : new String[] { "https://primary.example/",
				"https://secondary.example/", "https://tertiary.example/" };
		Exception lastError = null;
		for (String endpoint : endpoints) {
			try {
				Request request = new Request.Builder()
                        .url(endpoint
                                + "trip/"
                                + tripId
                                + "?v=11").get()
                        .addHeader("accept", "application/json")
                        .build();
                Response response = client.newCall(request)
                        .execute();
				List<TripGroup> tripGroupList = TripFetcher.parseRoutes(
                        response.body()
                                .string(), context);
				// The parsed groups are saved before the empty check, so an empty result is still
				// passed to the store.
				routePersistence.save(null, tripGroupList)
						.toBlocking().first();

				// An empty result is reported as an error but still ends the loop, so the
				// remaining hosts are not tried.
				if (org.apache.commons.collections4.CollectionUtils.isEmpty(tripGroupList))
					TripSubscriber.onError(new Exception(
							"no trip group returned"));
				else {
					TripSubscriber.onNext(tripGroupList.get(0));
					TripSubscriber.onCompleted();
				}
				// Clearing lastError stops the error left by an earlier failed host from being
				// reported after success.
				lastError = null;
				break;
			} catch (TripFetcher.TripFetcherException e) {
                lastError = e;
				DebugLog.log(
						TAG, "Error while parsing trips",
						lastError);
			} catch (IOException e) {
                lastError = e;
				DebugLog.log(
						TAG, "Error while fetching trips",
						lastError);
			} catch (Exception e) {
                // Other exceptions are recorded without logging and also fall through to the next
                // host.
                lastError = e;
			}
		}
		if (lastError != null)
			TripSubscriber.onError(lastError);
	}
}
