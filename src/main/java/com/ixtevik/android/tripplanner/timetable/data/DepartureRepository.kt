/*
 * Builds one departures request body. Each of the region's server URLs then becomes a request to
 * departures.json under that URL, and the requests are chained so that a failure falls through to
 * the next URL. The first success is post-processed against the stop lists that were asked for.
 */
package com.ixtevik.android.tripplanner.timetable.data

import com.elrilin.android.tripkit.RegionService
import com.google.gson.JsonObject
import com.ixtevik.android.tripplanner.model.TimetableResponse
import com.ixtevik.android.tripplanner.timetable.api.TimetableApi
import okhttp3.HttpUrl
import rx.Observable
import rx.Single

/**
 * Fetches a stop's departures from the region's servers (each in turn until one answers): the
 * departures from the embarkation stops, towards the disembarkation stops when they are given,
 * from the given time in seconds.
 */
class DepartureRepository(
    private val departuresApi: DeparturesApi,
    private val regionService: RegionService
) : TimetableApi {

  override fun fetchTimetable(region: String, embarkation: List<String>?, disembarkationStops: List<String>?, timeInSecs: Long): Single<TimetableResponse> {
    // A null list becomes empty and is used both in the body and in postProcess.
    val embarkationStops = embarkation.orEmpty()
    val body = ImmutableDepartureRequestBody.builder()
        .embarkationStops(embarkationStops)
        .disembarkationStops(disembarkationStops)
        .regionName(region)
        .timeInSecs(timeInSecs)
        .config(JsonObject())
        .build()
    return regionService.getRegionByName(region)
        .flatMap { Observable.from(it.getURLs()) }
        .map { HttpUrl.parse(it)!!.newBuilder().addPathSegment("departures.json").build().toString() }
        .map { departuresApi.request(it, body) }
        .reduce { first, second -> first.onErrorResumeNext { second } }
        .toSingle()
        .flatMap { it }
        .map { it.postProcess(embarkationStops, disembarkationStops) }
  }
}
