package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersOnStreetParkingDetailsDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface OnStreetParkingDetailsDto {

    fun getName(): String
    /**
     * Space counts and update time are nullable, so a response may omit them.
     */
    fun getTotalSpaces(): Int?
    fun getFreeSpaces(): Int?
    fun getUpdatedAt(): Long?
    fun getRestrictions(): List<RestrictionDto>
    fun getTags(): List<String>
}
