/*
 * Immutable wire model for a location's parking details from the server: space counts and update
 * time may be absent, while restrictions and tags are lists.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersOnStreetParkingDetailsDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface OnStreetParkingDetailsDto {

    fun name(): String
    fun totalSpaces(): Int?
    fun freeSpaces(): Int?
    fun updatedAt(): Long?
    fun restrictions(): List<RestrictionDto>
    fun tags(): List<String>
}
