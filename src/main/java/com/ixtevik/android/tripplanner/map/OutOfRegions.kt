/*
 * Extension that turns an OutOfRegionsException on a region stream into plain completion.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.common.model.Region
import rx.Observable

public fun Observable<Region>.ignoreOutOfRegionsException(): Observable<Region> {
  return onErrorResumeNext(OutOfRegionsErrorFunc())
}
