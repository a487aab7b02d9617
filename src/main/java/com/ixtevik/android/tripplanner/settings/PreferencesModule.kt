/*
 * Dagger module that opens preference stores in private mode: the tripgo_preferences and AppPrefs
 * files as plain SharedPreferences, and a developer repository backed by the DeveloperPreferences2
 * file.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import elrilin.tripgo.settings.DeveloperPreferenceRepository

@Module
class PreferencesModule {
    @Provides
    fun provideTripGoPreferences(context: Context): SharedPreferences = context.getSharedPreferences("tripgo_preferences", Context.MODE_PRIVATE)

    @Provides
    fun provideDeveloperPreferenceRepository(context: Context): DeveloperPreferenceRepository = DeveloperPreferenceRepositoryImpl(context, context.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE))

    @Provides
    fun provideAppPreferences(context: Context): SharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
}
