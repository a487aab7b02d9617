/*
 * Feeds MultiSourceGeocodingAggregator two result lists for one search, one from the server and
 * one from history, and checks the merged order. Results are ordered first by how well the name
 * matches the query and then by distance. An entry with the same name lying almost on top of
 * another counts as the same place, so only one of them is kept.
 */
package com.elrilin.geo.aggregator;

import static org.junit.Assert.assertEquals;

import com.elrilin.geo.Area;
import com.elrilin.geo.Bounds;
import com.elrilin.geo.NamedLocation;
import com.elrilin.geo.Place;
import com.elrilin.geo.api.Locatable;
import com.elrilin.geo.api.PlaceInfo;
import com.elrilin.geo.api.RankedInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MultiSourceGeocodingAggregatorTest {
    /**
     * The query matches the name Central Station exactly and Central Park only in part; the bounds
     * are a small box that the near results lie inside.
     */
    private final Area search = new Area("central station", new Bounds(-34.0, -33.8, 151.1, 151.3));

    @Test
    public void ranksByNameThenNearnessAndDropsTheSamePlaceFromASecondSource() {
        Locatable farExact = new NamedLocation("Central Station", -37.81, 144.96);
        Locatable nearPartial = new NamedLocation("Central Park", -33.9, 151.2);
        Locatable nearExact = new NamedLocation("Central Station", -33.88, 151.21);
        // This history entry has the same name as nearExact and sits 0.0005 degrees from it in
        // both latitude and longitude, so the two are treated as one place.
        Locatable sameFromHistory = new Place("Central Station", -33.8805, 151.2105, "Eddy Ave", true, PlaceInfo.Category.History);

        List<RankedInfo<Locatable>> ranked = MultiSourceGeocodingAggregator.getInstance().search(search,
                Arrays.asList(Arrays.asList(farExact, nearPartial, nearExact), Collections.singletonList(sameFromHistory)));

        List<Locatable> items = new ArrayList<>();
        for (RankedInfo<Locatable> info : ranked) {
            items.add(info.getItem());
        }
        // farExact lies far outside the box yet ranks above nearPartial, because the name match is
        // weighed before nearness.
        assertEquals("the place from history outranks the server's copy, which is dropped",
                Arrays.asList(sameFromHistory, farExact, nearPartial), items);
    }
}
