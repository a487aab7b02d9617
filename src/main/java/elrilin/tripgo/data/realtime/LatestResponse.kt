/*
 * Parsed reply from the latest endpoint, read through a Gson adapter that Immutables generates.
 */
package elrilin.tripgo.data.realtime

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@Value.Immutable
@Gson.TypeAdapters
@Value.Style(passAnnotations = arrayOf(JsonAdapter::class))
@JsonAdapter(GsonAdaptersLatestResponse::class)
interface LatestResponse {
  /**
   * Each entry becomes one RealtimeVehicle in LatestRealtimeRepository.
   */
  val services: Array<LatestServiceResponse>
}
