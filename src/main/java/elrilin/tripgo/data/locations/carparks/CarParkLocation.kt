/*
 * Immutable JSON shape of one car park location: position, name, address and mode info around the
 * nested CarPark details, which CarParkMapper flattens into storage records.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value
import elrilin.tripkit.routing.ModeInfo

@JsonAdapter(GsonAdaptersCarParkLocation::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface CarParkLocation {
  val carPark: CarPark
  val modeInfo: ModeInfo

  val id: String
  val lat: Double
  val lng: Double

  val name: String
  val address: String
}
