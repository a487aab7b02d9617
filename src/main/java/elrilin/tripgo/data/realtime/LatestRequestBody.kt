/*
 * Request payload for the latest endpoint. Immutables generates its builder and the Gson adapter
 * that serialises it.
 */
package elrilin.tripgo.data.realtime

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@Value.Immutable
@Gson.TypeAdapters
@Value.Style(passAnnotations = arrayOf(JsonAdapter::class))
@JsonAdapter(GsonAdaptersLatestRequestBody::class)
interface LatestRequestBody {
  val region: String
  val services: List<LatestService>
}
