/*
 * Converts trip queries to and from URL query strings that use the keys "modes", "flat"/"flng",
 * "tlat"/"tlng", "type" and "time". For encoding, encodeQuery and encodeLocationNow collect
 * ordered key/value pairs through buildParams, addLocationParams and addTimeParams, and
 * encodeParams then turns those pairs into an encoded query string. For decoding, parseQuery
 * splits a URI into a map of decoded value lists, which parseTimeTag and parseLocation read. Both
 * sides use the same "type" codes: 0 for leave now, 1 for depart after, 2 for arrive by.
 */
package com.ixtevik.android.tripplanner.util;

import android.net.Uri;

import androidx.core.util.Pair;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.TimeTag;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QueryUrlUtils {
    public static Map<String, List<String>> parseQuery(Uri uri) throws UnsupportedEncodingException {
        // LinkedHashMap keeps keys in first-seen order, and each key collects all of its values in
        // order. A repeated key such as "modes" therefore yields a list with several entries.
        Map<String, List<String>> queryParameters = new LinkedHashMap<>();
        // Keys and values are decoded only after splitting, so an encoded '&' or '=' stays
        // inside its value.
        String encodedUrl = uri.toString();
        // The URI must contain '?', or index 1 is out of range and the split throws. Only the text
        // between the first and second '?' is parsed.
        String query = encodedUrl.split("\\?")[1];
        for (String param : query.split("&")) {
            int index = param.indexOf("=");
            String key;
            // With no '=', or '=' at position 0, the whole decoded parameter text becomes the key.
            if (index > 0) {
                key = URLDecoder.decode(param.substring(0, index), "UTF-8");
            } else {
                key = URLDecoder.decode(param, "UTF-8");
            }

            // now get the value
            if (!queryParameters.containsKey(key)) {
                queryParameters.put(key, new LinkedList<String>());
            }
            String value;
            // "a=" and a bare "a" both add null as the value, so the key exists but its first
            // value is null.
            if (index > 0 && param.length() > index + 1) {
                value = URLDecoder.decode(param.substring(index + 1), "UTF-8");
            } else {
                value = null;
            }
            queryParameters.get(key).add(value);
        }

        return queryParameters;
    }

    /**
     * enabledLocation 1 or 2 drops one end of the trip, and any other value keeps both. The method
     * returns null when the query or its region is null, even though the region is never written
     * into the string.
     */
    public static String encodeQuery(Query query, int enabledLocation) {
        if (query == null || query.getRegion() == null) {
            return null;
        }

        ArrayList<Pair<String, Object>> queryParams = buildParams(query, enabledLocation);
        return encodeParams(queryParams);
    }

    static String encodeParams(List<Pair<String, Object>> queryParams) {
        Uri.Builder builder = new Uri.Builder();
        // The scheme only serves to build a Uri. Only the encoded query part is returned, e.g.
        // "modes=x&flat=1.0&...".
        builder.scheme("tripgo");

        for (int i = 0, n = queryParams.size(); i < n; i++) {
            Pair<String, Object> paramPair = queryParams.get(i);
            // String.valueOf renders each value, so numbers appear as their default Java text and
            // a null value becomes "null".
            builder.appendQueryParameter(paramPair.first, String.valueOf(paramPair.second));
        }

        return builder.build().getEncodedQuery();
    }

    /**
     * Produces just "tlat", "tlng", then "type" 0 and the current time in seconds, because a
     * leave-now tag is dynamic.
     */
    public static String encodeLocationNow(Location location) {
        ArrayList<Pair<String, Object>> queryParams = new ArrayList<>();

        addLocationParams("t", location, queryParams);

        // Add depart now time param
        Query query = new Query();
        query.setTimeTag(TimeTag.createForLeaveNow());
        addTimeParams(query, queryParams);

        return encodeParams(queryParams);
    }

    public static String buildStopPath(ScheduledStop stop, Region region) {
        if (stop == null || stop.getCode() == null || region == null) {
            return null;
        }
        return new StringBuilder()
                .append("/")
                .append(region.getName())
                .append("/")
                .append(stop.getCode())
                .toString();
    }

    private static ArrayList<Pair<String, Object>> buildParams(Query query, int enabledLocation) {
        if (query == null) {
            return null;
        }

        ArrayList<Pair<String, Object>> queryParams = new ArrayList<>();
        for (String modeId : query.getTransportModeIds()) {
            queryParams.add(new Pair<String, Object>("modes", modeId));
        }

        // 1 leaves out the origin, 2 leaves out the destination.
        if (enabledLocation != 1) {
            addLocationParams("f", query.getFromLocation(), queryParams);
        }

        if (enabledLocation != 2) {
            addLocationParams("t", query.getToLocation(), queryParams);
        }

        addTimeParams(query, queryParams);

        return queryParams;
    }

    /**
     * location must be non-null. The prefix is joined to the key names, so "t" gives "tlat" and
     * "tlng".
     */
    public static void addLocationParams(String prefix, Location location, ArrayList<Pair<String, Object>> queryParams) {
        queryParams.add(new Pair<String, Object>(prefix + "lat", location.getLat()));
        queryParams.add(new Pair<String, Object>(prefix + "lng", location.getLon()));
    }

    /**
     * Chooses the type in priority order: a dynamic time tag gives 0 with the current time, then a
     * positive depart-after gives 1, then a positive arrive-by gives 2. If none applies, the type
     * stays 0 and the time is now. Times are converted from milliseconds to seconds, so 1500000 ms
     * is written as 1500.
     */
    public static void addTimeParams(Query query, ArrayList<Pair<String, Object>> queryParams) {
        int departNowParam = 0;
        long time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        TimeTag timeTag = query.getTimeTag();
        if (timeTag != null && timeTag.isDynamic()) {
            departNowParam = 0;
        } else if (query.getDepartAfter() > 0) {
            departNowParam = 1;
            time = TimeUnit.MILLISECONDS.toSeconds(query.getDepartAfter());
        } else if (query.getArriveBy() > 0) {
            departNowParam = 2;
            time = TimeUnit.MILLISECONDS.toSeconds(query.getArriveBy());
        }

        queryParams.add(new Pair<String, Object>("type", departNowParam));
        queryParams.add(new Pair<String, Object>("time", time));
    }

    public static String format(String format, String... args) {
        return String.format(format, (Object[]) args);
    }

    public static TimeTag parseTimeTag(Map<String, List<String>> queryParams) {
        // The map must hold "type" with a non-null first value, or get or parseInt throws. Types 1
        // and 2 also need "time". Any other number falls back to leave now.
        int queryType = Integer.parseInt(queryParams.get("type").get(0));
        switch (queryType) {
            case 0: // Depart now
                return TimeTag.createForLeaveNow();
            case 1: // Depart after
                long time = Long.parseLong(queryParams.get("time").get(0));
                return TimeTag.createForLeaveAfter(time);
            case 2: // Arrive by
                time = Long.parseLong(queryParams.get("time").get(0));
                return TimeTag.createForArriveBy(time);
        }
        return TimeTag.createForLeaveNow();
    }

    public static Location parseLocation(Map<String, List<String>> queryParams, String latParam, String lngParam, String nameParam) {
        // Returns null when either coordinate key is absent or has an empty list. A key with a
        // null value, as parseQuery yields for "flat=", makes parseDouble throw. The name is
        // optional.
        if (org.apache.commons.collections4.CollectionUtils.isEmpty(queryParams.get(latParam)) ||
                org.apache.commons.collections4.CollectionUtils.isEmpty(queryParams.get(lngParam))) {
            return null;
        }

        Location location = new Location();
        location.setLat(Double.parseDouble(queryParams.get(latParam).get(0)));
        location.setLon(Double.parseDouble(queryParams.get(lngParam).get(0)));
        if (queryParams.get(nameParam) != null) {
            location.setName(queryParams.get(nameParam).get(0));
        }
        return location;
    }
}
