/*
 * Reports whether an observable is running: true on subscribe, then false on terminate and again
 * on unsubscribe, so false may arrive twice.
 */
package com.ixtevik.android.tripplanner.coreutils

import rx.Observable
import rx.functions.Action0

fun <T> Observable<T>.trackExecuting(
    f: (Boolean) -> Unit
): Observable<T> {
  return this
      .doOnSubscribe(Action0 { f(true) })
      .doOnTerminate(Action0 { f(false) })
      .doOnUnsubscribe(Action0 { f(false) })
}
