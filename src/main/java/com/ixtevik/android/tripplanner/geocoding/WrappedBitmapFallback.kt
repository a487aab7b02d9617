package com.ixtevik.android.tripplanner.geocoding

import android.graphics.Bitmap
import rx.Observable
import rx.functions.Func1

internal object WrappedBitmapFallback : Func1<Throwable, Observable<Bitmap>> {
    /**
     * Ignores the throwable and returns Observable.empty() for every error.
     */
    override fun call(e: Throwable?): Observable<Bitmap> = Observable.empty()
}
