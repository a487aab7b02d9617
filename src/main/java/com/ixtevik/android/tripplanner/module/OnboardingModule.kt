/*
 * Dagger module binding onboarding interfaces to concrete types: DefaultPagePositionSource backs
 * PagePositionSource, and PageFragmentFactory backs FragmentProvider. Both instances come from
 * Dagger and are returned as they are.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.onboarding.DefaultPagePositionSource
import com.ixtevik.android.tripplanner.onboarding.FragmentProvider
import com.ixtevik.android.tripplanner.onboarding.PageFragmentFactory
import com.ixtevik.android.tripplanner.onboarding.PagePositionSource
import dagger.Module
import dagger.Provides

@Module
class OnboardingModule {

    @Provides
    fun providePagePositions(getPagePositions: DefaultPagePositionSource): PagePositionSource {
        return getPagePositions
    }

    @Provides
    fun provideFragmentByPagePosition(defaultGetFragmentByPagePosition: PageFragmentFactory): FragmentProvider {
        return defaultGetFragmentByPagePosition
    }

}
