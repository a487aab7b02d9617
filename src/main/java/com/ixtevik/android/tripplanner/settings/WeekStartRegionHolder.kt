/*
 * Holds dagger.Lazy handles so that the last-camera-region provider and the week-start settings
 * are created only when first used, and exposes the last camera region as an observable.
 */
package com.ixtevik.android.tripplanner.settings

import com.elrilin.android.common.model.Region
import rx.Observable
import elrilin.tripgo.settings.LastCameraRegionProvider

class WeekStartRegionHolder(
    private val getLeastRecentlyUsedRegionLazy: dagger.Lazy<LastCameraRegionProvider>,
    private val weekStartPreferenceViewModelLazy: dagger.Lazy<WeekStartSettings>
) {

    val weekStartPreferenceViewModel by lazy { weekStartPreferenceViewModelLazy.get() }

    fun getLeastRecentlyUsedRegion(): Observable<Region> {
        val provider = getLeastRecentlyUsedRegionLazy.get()
        return provider.observeLastCameraRegion()
    }
}
