/*
 * Wraps the location of a geocoding result; GsonAdaptersGeometry serializes it.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersGeometry.class)
interface Geometry {
    Location getLocation();
}
