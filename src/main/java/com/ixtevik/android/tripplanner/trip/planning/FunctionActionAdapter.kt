/*
 * Same as FunctionAction, but the wrapped function may return a nullable Unit, which call
 * discards.
 */
package com.ixtevik.android.tripplanner.trip.planning

import rx.functions.Action1

internal class FunctionActionAdapter(private val function: (Any?) -> Unit?) : Action1<Any?> {

  override fun call(value: Any?) {
    function.invoke(value)
  }
}
