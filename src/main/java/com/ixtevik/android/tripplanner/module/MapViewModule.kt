/*
 * Dagger module built with an activity context. Its inflater is created once, at construction, and
 * shared by every SimpleCalloutAdapter it provides.
 */
package com.ixtevik.android.tripplanner.module

import android.content.Context
import android.view.LayoutInflater
import com.ixtevik.android.tripplanner.map.SimpleCalloutAdapter
import dagger.Module
import dagger.Provides

@Module
class MapViewModule(activityContext: Context) {

    private val inflater: LayoutInflater = LayoutInflater.from(activityContext)

    @Provides fun provideMapItemFactory(): SimpleCalloutAdapter {
        return SimpleCalloutAdapter(inflater)
    }
}
