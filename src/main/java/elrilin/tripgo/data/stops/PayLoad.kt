/*
 * Immutable region, name and code values, with a generated Gson type adapter, sent with each stop
 * finder request.
 */
package elrilin.tripgo.data.stops

import com.google.gson.annotations.JsonAdapter
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersPayLoad::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = arrayOf(JsonAdapter::class))
interface PayLoad {

  fun region(): String

  fun name(): String

  fun code(): String
}
