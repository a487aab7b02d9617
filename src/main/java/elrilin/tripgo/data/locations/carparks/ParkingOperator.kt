/*
 * Immutable operator details read from JSON; name is required, while phone and website may be
 * null.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersParkingOperator::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface ParkingOperator {
  val name: String
  val phone: String?
  val website: String?
}
