/*
 * Rx helpers over a view's global layouts. afterMeasured emits the view once, at the first layout
 * where both width and height are nonzero, then completes and removes its listener.
 */
package com.ixtevik.android.tripplanner.coreui

import android.view.View
import rx.Observable

fun View.globalLayouts(): Observable<View> =
    Observable.create(GlobalLayoutOnSubscribe(this))

fun View.afterMeasured(): Observable<View> =
    globalLayouts().takeFirst { it.width != 0 && it.height != 0 }
