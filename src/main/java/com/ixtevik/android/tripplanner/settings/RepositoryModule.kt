/*
 * Dagger module binding the settings DidCheckGeocoderPresenceRepository interface to its
 * SharedPreferences-backed implementation.
 */
package com.ixtevik.android.tripplanner.settings

import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {
    @Provides
    fun provideDidCheckGeocoderPresenceRepository(didCheckGeocoderPresenceRepository: DidCheckGeocoderPresenceRepositoryImpl):
        elrilin.tripgo.settings.DidCheckGeocoderPresenceRepository = didCheckGeocoderPresenceRepository
}
