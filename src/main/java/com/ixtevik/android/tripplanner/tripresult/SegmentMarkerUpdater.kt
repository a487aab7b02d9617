/*
 * Applies a bitmap and a horizontal anchor to a segment marker as an Rx callback. The marker is
 * held weakly, so once it has been collected the update does nothing. A failure is logged, and any
 * exception thrown during the update is recorded to Crashlytics instead of propagating.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.graphics.Bitmap
import android.util.Pair
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.lang.ref.WeakReference
import result.Failure
import result.Result
import result.Success
import rx.functions.Action1

class SegmentMarkerUpdater(segmentMarker: Marker) : Action1<Any?> {

    private val markerRef: WeakReference<Marker> = WeakReference(segmentMarker)

    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?) = applyResult(o as Result<Pair<Bitmap, Float>>)

    fun applyResult(result: Result<Pair<Bitmap, Float>>) {
        try {
            when (result) {
                is Success -> {
                    markerRef.get()?.setIcon(BitmapDescriptorFactory.fromBitmap(result.value.first))
                    // The pair's second value is the horizontal anchor, and the vertical anchor of
                    // 1 puts the icon's bottom edge on the position.
                    markerRef.get()?.setAnchor(result.value.second, 1f)
                }
                is Failure -> Timber.e(result.error)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
