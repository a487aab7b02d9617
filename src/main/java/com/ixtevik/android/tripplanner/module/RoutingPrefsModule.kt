/*
 * Dagger module providing the private SharedPreferences file named RoutingLocationPrefs, opened
 * from the given context.
 */
package com.ixtevik.android.tripplanner.module

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
class RoutingPrefsModule {

    @Provides
    fun provideRoutingPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("RoutingLocationPrefs", Context.MODE_PRIVATE)
    }

}
