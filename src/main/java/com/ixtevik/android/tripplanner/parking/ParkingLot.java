/*
 * An abstract value type whose seven accessors are filled by the generated immutable class; only
 * order has a body.
 */
package com.ixtevik.android.tripplanner.parking;

/**
 * A parking lot with its spaces, as stored in the parking lots table; instances are built with
 * {@link ImmutableParkingLot#builder()}.
 */
public abstract class ParkingLot {
    public abstract String identifier();

    public abstract String name();

    public abstract int totalSpaces();

    public abstract int availableSpaces();

    public abstract long lastUpdate();

    public abstract double latitude();

    public abstract double longitude();

    /** The display position, lower first; 0 when none is given. */
    public int order() {
        // Lots that don't override this all share position 0, so their relative order is left to
        // whoever sorts them.
        return 0;
    }
}
