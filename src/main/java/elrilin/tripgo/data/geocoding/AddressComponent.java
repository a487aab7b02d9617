/*
 * Models one component of a geocoded address, read and written through
 * GsonAdaptersAddressComponent using snake_case JSON keys.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(GsonAdaptersAddressComponent.class)
interface AddressComponent {
    @SerializedName("long_name")
    String getLongName();

    @SerializedName("short_name")
    String getShortName();

    String[] getTypes();
}
