/*
 * Abstract latitude/longitude pair read and written by GsonAdaptersLocationDto.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;

/**
 * This models the JSON representation of a location
 */
@JsonAdapter(GsonAdaptersLocationDto.class)
public abstract class LocationDto {

    /**
     * Coordinates pass unchanged, latitude first; swapping the arguments would silently flip the
     * point.
     */
    public static LocationDto create(double latitude, double longitude) {
        return ImmutableLocationDto.of(latitude, longitude);
    }

    public abstract double latitude();
    public abstract double longitude();

}
