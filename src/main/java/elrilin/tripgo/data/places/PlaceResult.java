/*
 * One place search hit: ids, name, address and geometry, mapped by GsonAdaptersPlaceResult. The
 * @SerializedName values give the snake_case JSON keys for two fields.
 */
package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(GsonAdaptersPlaceResult.class)
interface PlaceResult {
  String getId();

  String getName();

  @SerializedName("place_id")
  String getPlaceId();

  @SerializedName("formatted_address")
  String getFormattedAddress();

  Geometry getGeometry();
}
