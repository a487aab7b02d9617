/*
 * Immutable wire model of when a restriction applies: a list of days with their time ranges, plus
 * a time zone string.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersRestrictionDayAndTimeDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface RestrictionDayAndTimeDto {

    fun days(): List<RestrictionDayDto>
    fun timeZone(): String
}
