/*
 * Realtime answer for one service, decoded by a generated Gson adapter and turned into a
 * RealtimeVehicle by toRealTimeVehicle.
 */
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
   * The trip and its stops identify which requested service this answers.
   */
  val serviceTripId: String
  val startStopCode: String
  /**
   * Nullable fields may be absent. The mapper turns missing times into 0 and missing alerts into
   * an empty list.
   */
  val endStopCode: String?
  val startTime: Long?
  val endTime: Long?
  val lastUpdate: Long?
  val realtimeVehicle: RealtimeVehicle?
  val realtimeAlternativeVehicles: List<RealtimeVehicle>?
  val alerts: List<RealtimeAlert>?
}
