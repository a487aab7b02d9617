/*
 * Chooses the tinted or plain drawable strategy from a boolean resource, wrapped in a Single so
 * the resource is read on subscription rather than when loadStrategy is called.
 */
package com.ixtevik.android.tripplanner.view

import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import rx.Single

open class DrawableStrategyProvider(private val resources: Resources) {

  open fun loadStrategy(): Single<DrawableStrategy> {
    return Single.fromCallable {
      if (resources.getBoolean(R.bool.use_service_color)) {
        TintedDrawableStrategy
      } else {
        PlainDrawableStrategy
      }
    }
  }
}
