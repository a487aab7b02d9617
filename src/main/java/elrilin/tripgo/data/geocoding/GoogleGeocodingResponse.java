/*
 * Top-level geocoding reply: a list of results plus a status, parsed by
 * GsonAdaptersGoogleGeocodingResponse.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(GsonAdaptersGoogleGeocodingResponse.class)
public interface GoogleGeocodingResponse {
    List<GoogleGeocodingResult> getResults();

    GeocodingStatus getStatus();
}
