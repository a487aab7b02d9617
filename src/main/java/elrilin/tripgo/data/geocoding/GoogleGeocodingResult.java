/*
 * One geocoding match, holding address components, a formatted address, types and geometry;
 * GsonAdaptersGoogleGeocodingResult maps these to snake_case JSON keys.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(GsonAdaptersGoogleGeocodingResult.class)
interface GoogleGeocodingResult {
    @SerializedName("address_components")
    AddressComponent[] getAddressComponents();

    @SerializedName("formatted_address")
    String getFormattedAddress();

    String[] getTypes();

    Geometry getGeometry();
}
