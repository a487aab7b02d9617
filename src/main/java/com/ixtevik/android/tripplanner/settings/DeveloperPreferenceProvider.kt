/*
 * Exposes the developer repository's server override as an RxJava Func0, so callers can pull the
 * current value on demand.
 */
package com.ixtevik.android.tripplanner.settings

import rx.functions.Func0
import elrilin.tripgo.settings.DeveloperPreferenceRepository

class DeveloperPreferenceProvider(
    private val developerPreferenceRepository: DeveloperPreferenceRepository
) : Func0<String> {

    fun getDeveloperPreferenceValue(): String = developerPreferenceRepository.getServerOverride()

    /**
     * Delegates on every call, so no value is held here.
     */
    override fun call(): String = getDeveloperPreferenceValue()
}
