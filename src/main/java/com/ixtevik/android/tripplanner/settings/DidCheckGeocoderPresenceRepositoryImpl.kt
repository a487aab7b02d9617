/*
 * Persists one boolean flag in SharedPreferences under the DidCheckGeocoderPresence key. Reads
 * come back as a Single and writes as a Completable. Both run on the io scheduler, and only once
 * subscribed.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.SharedPreferences
import rx.Completable
import rx.Single
import rx.functions.Action0
import rx.schedulers.Schedulers
import java.util.concurrent.Callable

class DidCheckGeocoderPresenceRepositoryImpl(private val prefs: SharedPreferences) : elrilin.tripgo.settings.DidCheckGeocoderPresenceRepository {
    override fun observeDidCheckGeocoderPresence(): Single<Boolean> {
        // Yields false when the flag was never written.
        return Single
            .fromCallable(Callable<Boolean> { prefs.getBoolean(PreferenceKey.DidCheckGeocoderPresence.key, false) })
            .subscribeOn(Schedulers.io())
    }

    override fun setDidCheckGeocoderPresence(didAskForPermission: Boolean): Completable {
        // apply() updates the in-memory value at once and writes to disk in the background.
        return Completable
            .fromAction(Action0 { prefs.edit().putBoolean(PreferenceKey.DidCheckGeocoderPresence.key, didAskForPermission).apply() })
            .subscribeOn(Schedulers.io())
    }
}
