/*
 * Encodes a query into URL parameters, parses them back through an Android Uri, and reads the
 * places and the time tag out again for arrive-by, leave-after and leave-now. The helper query
 * fixes both places and a region, so only the time tag and encodeQuery's second argument change
 * between cases. When that argument is 1, the origin coordinates are not written.
 */
package com.ixtevik.android.tripplanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.TimeTag;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QueryUrlUtilsTest {

    @Test
    public void aSharedQueryKeepsItsPlacesAndWhetherItLeavesAfterOrArrivesBy() throws Exception {
        Query arriveBy = query(TimeTag.createForArriveBy(1_600_000_000L));
        Map<String, List<String>> params = parse(QueryUrlUtils.encodeQuery(arriveBy, 0));
        // Arrive-by is written as type 2, leave-after as type 1 and leave-now as type 0.
        assertEquals("2", params.get("type").get(0));
        // A delta of 0.0 means the coordinates must come back exactly as they were encoded.
        assertEquals(-33.87, QueryUrlUtils.parseLocation(params, "flat", "flng", "fname").getLat(), 0.0);
        assertEquals(151.3, QueryUrlUtils.parseLocation(params, "tlat", "tlng", "tname").getLon(), 0.0);

        Query read = new Query();
        read.setTimeTag(QueryUrlUtils.parseTimeTag(params));
        // The time is given to the URL in seconds and read back by the query in milliseconds:
        // 1,600,000,000 s becomes 1,600,000,000,000 ms. The depart-after value stays 0 because the
        // tag was arrive-by.
        assertEquals(1_600_000_000_000L, read.getArriveBy());
        assertEquals(0L, read.getDepartAfter());

        params = parse(QueryUrlUtils.encodeQuery(query(TimeTag.createForLeaveAfter(1_600_000_000L)), 1));
        assertEquals("1", params.get("type").get(0));
        // The time parameter carries the seconds value exactly as it was passed to the time tag.
        assertEquals("1600000000", params.get("time").get(0));
        assertTrue("leaving out the origin", !params.containsKey("flat"));

        assertEquals("0", parse(QueryUrlUtils.encodeQuery(query(TimeTag.createForLeaveNow()), 0)).get("type").get(0));
    }

    private static Query query(TimeTag timeTag) {
        Query query = new Query();
        query.setFromLocation(new Location(-33.87, 151.2));
        query.setToLocation(new Location(-33.9, 151.3));
        // The region is built from JSON that sets only its name.
        query.setRegion(new Gson().fromJson("{\"name\":\"AU_NSW_Sydney\"}", Region.class));
        query.setTimeTag(timeTag);
        return query;
    }

    private static Map<String, List<String>> parse(String encodedQuery) throws Exception {
        // The encoded string goes after "?" on an example.org URL, so parseQuery reads it as that
        // URL's query string.
        return QueryUrlUtils.parseQuery(Uri.parse("https://example.org/go?" + encodedQuery));
    }
}
