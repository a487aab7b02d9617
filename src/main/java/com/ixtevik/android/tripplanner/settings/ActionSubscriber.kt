/*
 * Adapts a Kotlin lambda to an RxJava Action1, forwarding each value.
 */
package com.ixtevik.android.tripplanner.settings

import rx.functions.Action1

private class ActionSubscriber(private val action: (Any?) -> Unit) : Action1<Any?> {
    override fun call(t: Any?) = action(t)
}
