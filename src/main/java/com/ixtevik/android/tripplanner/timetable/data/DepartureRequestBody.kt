/*
 * Describes the JSON body posted to fetch departures: Immutables generates the implementation and
 * its Gson adapters, the region and timeStamp getters are renamed in the payload, and
 * disembarkation stops may be absent.
 */
package com.ixtevik.android.tripplanner.timetable.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import org.immutables.gson.Gson
import org.immutables.value.Value

@JsonAdapter(GsonAdaptersDepartureRequestBody::class)
@Gson.TypeAdapters
@Value.Style(passAnnotations = [JsonAdapter::class])
@Value.Immutable
interface DepartureRequestBody {
  fun getEmbarkationStops(): List<String>
  fun getDisembarkationStops(): List<String>?
  @SerializedName("region") fun getRegionName(): String
  @SerializedName("timeStamp") fun getTimeInSecs(): Long
  fun getConfig(): JsonObject
}
