/*
 * Exposes the developer-mode flag as a stream that first emits the repository's current value and
 * then its later changes, and lets callers turn the mode on.
 */
package com.ixtevik.android.tripplanner.settings

import com.ixtevik.android.tripplanner.core.AutoClearer
import rx.Observable
import elrilin.tripgo.settings.DeveloperPreferenceRepository
import java.util.concurrent.Callable

class DeveloperOptionsViewModel(private val developerPreferenceRepository: DeveloperPreferenceRepository) : AutoClearer() {

    /**
     * Built once on first access, so every subscriber shares the same auto-cleared stream.
     */
    val isDeveloperModeEnabled: Observable<Boolean> by lazy {
        developerPreferenceRepository.observeBetaEnabled().startWith(
            Observable.fromCallable(Callable {
                developerPreferenceRepository.isEnabled
            })
        ).autoClear()
    }

    fun enableDeveloperMode() {
        developerPreferenceRepository.setBetaEnabled(true)
    }
}
