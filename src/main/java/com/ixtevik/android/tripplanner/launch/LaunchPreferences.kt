/*
 * Lazily reads the walkthroughsSeen flag when the Single is subscribed; a missing key yields
 * false.
 */
package com.ixtevik.android.tripplanner.launch

import android.content.SharedPreferences
import rx.Single

open class LaunchPreferences(private val prefs: SharedPreferences) {

    open fun hasSeenWalkthroughs(): Single<Boolean> = Single
        .fromCallable {
            val walkthroughsSeen = prefs.getBoolean("walkthroughsSeen", false)
            walkthroughsSeen
        }

}
