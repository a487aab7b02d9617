/*
 * Read-only latitude and longitude pair, mapped to JSON by GsonAdaptersLocation.
 */
package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLocation.class)
interface Location {
  double getLat();

  double getLng();
}
