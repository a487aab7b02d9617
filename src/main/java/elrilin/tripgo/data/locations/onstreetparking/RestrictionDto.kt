/*
 * Immutable wire model of one parking restriction: its type, permit, description and schedule,
 * with a maximum stay in minutes that may be absent.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersRestrictionDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface RestrictionDto {
    fun type(): String
    fun maxStayMinutes(): Int?
    fun permit(): String
    fun description(): String
    fun dayAndTime(): RestrictionDayAndTimeDto
}
