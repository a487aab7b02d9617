/*
 * Dagger module exposing the injected wrapper as the MarkerInfoWindowAdapter, so requests for the
 * interface get that instance unchanged.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.map.MarkerInfoWindowAdapter
import com.ixtevik.android.tripplanner.map.ViewableInfoWindowAdapterWrapper
import dagger.Module
import dagger.Provides

@Module
class InfoWindowModule {

    @Provides
    fun provideInfoWindowAdapter(defaultInfoWindowAdapter: ViewableInfoWindowAdapterWrapper): MarkerInfoWindowAdapter {
        return defaultInfoWindowAdapter
    }
}
