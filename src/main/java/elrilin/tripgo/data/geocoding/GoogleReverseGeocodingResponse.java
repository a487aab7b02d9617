/*
 * Reverse-geocoding reply holding a results list and the same status type as the forward response.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(GsonAdaptersGoogleReverseGeocodingResponse.class)
public interface GoogleReverseGeocodingResponse {
    List<ReverseGeocodingResult> getResults();

    GeocodingStatus getStatus();
}
