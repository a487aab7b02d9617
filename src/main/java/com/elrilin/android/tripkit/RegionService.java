/*
 * Loads the server's region list and transport modes once, through a shared cached observable, and
 * answers every lookup from that one response. response() builds the cached fetch lazily under the
 * object's lock. getRegionsAsync and modes both map that fetch, so regions and modes always come
 * from the same download. A failed download clears the cache so the next call starts over, and
 * refreshRegions clears it too. Downloads run on the io scheduler and fail with IOException on any
 * non-success status.
 */
package com.elrilin.android.tripkit;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.TransportMode;
import com.elrilin.android.tripkit.tsp.ImmutableRegionInfoBody;
import com.elrilin.android.tripkit.tsp.RegionInfo;
import com.elrilin.android.tripkit.tsp.RegionInfoResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import elrilin.tripkit.storage2.Endpoints;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The regions the kit's server routes in, read once from its regions.json and kept until
 * {@link #refreshRegions()}: which region covers a place, regions and cities by name, and the
 * transport modes of each region.
 */
public class RegionService {
    private final OkHttpClient client;
    private final Gson gson;
    /**
     * The cached fetch. It is null before the first call and after a failure or a refresh, and it
     * is read and written only under the object's lock.
     */
    private Observable<RegionsResponse> regions;

    public RegionService(OkHttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /** All regions; the first subscription fetches them and later ones reuse that answer. */
    public Observable<List<Region>> getRegionsAsync() {
        // A response without a regions list gives an empty list instead of null.
        return response().map(response -> response.regions != null ? response.regions : new ArrayList<Region>());
    }

    /** Drops the kept regions and fetches them again, for example after the server changed. */
    public Observable<List<Region>> refreshRegions() {
        // Clearing first makes getRegionsAsync build a new fetch. Subscribers already holding the
        // old observable keep its answer.
        forgetRegions();
        return getRegionsAsync();
    }

    /** A failed fetch is forgotten too, so the next subscription tries again. */
    private synchronized void forgetRegions() {
        regions = null;
    }

    /**
     * The first region whose outline contains the point; an OutOfRegionsException when none
     * does.
     */
    public Observable<Region> getRegionByLocation(final double lat, final double lng) {
        // Regions are tried in list order, so where outlines overlap, the earlier region wins.
        return getRegionsAsync().flatMap(regions -> {
            for (Region region : regions) {
                if (region.contains(lat, lng)) {
                    return Observable.just(region);
                }
            }
            return Observable.error(new OutOfRegionsException(lat, lng));
        });
    }

    public Observable<Region> getRegionByLocation(Location location) {
        return getRegionByLocation(location.getLat(), location.getLon());
    }

    /** The region that contains the location, or nothing when none does. */
    public Observable<Region> findNearbyRegions(Location location) {
        return getRegionByLocation(location)
                .onErrorResumeNext(e -> e instanceof OutOfRegionsException ? Observable.<Region>empty() : Observable.<Region>error(e));
    }

    /** The region of that name, or nothing. */
    public Observable<Region> getRegionByName(final String name) {
        // The name must match exactly, case included, and take(1) stops after the first match.
        return getRegionsAsync().flatMapIterable(regions -> regions).filter(region -> region.getName().equals(name)).take(1);
    }

    /** Each region whose name or one of whose cities' names contains the query, in any case. */
    public Observable<Region> findRegionsAsync(final String query) {
        // For example, the query "lake" matches a region called "Lakeside" and also a region with
        // a city called "West Lake".
        return getRegionsAsync().flatMapIterable(regions -> regions).filter(region -> {
            if (containsIgnoringCase(region.getName(), query)) {
                return true;
            }
            for (Region.City city : region.getCities()) {
                if (containsIgnoringCase(city.getName(), query)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Each city of every region whose name contains the query, in any case; every city for a cleared (null) query. */
    public Observable<Location> findCitiesAsync(final String query) {
        return getRegionsAsync().flatMapIterable(regions -> regions)
                .flatMapIterable(Region::getCities)
                .filter(city -> containsIgnoringCase(city.getName(), query))
                .map(city -> (Location) city);
    }

    /** The modes the region offers, in the order the region lists them. */
    public Observable<List<TransportMode>> findActiveTransportModes(final Region region) {
        // The known modes are searched for each of the region's ids in turn. An id with no known
        // mode is skipped, and the result follows the region's order, not the mode list's.
        return modes().map(modes -> {
            List<TransportMode> active = new ArrayList<>();
            for (String id : region.getTransportModeIds()) {
                for (TransportMode mode : modes) {
                    if (id.equals(mode.getId())) {
                        active.add(mode);
                    }
                }
            }
            return active;
        });
    }

    /** The modes offered where the location is. */
    public Observable<List<TransportMode>> findActiveTransportModes(Location location) {
        return getRegionByLocation(location).flatMap(this::findActiveTransportModes);
    }

    /** The mode with the id, or nothing. */
    public Observable<TransportMode> getTransportMode(final String modeId) {
        return modes().flatMapIterable(modes -> modes).filter(mode -> modeId.equals(mode.getId())).take(1);
    }

    /** What the region's first server tells about its modes and accessibility. */
    public Observable<RegionInfo> fetchRegionInfo(final Region region) {
        return Observable.fromCallable(() -> {
            // An empty URL list, or a URL that HttpUrl.parse cannot read, throws here inside
            // fromCallable, so the failure reaches the subscriber as an error.
            HttpUrl url = HttpUrl.parse(region.getURLs().get(0)).newBuilder().addPathSegment("regionInfo.json").build();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    gson.toJson(ImmutableRegionInfoBody.of(region.getName())));
            RegionInfoResponse response = gson.fromJson(execute(new Request.Builder().url(url).post(body).build()), RegionInfoResponse.class);
            // Only the first region of the response is returned.
            return response.regions().get(0);
        }).subscribeOn(Schedulers.io());
    }

    private synchronized Observable<RegionsResponse> response() {
        if (regions == null) {
            // fromCallable defers the download until someone subscribes, and cache() then shares
            // that one download and its result among all subscribers. doOnError clears the field,
            // so the failure is not replayed to later callers.
            regions = Observable.fromCallable(this::fetchRegions).subscribeOn(Schedulers.io())
                    .doOnError(e -> forgetRegions()).cache();
        }
        return regions;
    }

    private Observable<List<TransportMode>> modes() {
        return response().map(response -> response.modes != null ? response.modes : new ArrayList<TransportMode>());
    }

    private RegionsResponse fetchRegions() throws IOException {
        HttpUrl url = HttpUrl.parse(Endpoints.ApiTripGo.url()).newBuilder().addPathSegment("regions.json").build();
        return gson.fromJson(execute(new Request.Builder().url(url).get().build()), RegionsResponse.class);
    }

    private String execute(Request request) throws IOException {
        // try-with-resources closes the response even when the status check throws; the body is
        // read in full before it closes.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            return response.body().string();
        }
    }

    private static boolean containsIgnoringCase(String text, String query) {
        // A null name never matches, and a null query matches every name. Both sides are
        // lower-cased with Locale.US, so the result does not depend on the device's locale: "LAKE"
        // and "Lakeside" become "lake" and "lakeside", which match.
        return text != null && (query == null || text.toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US)));
    }

    /** The body of regions.json. */
    private static class RegionsResponse {
        /**
         * Either list may be absent from the JSON and then stays null; getRegionsAsync and modes
         * replace a null list with an empty one.
         */
        List<Region> regions;
        List<TransportMode> modes;
    }
}
