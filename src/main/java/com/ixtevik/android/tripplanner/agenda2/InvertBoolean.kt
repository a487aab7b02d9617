/*
 * Stateless RxJava Func1 that negates its input, e.g. true gives false.
 */
package com.ixtevik.android.tripplanner.agenda2

import rx.functions.Func1

internal object InvertBoolean : Func1<Boolean, Boolean> {

  override fun call(invert: Boolean): Boolean {
    return !invert
  }
}
