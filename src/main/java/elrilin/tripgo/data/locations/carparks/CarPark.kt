/*
 * Immutable car park details read from JSON through the Gson adapter Immutables generates; only
 * operator is required, the other fields may be null.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersCarPark::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface CarPark {
  val info: String?
  val operator: ParkingOperator
  val openingHours: OpeningHours?
  val pricingTables: List<PricingTable>?
}
