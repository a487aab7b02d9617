package elrilin.tripgo.settings

import rx.Completable
import rx.Observable

/**
 * Persist and observes trip preferences.
 */
interface PreferencesRepository {

    /**
     * Persists received preferences.
     *
     * @param preference The [TripPreference.Budget] to be persisted.
     */
    fun saveBudget(preference: TripPreference.Budget): Completable

    /**
     * Values reach these savers already within 0..100, because TripPreference rejects anything
     * else when built.
     */
    fun saveConvenience(convenience: TripPreference.Convenience): Completable

    /**
     * Each save returns a Completable, so callers chain it rather than block.
     */
    fun saveEnvironment(environment: TripPreference.Environment): Completable

    fun saveExercise(exercise: TripPreference.Exercise): Completable

    fun saveTime(time: TripPreference.Time): Completable

    /**
     * Dispatches updates to [TripPreference.Budget].
     */
    fun observeBudget(): Observable<TripPreference.Budget>

    /**
     * Dispatches updates to [TripPreference.Time].
     */
    fun observeTime(): Observable<TripPreference.Time>

    /**
     * Dispatches updates to [TripPreference.Environment].
     */
    fun observeEnvironment(): Observable<TripPreference.Environment>

    /**
     * Dispatches updates to [TripPreference.Convenience].
     */
    fun observeConvenience(): Observable<TripPreference.Convenience>

    /**
     * Dispatches updates to [TripPreference.Exercise].
     */
    fun observeExercise(): Observable<TripPreference.Exercise>
}
