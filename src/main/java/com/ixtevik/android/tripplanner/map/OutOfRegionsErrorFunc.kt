/*
 * Error-resume function behind ignoreOutOfRegionsException: that one exception becomes an empty
 * stream, and any other error is re-emitted.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.OutOfRegionsException
import rx.Observable
import rx.functions.Func1

internal class OutOfRegionsErrorFunc : Func1<Throwable, Observable<out Region>> {
  override fun call(e: Throwable?): Observable<out Region> {
    // Only this type is swallowed, so the stream completes with no region.
    if (e is OutOfRegionsException) {
      return Observable.empty()
    } else {
      return Observable.error(e);
    }
  }
}
