/*
 * Dagger module supplying the LayoutInflater of the HomeMapFragment it is given.
 */
package com.ixtevik.android.tripplanner.module

import android.view.LayoutInflater
import com.ixtevik.android.tripplanner.map.HomeMapFragment
import dagger.Module
import dagger.Provides

@Module
class MapFragmentModule {

    @Provides
    fun provideLayoutInflater(fragment: HomeMapFragment): LayoutInflater {
        // Read from the fragment on every request.
        return fragment.layoutInflater
    }

}
