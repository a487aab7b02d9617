/*
 * Immutable model of one on-street parking location that joins its id, mode info, coordinates and
 * address with its details; the spot mapper reads every accessor to build a stored spot.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

import elrilin.tripkit.routing.ModeInfo

@JsonAdapter(GsonAdaptersOnStreetParkingLocation::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface OnStreetParkingLocation {
    fun locationId(): String
    fun modeInfo(): ModeInfo
    fun details(): OnStreetParkingDetails
    fun name(): String
    fun latitude(): Double
    fun longitude(): Double
    fun address(): String
}
