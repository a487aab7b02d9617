/*
 * One immutable price row; price is required, while the label and the maximum duration in minutes
 * may be null.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersPricingEntry::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface PricingEntry {
  val label: String?
  val price: Float
  val maxDurationInMinutes: Int?
}
