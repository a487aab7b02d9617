/*
 * Immutable wrapper for the fetch response that holds only the details object; the API's Single
 * emits this type.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersOnStreetParkingLocationDto::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface OnStreetParkingLocationDto {
    fun details(): OnStreetParkingDetailsDto
}
