package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersPricingTable::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface PricingTable {
  /**
   * Each table becomes one CarParkDescriptor, its entries becoming summaries.
   */
  val name: String
  val type: String
  val phone: String
  val address: String
  val entries: List<PricingEntry>
}
