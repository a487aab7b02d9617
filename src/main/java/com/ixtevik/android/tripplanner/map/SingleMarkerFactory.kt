/*
 * Builds map marker options for a place location, preferring its remote icon loaded through
 * Picasso and falling back to a locally painted availability icon. The icon URL, if any, is
 * fetched on the io scheduler and delivered on the main thread. A failed fetch is swallowed into
 * an empty stream, which triggers the fallback. The resulting marker carries the place name, short
 * name and coordinates, and starts hidden.
 */
package com.ixtevik.android.tripplanner.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.picasso.fetchAsyncWithSize
import com.elrilin.android.common.util.IconUrls
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import elrilin.tripgo.locations.PlaceLocation

object SingleMarkerFactory {

    fun createMarkerSingle(resources: Resources, picasso: Picasso, carPod: PlaceLocation): Single<MarkerOptions> {
        // Emits at most one URL: none when iconUrl is null, and the filter drops a null result
        // from IconUrls.
        return Observable.from(carPod.iconUrl?.let { listOf(IconUrls.getUrl(resources, it)) } ?: emptyList<String>())
                .filter { it != null }
                .concatMap { url: String? ->
                    picasso.fetchAsyncWithSize(url!!, resources.getDimensionPixelSize(R.dimen.map_icon_size))
                            .map { BitmapDescriptorFactory.fromBitmap(it) }
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext(Observable.empty())
                }
                // Fall back to a locally drawn icon when no remote icon could be loaded
                .switchIfEmpty(Observable.fromCallable {
                    val iconSize = resources.getDimensionPixelSize(R.dimen.map_icon_size)
                    val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Fraction passed to the availability drawing: startMinute 30 over
                    // durationMinutes 120 gives 0.25. A missing window or field gives 1.0, and a
                    // zero duration yields an infinite or NaN value rather than an exception.
                    val ratio = with(carPod.timeWindow) {
                        val start = this?.startMinute
                        val duration = this?.durationMinutes
                        if (start != null && duration != null) start / duration.toFloat()
                        else 1.0f
                    }
                    BikePodIconPainter.drawAvailability(canvas, ratio, 0, iconSize)
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                })
                .first()
                .map { bitmap ->
                    MarkerOptions().title(carPod.name)
                            .position(LatLng(carPod.latitude, carPod.longitude))
                            .visible(false)
                            .snippet(carPod.shortName)
                            .icon(bitmap)
                }
                .toSingle()
    }

}
