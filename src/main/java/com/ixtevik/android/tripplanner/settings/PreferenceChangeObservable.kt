/*
 * Turns SharedPreferences change callbacks into an Observable that emits this preferences object
 * paired with the key each time observedKey changes. Each subscription registers its own listener
 * and unregisters it when cancelled.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.SharedPreferences
import rx.Emitter
import rx.Observable
import rx.functions.Action1
import rx.functions.Cancellable
import rx.functions.Func1

fun SharedPreferences.onChange(observedKey: String): Observable<Pair<SharedPreferences, String>> {
    return Observable
        .create(
            Action1<Emitter<String>> { emitter ->
                val preferenceListener = PreferenceChangeListener(emitter)
                // Registration happens once per subscriber, not once per call to onChange.
                registerOnSharedPreferenceChangeListener(preferenceListener)

                // Without this, the listener would stay registered after unsubscribing.
                emitter.setCancellation(Cancellable {
                    unregisterOnSharedPreferenceChangeListener(preferenceListener)
                })
            },
            Emitter.BackpressureMode.BUFFER
        ).filter(Func1<String, Boolean> { it == observedKey })
        .map(Func1<String, Pair<SharedPreferences, String>> { Pair(this@onChange, it) })
}
