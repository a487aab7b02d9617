package elrilin.tripgo.data.locations.carparks

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersOpeningTime::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface OpeningTime {
  /**
   * Times stay unparsed strings; the mapper copies opens into rateDescription and closes into
   * rateUnit.
   */
  val opens: String
  val closes: String
}
