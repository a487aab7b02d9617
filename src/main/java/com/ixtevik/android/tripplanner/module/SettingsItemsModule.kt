/*
 * Dagger module supplying the XML resource ids of the settings screens.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.R
import dagger.Module
import dagger.Provides

@Module
class SettingsItemsModule {

    @Provides
    fun provideSettingsItemIds(): IntArray {
        // A new array is built on each call, and its order is the order written here.
        return intArrayOf(R.xml.settings_optus, R.xml.settings_my_transport, R.xml.settings_calendar,
                R.xml.settings_notifications, R.xml.settings_about)
    }
}
