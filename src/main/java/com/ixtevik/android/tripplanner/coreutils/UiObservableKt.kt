/*
 * Exposes a subject as a plain observable whose items are delivered on the Android main thread.
 */
package com.ixtevik.android.tripplanner.coreutils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.Subject

fun <T> Subject<T, T>.asUiObservable(): Observable<T> {
  return this
      .asObservable()
      .observeOn(AndroidSchedulers.mainThread())
}
