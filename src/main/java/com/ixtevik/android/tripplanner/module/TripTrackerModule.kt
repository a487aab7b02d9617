/*
 * Dagger module creating a TripTimeViewModel from the context, event bus and time supplier.
 */
package com.ixtevik.android.tripplanner.module

import android.content.Context
import com.ixtevik.android.tripplanner.trip.planning.TripTimeViewModel
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import java.util.TimeZone

@Module
class TripTrackerModule {

    @Provides
    fun provideTripTracker(context: Context, bus: Bus, currentMillisProvider: CurrentTimeSupplier): TripTimeViewModel {
        // The device's default time zone id is read each time this runs, so every view model keeps
        // the zone in force when it was built.
        return TripTimeViewModel(context, bus, currentMillisProvider, TimeZone.getDefault().id)
    }
}
