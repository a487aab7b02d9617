/*
 * Immutable wire model for one named day of a restriction and the time ranges that apply on that
 * day.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersRestrictionDayDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface RestrictionDayDto {
    fun dayName(): String
    fun times(): List<RestrictionTimeDto>
}
