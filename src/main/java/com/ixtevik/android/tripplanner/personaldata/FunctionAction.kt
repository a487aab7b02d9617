package com.ixtevik.android.tripplanner.personaldata

import rx.functions.Action1

/**
 * Adapts a Kotlin function to an [Action1].
 */
internal class FunctionAction(private val function: (Throwable) -> Unit) : Action1<Throwable> {
  /**
   * Each error is forwarded unchanged to the wrapped function.
   */
  override fun call(t: Throwable) {
    function(t)
  }
}
