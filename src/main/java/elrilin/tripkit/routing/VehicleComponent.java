/*
 * An abstract read-only view of one vehicle part, whose JSON is read by the adapter named in
 * JsonAdapter. Occupancy stays a raw string until it is converted.
 */
package elrilin.tripkit.routing;

import com.google.gson.annotations.JsonAdapter;

/**
 * One car or carriage of a real-time vehicle, read through GsonAdaptersVehicleComponent.
 */
@JsonAdapter(GsonAdaptersVehicleComponent.class)
public abstract class VehicleComponent {
    /** The raw occupancy name, such as "MANY_SEATS_AVAILABLE"; see {@link OccupancyKt#toOccupancy}. */
    public abstract String getOccupancy();

    public abstract boolean isWifi();

    public abstract boolean isAirConditioned();

    public abstract boolean isWheelchairAccessible();

    public abstract String getModel();
}
