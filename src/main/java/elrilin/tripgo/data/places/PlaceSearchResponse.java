/*
 * Place search reply: a geocoding status plus the list of matching places, mapped by
 * GsonAdaptersPlaceSearchResponse.
 */
package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import elrilin.tripgo.data.geocoding.GeocodingStatus;

@JsonAdapter(GsonAdaptersPlaceSearchResponse.class)
public interface PlaceSearchResponse {
  GeocodingStatus getStatus();

  List<PlaceResult> getResults();
}
