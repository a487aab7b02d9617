package com.ixtevik.android.tripplanner.geocoding

import rx.functions.Action1

// Adapts a Kotlin function to RxJava's Action1.
private class ActionCallback(private val action: (Any) -> Unit): Action1<Any> {
    /**
     * Any exception from action goes straight to the caller.
     */
    override fun call(t: Any) {
        action(t)
    }
}
