/*
 * Looks up scheduled stops for every OptusStop code. The region containing a fixed point is
 * resolved first, and one request payload is built for each stop code. For each payload, the
 * region's base URLs are tried in order until one of them yields a stop. Stops whose location is
 * not valid are dropped.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.tripkit.RegionService;

import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

import rx.Observable;
import elrilin.tripgo.data.stops.ImmutablePayLoad;
import elrilin.tripgo.data.stops.PayLoad;
import elrilin.tripgo.data.stops.StopFinderApi;

public class StopSearcher {

    private final RegionService locator;
    private final StopFinderApi stopFinderApi;

    public StopSearcher(RegionService locator, StopFinderApi stopFinderApi) {
        this.locator = locator;
        this.stopFinderApi = stopFinderApi;
    }

    public Observable<ScheduledStop> findStops() {

        // Stops are searched in the region that contains this point in Sydney.
        Location sydney = new Location(-33.86749, 151.20699);
        return locator.getRegionByLocation(sydney)
                .flatMap(this::searchRegion)
                .filter(Location::isValidLocation);
    }

    private Observable<ScheduledStop> searchRegion(Region region) {
        return payloadsFor(region.getName()).flatMap(payload -> searchUrls(region, payload));
    }

    @SuppressWarnings("unchecked")
    private Observable<ScheduledStop> searchUrls(Region region, PayLoad payload) {
        List<String> urls = region.getURLs();
        // A region without URLs is treated as an empty list, which leaves first() with nothing to
        // emit.
        urls = urls == null ? Collections.emptyList() : urls;
        // concatMap subscribes to one URL at a time, and first() keeps the first stop and then
        // unsubscribes, so a later URL is contacted only when the earlier ones complete empty. An
        // error from any URL ends the stream, and an empty list makes first() signal
        // NoSuchElementException.
        return Observable.from(urls)
                .map(StopSearcher::buildStopFinderUrl)
                .concatMap(url -> findStop(payload, url))
                .first();
    }

    private static String buildStopFinderUrl(String url) {
        return HttpUrl.parse(url).newBuilder().addPathSegment("stopFinder.json").build().toString();
    }

    private Observable<ScheduledStop> findStop(PayLoad payload, String url) {
        return stopFinderApi.findStopAsync(url, payload);
    }

    private Observable<PayLoad> payloadsFor(String region) {
        // Emits one payload for each OptusStop constant, in declaration order, and each pairs that
        // constant's stop code with the region name.
        return Observable.from(OptusStop.values()).map(code -> payloadFor(region, code));
    }

    private static PayLoad payloadFor(String region, OptusStop stop) {
        return ImmutablePayLoad
                .builder()
                .code(stop.getStopCode())
                .region(region)
                .build();
    }
}
