/*
 * Exposes wall-clock milliseconds as an Rx Func0; call delegates to the overridable
 * getCurrentTime.
 */
package com.elrilin.android.tripgo.deeplink

import rx.functions.Func0

open class CurrentTimeSupplier : Func0<Long> {
  override fun call(): Long {
    return getCurrentTime()
  }

  open fun getCurrentTime(): Long {
    return System.currentTimeMillis()
  }
}
