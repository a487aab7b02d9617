/*
 * Checks the Kotlin occupancy helpers against realtime vehicles. Names written as the server sends
 * them map to Occupancy values, and a name it does not know maps to null. A vehicle whose cars are
 * split over several lists is averaged over all of its cars.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import elrilin.tripkit.routing.ImmutableVehicleComponent;
import elrilin.tripkit.routing.Occupancy;
import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.VehicleComponent;

public class OccupancyTest {
    /**
     * Builds a car with only its occupancy name set, so each assertion depends on that name alone.
     */
    private static VehicleComponent car(String occupancy) {
        return ImmutableVehicleComponent.builder().setOccupancy(occupancy).build();
    }

    @Test
    public void theServersOccupancyNamesAverageOverEveryCar() {
        RealtimeVehicle train = new RealtimeVehicle();
        train.setComponents(Arrays.asList(
                Arrays.asList(car("MANY_SEATS_AVAILABLE"), car("STANDING_ROOM_ONLY")),
                Collections.singletonList(car("FEW_SEATS_AVAILABLE"))));
        assertEquals(Occupancy.FewSeatsAvailable, OccupancyKtKt.getAverageOccupancy(train));
        // Three cars spread over two lists count as the occupancy of the vehicles, but not as the
        // occupancy of a single vehicle.
        assertTrue(OccupancyKtKt.hasVehiclesOccupancy(train));
        assertFalse(OccupancyKtKt.hasSingleVehicleOccupancy(train));

        assertEquals(Occupancy.NotAcceptingPassengers, OccupancyKtKt.getOccupancyStatus(car("NOT_ACCEPTING_PASSENGERS")));
        assertNull("an unknown name has no occupancy", OccupancyKtKt.getOccupancyStatus(car("PACKED")));
    }
}
