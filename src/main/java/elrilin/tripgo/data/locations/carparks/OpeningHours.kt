/*
 * Immutable JSON wrapper for a car park's opening days; CarParkMapper turns each day into a
 * vehicle record.
 */
package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersOpeningHours::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface OpeningHours {
  val days: List<OpeningDay>
}
