/*
 * Immutable view of a spot's parking details, with Gson adapters generated by Immutables; only
 * notes may be null, and the spot mapper reads every accessor.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

import elrilin.tripgo.carpark.CarparkBase

@JsonAdapter(GsonAdaptersOnStreetParkingDetails::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface OnStreetParkingDetails {
    fun title(): String
    fun notes(): String?
    fun availability(): CarparkBase.Vacancy
    fun restrictionCodes(): Array<String>
    fun provider(): ParkingProvider
}
