package com.ixtevik.android.tripplanner.trip.alternatives

import rx.functions.Action1

// Adapts a Kotlin function to an rx Action1
internal class ActionWrapper(private val action: (Throwable) -> Unit) : Action1<Throwable> {

    /**
     * A null throwable fails here and never reaches action.
     */
    override fun call(t: Throwable?) {
        action(t!!)
    }
}
