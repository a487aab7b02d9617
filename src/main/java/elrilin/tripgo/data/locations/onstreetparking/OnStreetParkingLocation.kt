package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

import elrilin.tripkit.routing.ModeInfo

/**
 * Non-nullable attributes are mandatory in Immutables, so a missing JSON field fails the build.
 */
@JsonAdapter(GsonAdaptersOnStreetParkingLocation::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface OnStreetParkingLocation {
    fun getLocationId(): String
    fun modeInfo(): ModeInfo
    fun getDetails(): OnStreetParkingDetails
    fun getName(): String
    fun getLatitude(): Double
    fun getLongitude(): Double
    fun getAddress(): String
}
