/*
 * Asks each of the region's servers in turn for one service run's shapes and returns the first
 * successful answer. Each failure is kept, and the last one is thrown once every server has
 * failed; with no servers at all, a fresh IOException is thrown.
 */
package com.ixtevik.android.tripplanner.api

import android.content.Context
import com.elrilin.android.common.model.Region
import com.ixtevik.android.tripplanner.BaseApp
import elrilin.tripkit.routing.RouteShape
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * Fetches a run of a service (service.json) from the region's servers, each in turn until one
 * answers: its shapes, each with its stops and their times.
 */
object ServiceShapeFetcher {

    private class ServiceResponse(val shapes: List<RouteShape>?)

    @JvmStatic
    fun fetch(context: Context, serviceTripId: String, region: Region?, startTimeInSecs: Long): List<RouteShape>? {
        val component = BaseApp.getComponent()
        var failure: IOException? = null
        /**
         * A null region or an empty URL list skips the loop, so region!! below only ever runs for
         * a non-null region.
         */
        for (server in region?.getURLs().orEmpty()) {
            val url = HttpUrl.parse(server)!!.newBuilder()
                .addPathSegment("service.json")
                .addQueryParameter("serviceTripID", serviceTripId)
                .addQueryParameter("region", region!!.name)
                .addQueryParameter("startTime", startTimeInSecs.toString())
                .build()
            try {
                // execute() blocks until the reply arrives, and use closes the response both on
                // return and on throw.
                component.okHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("service.json answered " + response.code())
                    return component.gson().fromJson(response.body()!!.charStream(), ServiceResponse::class.java).shapes
                }
            } catch (e: IOException) {
                // Only IOExceptions, including the one thrown for a non-success code, move on to
                // the next server. Others, such as a Gson syntax error, escape at once.
                failure = e
            }
        }
        throw failure ?: IOException("No server for the service's region")
    }
}
