/*
 * Immutable wire model of one restriction time range, with start and end kept as strings rather
 * than parsed times.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersRestrictionTimeDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface RestrictionTimeDto {
    fun startTime(): String
    fun endTime(): String
}
