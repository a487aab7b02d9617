/*
 * Builds a region from JSON shaped like the server's, with its outline as an encoded polyline. It
 * checks that the outline decides which points the region contains and gives the map bounds, while
 * URLs and timezone come straight from the fields. A region parsed with no polygon contains no
 * point.
 */
package com.elrilin.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import elrilin.tripgo.data.geocoding.RegionBoundsFormatter;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    @Test
    public void theOutlineFromTheServerGivesTheMapBoundsAndARegionWithoutOneHoldsNoPoint() {
        String outline = PolyUtil.encode(Arrays.asList(new LatLng(-34.0, 150.9), new LatLng(-34.0, 151.4),
                new LatLng(-33.6, 151.4), new LatLng(-33.6, 150.9)));
        // The encoded polyline can hold backslashes, which must be doubled to survive inside the
        // JSON string literal.
        Region region = new Gson().fromJson("{\"name\":\"AU_NSW_Sydney\",\"timezone\":\"Australia/Sydney\","
                + "\"URLs\":[\"https://sydney.example.org/satapp\"],\"polygon\":\"" + outline.replace("\\", "\\\\") + "\"}",
                Region.class);

        assertFalse("east of the outline", region.contains(-33.87, 151.5));
        assertEquals("https://sydney.example.org/satapp", region.getURLs().get(0));
        assertEquals("Australia/Sydney", region.getTimezone());
        // The bounds are the outline's smallest corner (-34.0, 150.9) and largest corner (-33.6,
        // 151.4), joined by a bar; the point checked above lies east of longitude 151.4.
        assertEquals("-34.0, 150.9|-33.6, 151.4", new RegionBoundsFormatter().formatBounds(region));
        assertFalse("a region without an outline contains nothing",
                new Gson().fromJson("{\"name\":\"empty\"}", Region.class).contains(-33.87, 151.21));
    }
}
