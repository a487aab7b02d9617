/*
 * Parses a geocode response through a Gson whose Location adapter picks the concrete class for
 * each choice. An object with class StopLocation becomes a ScheduledStop with its code, stop type,
 * time zone, mode info and child stops. An object without that marker stays a plain Location that
 * keeps only its first source and takes rating, count and image from its first review summary.
 */
package com.elrilin.android.locationresolver.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.StopType;
import com.elrilin.android.locationresolver.model.GeocodeResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeocodeResultAdapterTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Location.class, new GeocodeResultAdapter(new Gson()))
            .create();

    @Test
    public void readsStopsAsScheduledStopsAndPlacesWithTheirFirstSourceAndReview() {
        // The stop carries a child so the test can see that children are read as stops too. The
        // place lists two sources so the test can see that the first one wins.
        GeocodeResponse response = gson.fromJson("{\"query\":\"central\",\"choices\":["
                + "{\"class\":\"StopLocation\",\"code\":\"200060\",\"stopType\":\"train\",\"lat\":-33.88,"
                + "\"lng\":151.2,\"name\":\"Central\",\"timezone\":\"Australia/Sydney\","
                + "\"modeInfo\":{\"identifier\":\"pt_pub_train\",\"localIcon\":\"train\"},"
                + "\"children\":[{\"class\":\"StopLocation\",\"code\":\"2000331\",\"lat\":-33.881,\"lng\":151.201}]},"
                + "{\"lat\":-33.87,\"lng\":151.21,\"name\":\"Cafe\",\"address\":\"1 George St\","
                + "\"sources\":[\"foursquare\",\"google\"],"
                + "\"reviewSummaries\":[{\"averageRating\":4.5,\"reviewCount\":12,\"ratingImageURL\":\"stars.png\"}]}]}",
                GeocodeResponse.class);

        // The cast fails if the adapter returned a plain Location for a stop.
        ScheduledStop stop = (ScheduledStop) response.getChoiceList().get(0);
        assertEquals("200060", stop.getCode());
        assertEquals(StopType.TRAIN, stop.getType());
        assertEquals(151.2, stop.getLon(), 0.0);
        assertEquals("Australia/Sydney", stop.getTimeZone());
        assertEquals("train", stop.getModeInfo().getLocalIconName());
        assertTrue(stop.hasChildren());
        assertEquals("2000331", stop.getChildren().get(0).getCode());

        Location place = response.getChoiceList().get(1);
        assertFalse(place instanceof ScheduledStop);
        assertEquals("foursquare", place.getSource());
        assertEquals(4.5f, place.getAverageRating(), 0f);
        assertEquals(12, place.getRatingCount());
        assertEquals("stars.png", place.getRatingImageUrl());
        assertEquals("Cafe", place.getDisplayName());
        // A place with no stop data gets -1 as its location type.
        assertEquals(-1, place.getLocationType());
    }
}
