/*
 * Adapts a Kotlin function to an RxJava Action1, passing each value straight to it.
 */
package com.ixtevik.android.tripplanner.trip.planning

import rx.functions.Action1

internal class FunctionAction(private val function: (Any?) -> Unit) : Action1<Any?> {

  override fun call(value: Any?) {
    function.invoke(value)
  }
}
