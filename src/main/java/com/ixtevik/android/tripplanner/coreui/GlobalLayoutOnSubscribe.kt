/*
 * Turns a view's global layout callbacks into an Rx stream that emits the view on every layout
 * pass. Each subscriber gets its own listener, which is registered on the main thread and removed
 * when that subscriber unsubscribes. The stream never completes on its own.
 */
package com.ixtevik.android.tripplanner.coreui

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

class GlobalLayoutOnSubscribe(private val view: View) : Observable.OnSubscribe<View> {

    override fun call(subscriber: Subscriber<in View>) {
        // Throws unless called on the main thread, where view tree observers must be used.
        MainThreadSubscription.verifyMainThread()
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // MainThreadSubscription may post the removal to the main thread, so a layout pass can
            // still arrive after unsubscription.
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(view)
            }
        }
        subscriber.add(object : MainThreadSubscription() {
            protected override fun onUnsubscribe() {
                // removeOnGlobalLayoutListener exists only from API 16, so older versions use
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                } else {
                    view.viewTreeObserver.removeGlobalOnLayoutListener(listener)
                }
            }
        })

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
