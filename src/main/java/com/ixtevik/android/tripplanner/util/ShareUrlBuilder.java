/*
 * Builds a shareable link from a query with the same keys as QueryUrlUtils, but writes the text by
 * hand without URL encoding. Both locations and the time tag must be non-null.
 */
package com.ixtevik.android.tripplanner.util;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;

public class ShareUrlBuilder {
    public static String buildShareUrl(Query query) {
        // set mode id
        StringBuilder builder = new StringBuilder();
        for (String modeId : query.getTransportModeIds()) {
            builder.append("&modes=").append(modeId);
        }

        // start and end locations
        Location from = query.getFromLocation();
        String fromLat = "flat=" + from.getLat();
        String fromLon = "flng=" + from.getLon();
        Location to = query.getToLocation();
        String toLat = "tlat=" + to.getLat();
        String toLon = "tlng=" + to.getLon();

        // time and query type
        String queryType;
        long time = 0;
        // A dynamic tag gives type 0 with no time. Otherwise a depart-after of at least 1000 ms
        // gives type 1, and anything else, even a zero arrive-by, gives type 2. Times are whole
        // seconds, so 90500 ms becomes 90.
        if (query.getTimeTag().isDynamic()) {
            queryType = "type=0";
        } else if (query.getDepartAfter() / 1000 > 0) {
            queryType = "type=1";
            time = query.getDepartAfter() / 1000;
        } else {
            queryType = "type=2";
            time = query.getArriveBy() / 1000;
        }
        String departAfter = query.getTimeTag().isDynamic() ? "" : "&time=" + Long.toString(time);

        // putting all params together to build the url
        return "http://share.example/go?title=Share" + builder.toString() + "&" + fromLat + "&" + fromLon + "&" + toLat + "&" + toLon + "&" + queryType + departAfter;
    }
}
