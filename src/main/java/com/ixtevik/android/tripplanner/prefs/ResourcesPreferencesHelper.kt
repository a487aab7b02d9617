/*
 * Each priority is written through a Completable and read as a stream that emits the stored value
 * at once and again on every change of its key. Keys come from string resources, except exercise,
 * which uses a fixed constant.
 */
package com.ixtevik.android.tripplanner.prefs

import android.content.SharedPreferences
import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.settings.onChange
import elrilin.tripgo.settings.PreferencesRepository
import elrilin.tripgo.settings.TripPreference
import rx.Completable
import rx.Observable

/**
 * The trip priorities as ints in the app's preferences, under the keys that routing reads
 * (pref_budget, pref_time, pref_carbon, pref_hassle); a priority never set reads as 50.
 */
class ResourcesPreferencesHelper(
    private val resources: Resources,
    private val preferences: SharedPreferences
) : PreferencesRepository {

    /**
     * fromAction defers the write until subscription, and apply() updates the in-memory
     * preferences at once while writing to disk in the background.
     */
    private fun save(key: String, value: Int): Completable =
        Completable.fromAction { preferences.edit().putInt(key, value).apply() }

    /**
     * startWith makes the stream emit the current value before any change arrives. The emitted
     * pair is ignored and the int is read again, so a missing key gives 50; a key stored with
     * another type makes getInt throw.
     */
    private fun <T> observe(key: String, create: (Int) -> T): Observable<T> =
        preferences.onChange(key).startWith(Pair(preferences, key))
            .map { create(preferences.getInt(key, 50)) }

    /**
     * Resolved on every call, so each save or observe reads the resource again.
     */
    private fun key(id: Int) = resources.getString(id)

    override fun saveBudget(preference: TripPreference.Budget) = save(key(R.string.pref_budget), preference.value)

    /**
     * Convenience is stored under the pref_hassle key.
     */
    override fun saveConvenience(convenience: TripPreference.Convenience) = save(key(R.string.pref_hassle), convenience.value)

    /**
     * Environment is stored under the pref_carbon key.
     */
    override fun saveEnvironment(environment: TripPreference.Environment) = save(key(R.string.pref_carbon), environment.value)

    /**
     * Exercise uses the literal key, so changing the string resources never moves it.
     */
    override fun saveExercise(exercise: TripPreference.Exercise) = save(EXERCISE, exercise.value)

    override fun saveTime(time: TripPreference.Time) = save(key(R.string.pref_time), time.value)

    override fun observeBudget() = observe(key(R.string.pref_budget)) { TripPreference.Budget(it) }

    override fun observeTime() = observe(key(R.string.pref_time)) { TripPreference.Time(it) }

    override fun observeEnvironment() = observe(key(R.string.pref_carbon)) { TripPreference.Environment(it) }

    override fun observeConvenience() = observe(key(R.string.pref_hassle)) { TripPreference.Convenience(it) }

    override fun observeExercise() = observe(EXERCISE) { TripPreference.Exercise(it) }

    private companion object {
        const val EXERCISE = "pref_exercise"
    }
}
