/*
 * Retrofit interface that posts a departure request body to a full URL chosen by the caller and
 * returns the timetable response as an RxJava Single.
 */
package com.ixtevik.android.tripplanner.timetable.data

import com.ixtevik.android.tripplanner.model.TimetableResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Single

interface DeparturesApi {
  @POST
  fun request(@Url url: String, @Body body: DepartureRequestBody?): Single<TimetableResponse>
}
