package com.ixtevik.android.tripplanner.map

import rx.Observable
import rx.functions.Func1
import java.io.IOException

/**
 * Completes without emitting on I/O errors. All other errors are propagated.
 */
internal class IgnoreIoErrorFunc<T> : Func1<Throwable, Observable<out T>> {
  override fun call(e: Throwable?): Observable<out T> {
    // Any IOException subclass also counts, so every such network failure ends quietly.
    if (e is IOException) {
      return Observable.empty()
    } else {
      return Observable.error(e);
    }
  }
}
