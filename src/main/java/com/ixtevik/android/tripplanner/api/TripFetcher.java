/*
 * Static helpers for the routing web call. buildRoutingUrl assembles the request URL for a Query
 * from the first server URL of its region. parseRoutes turns the JSON response into TripGroups,
 * post-processes them and marks the preferred trip in each group. Parse failures and
 * server-reported errors surface as TripFetcherException, and malformed bodies are also reported
 * to Crashlytics with the raw body attached.
 */
package com.ixtevik.android.tripplanner.api;

import android.content.Context;

import androidx.core.util.Pair;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.util.DiagnosticsUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.Gsons;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import elrilin.tripkit.a2brouting.PreferredTripSelector;
import elrilin.tripkit.a2brouting.WeightsFormatter;
import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.TripGroup;

@Deprecated
public class TripFetcher {
    private static final String TAG = DebugLog.makeTag(TripFetcher.class);

    /**
     * The exception's message comes either from a string resource or from the response's own error
     * text, never from the underlying parse exception.
     */
    public static List<TripGroup> parseRoutes(String routingBody, Context context) throws TripFetcherException {
        Gson gson = Gsons.create();

        RoutingResponse routingResponse;
        try {
            // Gson returns null for a null or empty body instead of throwing, which is why a
            // separate null check follows the catch blocks.
            routingResponse = gson.fromJson(routingBody, RoutingResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.log(TAG, "Error while parsing routing response", e);
            // The raw body is stored as a custom key before the exception is recorded, so the
            // crash report carries the payload that failed to parse.
            FirebaseCrashlytics.getInstance().setCustomKey("bad_routing_response", routingBody);
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new TripFetcherException(context.getString(R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again));
        } catch (IllegalStateException e) {
            DebugLog.log(TAG, "Not a json response", e);
            FirebaseCrashlytics.getInstance().setCustomKey("bad_routing_response", routingBody);
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new TripFetcherException(context.getString(R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again));
        }

        if (routingResponse == null) {
            throw new TripFetcherException(context.getString(R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again));
        }

        if (routingResponse.hasError()) {
            // A well-formed response can still report a server error; its message is passed
            // through unchanged instead of the generic text.
            throw new TripFetcherException(routingResponse.getErrorMessage());
        }

        // Runs before preference selection, so selectPreferred works on the post-processed groups.
        routingResponse.postProcess(context.getResources(), gson);

        // Apply any user preferences.
        PreferredTripSelector preferredTripSelector = new PreferredTripSelector();
        ArrayList<TripGroup> groups = routingResponse.getTripGroups();

        // A null group list skips selection and is returned as null; null entries inside it are
        // skipped.
        if (groups != null) {
            for (TripGroup group : groups) {
                if (group != null) {
                    preferredTripSelector.selectPreferred(group);
                }
            }
        }

        return groups;
    }

    private static String formatLocation(Location location) {
        // A location at latitude -33.8 and longitude 151.2 becomes "(-33.8,151.2)". A null
        // location yields null, which String.valueOf later writes into the URL as the text "null".
        return (location == null) ? null : "(" + location.getLat() + "," + location.getLon() + ")";
    }

    /**
     * Returns null when the query, its region or the region's URL list is missing or empty.
     * Otherwise only the first URL is used as the base, with routing.json appended as a path
     * segment.
     */
    public static String buildRoutingUrl(Context context, Query query) {
        if (query != null && query.getRegion() != null) {
            List<String> urls = query.getRegion().getURLs();
            if (urls != null && !urls.isEmpty()) {
                List<Pair<String, Object>> result = buildQueryParams(context, query);
                String endpoint = urls.get(0);
                HttpUrl.Builder builder = HttpUrl
                        .parse(endpoint)
                        .newBuilder()
                        .addPathSegment("routing.json");

                // Here buildQueryParams can return null only when context is null, since query was
                // already checked; the URL then carries no query parameters.
                if (result != null) {
                    for (Pair<String, Object> pair : result) {
                        // addQueryParameter percent-encodes names and values, so strings such as
                        // "(-33.8,151.2)" need no escaping beforehand.
                        builder.addQueryParameter(pair.first, String.valueOf(pair.second));
                    }
                }

                return builder.toString();
            }
        }

        return null;
    }

    /**
     * Parameters appear in the URL in the order they are added here.
     */
    private static ArrayList<Pair<String, Object>> buildQueryParams(Context context, Query query) {
        if (context == null || query == null) {
            return null;
        }

        ArrayList<Pair<String, Object>> result = new ArrayList<>();

        /*
         * Get the modes.
         */
        List<String> modes = query.getTransportModeIds();
        // Each transport mode becomes its own repeated modes[] entry, so two modes produce
        // modes[]=first&modes[]=second.
        for (String mode : modes) {
            result.add(new Pair<>("modes[]", mode));
        }

        /*
         * Add the from and to locations.
         */
        result.add(new Pair<>("from", formatLocation(query.getFromLocation())));
        result.add(new Pair<>("to", formatLocation(query.getToLocation())));

        /*
         * Add the times in seconds.
         */
        result.add(new Pair<>("arriveBefore", query.getArriveBy() / 1000L));
        result.add(new Pair<>("departAfter", query.getDepartAfter() / 1000L));

        /*
         * Add the weights
         */
        result.add(new Pair<>("wp", WeightsFormatter.INSTANCE.format(query)));
        result.add(new Pair<>("unit", query.getUnit()));
        // version carries the app version with an "a" prefix, while v carries the API version from
        // resources; the two are separate parameters.
        result.add(new Pair<>("version", "a" + DiagnosticsUtils.getAppVersion(context)));
        result.add(new Pair<>("v", context.getString(R.string.tripgo_api_version_number)));
        result.add(new Pair<>("tt", query.getTransferTime()));
        result.add(new Pair<>("ws", query.getWalkingSpeed()));
        result.add(new Pair<>("cs", query.getCyclingSpeed()));

        return result;
    }

    /**
     * Checked exception that holds only a message, so no underlying cause is chained to it.
     */
    public static class TripFetcherException extends Exception {
        public TripFetcherException(String detailMessage) {
            super(detailMessage);
        }
    }
}
