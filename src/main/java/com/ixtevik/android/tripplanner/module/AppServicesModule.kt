/*
 * Dagger module binding app-wide services: a location function, a stop-name provider and an
 * analytics tracker. No scope is declared, so each injection runs its provider again.
 */
package com.ixtevik.android.tripplanner.module

import android.content.Context
import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.database.AbstractLocationFunction
import com.ixtevik.android.tripplanner.database.SampleLocationCallable
import com.ixtevik.android.tripplanner.favorites.DefaultGetStopNameDelegate
import com.ixtevik.android.tripplanner.favorites.StopNameProvider
import com.ixtevik.android.tripplanner.optustimetables.OptusStopNameProvider
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import dagger.Module
import dagger.Provides

@Module
class AppServicesModule {

    @Provides
    fun provideCommonDelegate(): AbstractLocationFunction {
        return SampleLocationCallable()
    }

    @Provides
    fun provideStopNameDelegate(resources: Resources): StopNameProvider {
        // The resource-backed default delegate is handed to OptusStopNameProvider as its
        // constructor argument.
        return OptusStopNameProvider(
                DefaultGetStopNameDelegate(resources)
        )
    }

    @Provides
    fun provideTracker(context: Context): Tracker {
        // Each call makes a new Tracker configured from the global_tracker XML resource.
        return GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker)
    }

}
