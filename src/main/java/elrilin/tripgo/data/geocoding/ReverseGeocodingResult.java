/*
 * One reverse-geocoding result, read from JSON through GsonAdaptersReverseGeocodingResult.
 */
package elrilin.tripgo.data.geocoding;

@com.google.gson.annotations.JsonAdapter(GsonAdaptersReverseGeocodingResult.class)
interface ReverseGeocodingResult {

    /**
     * Snake-case JSON keys map to these methods; types has no annotation, so its key is its own
     * name.
     */
    @com.google.gson.annotations.SerializedName("address_components")
    AddressComponent[] addressComponents();

    @com.google.gson.annotations.SerializedName("formatted_address")
    String formattedAddress();

    String[] types();
}
