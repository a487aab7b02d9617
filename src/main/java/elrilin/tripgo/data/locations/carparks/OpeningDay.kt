/*
 * Immutable JSON shape of one named day with its list of opening times, read through the generated
 * Gson adapter.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersOpeningDay::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface OpeningDay {
  /**
   * CarParkMapper stores name in the vehicle record's fuelType.
   */
  val name: String
  val times: List<OpeningTime>
}
