/*
 * Checks that a favourite built with ImmutableFavorite comes back unchanged after Android
 * parcelling and, for a stop favourite, after a Gson JSON round trip. Each test writes the
 * favourite into a Parcel, rewinds it and reads it back through Favorite.CREATOR. The place helper
 * supplies the coordinates, name and time zone that the assertions later expect. assertStop checks
 * the stop's own fields, its mode info and the location fields it inherits from place.
 */
package com.ixtevik.android.tripplanner.favorites.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.StopType;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elrilin.tripkit.routing.ModeInfo;

/**
 * Parcel is an Android framework class, so these JVM tests need Robolectric's runner to get a
 * working implementation.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void aStopFavouriteKeepsItsStopThroughAParcelAndThroughJson() {
        ScheduledStop stop = new ScheduledStop(place());
        stop.setCode("200060");
        stop.setType(StopType.TRAIN);
        stop.setServices("T1, T2");
        stop.setWheelchairAccessible(Boolean.TRUE);
        ModeInfo modeInfo = new ModeInfo();
        modeInfo.setLocalIconName("train");
        stop.setModeInfo(modeInfo);
        // Only a stop is set, so the location must stay empty after the parcel round trip, as the
        // check below expects.
        Favorite favorite = ImmutableFavorite.builder().setId("f1").setOrder(3).setStop(stop).setType(1).build();

        Parcel parcel = Parcel.obtain();
        favorite.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, so without this rewind CREATOR
        // would read past what was written.
        parcel.setDataPosition(0);
        Favorite fromParcel = Favorite.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after reading has finished.
        parcel.recycle();
        assertStop(fromParcel.getStop());
        assertNull(fromParcel.getLocation());
        assertEquals(3, fromParcel.getOrder());

        Gson gson = new Gson();
        // Both directions use Favorite.class as the declared type, so Gson writes and reads the
        // same shape. Only the nested stop is compared here.
        assertStop(gson.fromJson(gson.toJson(favorite, Favorite.class), Favorite.class).getStop());
    }

    @Test
    public void aPlaceFavouriteKeepsItsDetailsThroughAParcel() {
        Location place = place();
        // The favourite flag and the location type are set so the test can check that they also
        // survive the parcel.
        place.isFavourite(true);
        place.setLocationType(7);
        Parcel parcel = Parcel.obtain();
        // No id or type is set; the builder accepts a place favourite with only an order and a
        // location.
        ImmutableFavorite.builder().setOrder(0).setLocation(place).build().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Location read = Favorite.CREATOR.createFromParcel(parcel).getLocation();
        parcel.recycle();

        assertEquals("Central", read.getName());
        assertEquals("Eddy Ave", read.getAddress());
        // A delta of 0.0 requires the coordinate to come back exactly, not merely close to the
        // original.
        assertEquals(151.2, read.getLon(), 0.0);
        assertEquals("Australia/Sydney", read.getTimeZone());
        assertEquals(7, read.getLocationType());
        assertTrue(read.isFavourite());
    }

    private static Location place() {
        Location location = new Location(-33.88, 151.2);
        location.setName("Central");
        location.setAddress("Eddy Ave");
        location.setTimeZone("Australia/Sydney");
        return location;
    }

    private static void assertStop(ScheduledStop stop) {
        assertEquals("200060", stop.getCode());
        assertEquals(StopType.TRAIN, stop.getType());
        assertEquals("T1, T2", stop.getServices());
        assertEquals(Boolean.TRUE, stop.getWheelchairAccessible());
        assertEquals("train", stop.getModeInfo().getLocalIconName());
        // The name and latitude come from place() through the ScheduledStop constructor, so these
        // checks show the stop's location part was carried too.
        assertEquals("Central", stop.getName());
        assertEquals(-33.88, stop.getLat(), 0.0);
    }
}
