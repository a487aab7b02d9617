/*
 * Persists one Boolean flag under a single key, written through a Completable and read as a
 * one-shot Observable.
 */
package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import rx.Completable
import rx.Observable
import elrilin.tripgo.onboarding.HomeFavoriteStore

class PrefsOnboardingFinishedRepository(private val prefs: SharedPreferences) : HomeFavoriteStore {

    private val finishedKey = "isFinished"

    /**
     * Nothing is written until the Completable is subscribed.
     */
    override fun saveHomeSelection(value: Boolean): Completable {
        return Completable.fromCallable {
            prefs.edit().putBoolean(finishedKey, value).apply()
        }
    }

    /**
     * Emits one value and completes, false if never saved; later writes are not pushed to this
     * Observable.
     */
    override fun observeHomeSelection(): Observable<Boolean> {
        return Observable.fromCallable {
            prefs.getBoolean(finishedKey, false)
        }
    }

}
