/*
 * Dagger module exposing the OkHttpClient held by the TripKit singleton instead of building a new
 * one.
 */
package com.ixtevik.android.tripplanner.module

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import elrilin.tripkit.android.TripKit

@Module
class TripKitClientModule {

    @Provides fun provideOkHttpClient(): OkHttpClient {
        return TripKit.getInstance().okHttpClient3
    }

}
