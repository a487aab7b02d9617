/*
 * Immutable titled price table with a currency, its symbol and its entries; CarParkMapper makes
 * each table into one descriptor.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersPricingTable::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface PricingTable {
  val title: String
  val subtitle: String?
  val currency: String
  val currencySymbol: String
  val entries: List<PricingEntry>
}
