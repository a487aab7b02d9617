/*
 * Builds the launch-time dependencies: a flag store over a private shared preferences file, and
 * the routing view model, whose results arrive on the Android main thread.
 */
package com.ixtevik.android.tripplanner.launch

import android.content.Context
import rx.android.schedulers.AndroidSchedulers
import elrilin.tripgo.onboarding.HomeFavoriteStore

class LaunchModule {

    fun createPreferences(context: Context): LaunchPreferences {
        val hasSeenWalkthroughs = context.getSharedPreferences("LaunchPreferences", Context.MODE_PRIVATE)

        return LaunchPreferences(hasSeenWalkthroughs)
    }

    fun createViewModel(
        isOnboardingFinishedRepository: HomeFavoriteStore,
        oldOnboardingSeenRepository: LaunchPreferences
    ): LaunchViewModel {
        // The routing callbacks start activities, so they have to run on the main thread.
        val mainScheduler = AndroidSchedulers.mainThread()

        return LaunchViewModel(
            isOnboardingFinishedRepository = isOnboardingFinishedRepository,
            oldOnboardingSeenRepository = oldOnboardingSeenRepository,
            mainScheduler = mainScheduler
        )
    }

}
