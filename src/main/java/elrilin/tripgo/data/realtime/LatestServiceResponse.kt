package elrilin.tripgo.data.realtime

import com.google.gson.annotations.JsonAdapter
import com.elrilin.android.common.model.RealtimeAlert
import org.immutables.gson.Gson
import org.immutables.value.Value
import elrilin.tripkit.routing.RealtimeVehicle

@Value.Immutable
@Gson.TypeAdapters
@Value.Style(passAnnotations = arrayOf(JsonAdapter::class))
@JsonAdapter(GsonAdaptersLatestServiceResponse::class)
interface LatestServiceResponse {
  /**
   * Operator, trip and start stop identify which requested service this answers.
   */
  val operator: String
  val serviceTripId: String
  val startStopCode: String
  /**
   * Times and vehicle may be absent; the mapper turns missing times into zero.
   */
  val startTime: Long?
  val endTime: Long?
  val lastUpdated: Long?
  val vehicle: RealtimeVehicle?
  val vehicles: List<RealtimeVehicle>
  val alerts: List<RealtimeAlert>?
}
