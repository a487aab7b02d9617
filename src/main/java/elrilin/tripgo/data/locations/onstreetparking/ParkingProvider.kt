/*
 * Immutable wrapper around a parking operator; the mapper copies its name, website and phone into
 * a spot's provider attribute.
 */
package elrilin.tripgo.data.locations.onstreetparking

import com.google.gson.annotations.JsonAdapter

import org.immutables.gson.Gson
import org.immutables.value.Value

import elrilin.tripgo.data.locations.carparks.ParkingOperator

@JsonAdapter(GsonAdaptersParkingProvider::class)
@Gson.TypeAdapters
@Value.Immutable
@Value.Style(passAnnotations = [JsonAdapter::class])
interface ParkingProvider {
    fun operator(): ParkingOperator
}
