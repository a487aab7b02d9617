package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersRestrictionDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface RestrictionDto {
    fun getType(): String
    /**
     * Nullable: a restriction without a stay limit leaves this absent; others are required.
     */
    fun getMaxStayMinutes(): Int?
    fun getPermit(): String
    fun getDescription(): String
    fun getDayAndTime(): RestrictionDayAndTimeDto
}
