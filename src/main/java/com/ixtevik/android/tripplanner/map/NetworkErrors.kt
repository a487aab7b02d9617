package com.ixtevik.android.tripplanner.map

import rx.Observable

/**
 * Completes without emitting on I/O errors. All other errors are propagated.
 */
public fun <T> Observable<T>.ignoreNetworkErrors(): Observable<T> {
  // Only I/O failures are swallowed; parse or logic errors still reach subscribers.
  return onErrorResumeNext(IgnoreIoErrorFunc())
}
