/*
 * Assembles a feedback request for the current screen by pairing a map screenshot with an optional
 * share URL for the trip. share zips two observables. One snapshots the activity's map and builds
 * a RequestBuilder with the screen name, the query, its routing URL and the image. The other
 * fetches the trip's share URL. A failed snapshot becomes empty image data and a failed URL fetch
 * becomes null, so neither of those failures stops the combined builder.
 */
package com.ixtevik.android.tripplanner.feedback;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixtevik.android.tripplanner.api.TripFetcher;
import com.elrilin.android.common.model.Query;

import rx.schedulers.Schedulers;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.factory.RequestBuilder;
import elrilin.tripkit.routing.Trip;

public class ShareUseCase {

    private final SaveUrlFetcher fetcher;
    private final MapSnapshotter tripService;
    private final Context context;

    public ShareUseCase(Context context, SaveUrlFetcher fetcher,
                        MapSnapshotter tripService) {
        this.context = context;
        this.fetcher = fetcher;
        this.tripService = tripService;
    }

    public rx.Observable<RequestBuilder> share(ShareParams params) {
        // zip pairs each screenshot builder with the matching share URL, so the URL is added only
        // after both sides have emitted.
        return rx.Observable.zip(
                captureScreenshot(params),
                fetchShareUrl(params.trip),
                (rb, shareUrl) -> appendShareUrl(rb, shareUrl)
        );
    }

    private static RequestBuilder appendShareUrl(RequestBuilder builder, String shareUrl) {
        // A null or empty URL, for example when the trip had none or the fetch failed, leaves the
        // builder without a shareURL entry.
        if (TextUtils.isEmpty(shareUrl)) {
            return builder;
        }
        builder.put("shareURL", shareUrl);
        return builder;
    }

    private rx.Observable<RequestBuilder> captureScreenshot(ShareParams params) {
        // A failed snapshot is replaced with an empty byte array, so the request is still built,
        // just with empty image data.
        return tripService
                .snapshotBytes(params.activity)
                .onErrorResumeNext(rx.Observable.just(new byte[0]))
                .map(bytes -> buildShare(params, bytes));
    }

    private RequestBuilder buildShare(ShareParams params, byte[] bytes) {
        // The activity's simple class name is used as the screen name.
        return buildResult(params.activity.getClass().getSimpleName(), bytes, params.query);
    }

    RequestBuilder buildResult(String fragment, byte[] mapData, Query query) {
        return new RequestBuilder()
                .setScreenName(fragment)
                .addQuery(query, TripFetcher.buildRoutingUrl(context, query))
                .addImage("screenshot.png", mapData);
    }

    rx.Observable<String> fetchShareUrl(Trip trip) {
        // When there is no trip or no save URL, this emits null at once and makes no network call.
        if (trip == null || TextUtils.isEmpty(trip.getSaveUrl())) {
            return rx.Observable.just(null);
        }

        // retry comes after map, so errors from the request or the mapping resubscribe up to three
        // more times. Only the final error is turned into a null URL. The work is subscribed on
        // the computation scheduler.
        return fetcher
                .fetchAsync(trip.getSaveUrl())
                .map(saveUrlResponse -> saveUrlResponse.getUrl())
                .retry(3L)
                .onErrorResumeNext(rx.Observable.just(null))
                .subscribeOn(Schedulers.computation());
    }

    public static class ShareParams {
        public final FragmentActivity activity;
        public final Query query;
        public final Trip trip;

        public ShareParams(FragmentActivity activity, Query query, Trip trip) {
            this.activity = activity;
            this.query = query;
            this.trip = trip;
        }
    }
}
