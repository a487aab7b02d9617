/*
 * Searches for places by term and may throw IOException; the nearby point that biases results is
 * set one coordinate at a time through the two setters.
 */
package elrilin.tripkit.geocoding;

import com.elrilin.android.common.model.Location;

import java.io.IOException;
import java.util.List;

/**
 * Finds the places that match a search term, near the position last set.
 */
public interface Geocoder {
    /** The matching places, or null when there are none. */
    List<Location> geocode(String term) throws IOException;

    void setNearbyLat(double lat);

    void setNearbyLon(double lon);
}
