/*
 * Dagger provider methods that build the routing kit's objects from the app context and the
 * developer settings. None is scoped, so each injection of TripPreferences builds a new one over
 * the context.
 */
package com.ixtevik.android.tripplanner.module

import android.content.Context
import com.elrilin.android.tripkit.RegionService
import com.elrilin.android.tripkit.TripPreferences
import com.ixtevik.android.tripplanner.settings.DeveloperPreferenceProvider
import dagger.Module
import dagger.Provides
import elrilin.tripkit.android.TripKit
import rx.functions.Func0

/**
 * The routing kit's parts that the app's graph hands on: its preferences, the server override
 * and the region service of the kit that BaseApp sets up.
 */
@Module
class TripKitModule {

    @Provides fun provideTripPreferences(context: Context): TripPreferences = TripPreferences(context)

    /**
     * The Func0 always returns the instance injected here and never builds a new one.
     */
    @Provides fun provideObservableTripPreferences(tripPreferences: TripPreferences): Func0<TripPreferences> =
            Func0 { tripPreferences }

    /**
     * The provider itself is returned as the inner Func0<String>, so DeveloperPreferenceProvider
     * must be a Func0<String>.
     */
    @Provides fun provideSettingsObservable(developerPreferenceProvider: DeveloperPreferenceProvider): Func0<Func0<String>> =
            Func0 { developerPreferenceProvider }

    /**
     * Read when first asked for, so the kit is set up by then.
     */
    @Provides fun provideAppConfig(): RegionService = TripKit.getInstance().regionService
}
