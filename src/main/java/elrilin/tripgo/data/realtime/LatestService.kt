/*
 * One requested service in the body, built from a ServiceListItem. Its attribute names become the
 * JSON keys.
 */
package elrilin.tripgo.data.realtime

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@Value.Immutable
@Gson.TypeAdapters
@Value.Style(passAnnotations = arrayOf(JsonAdapter::class))
@JsonAdapter(GsonAdaptersLatestService::class)
interface LatestService {
  val operator: String
  val serviceTripID: String
  val startStopCode: String
  /**
   * Seconds, copied from startTimeInSecs.
   */
  val startTime: Long
  val endStopCode: String
}
