/*
 * JSON-mapped geometry, read and written by GsonAdaptersGeometry, that exposes only its location.
 */
package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(
    value = GsonAdaptersGeometry.class
)
interface Geometry {
  Location getLocation();
}
