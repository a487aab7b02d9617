/*
 * Keeps two independent Boolean flags in SharedPreferences, each with a deferred Completable write
 * and a one-shot Observable read that defaults to false. Each save and observe pair shares one
 * key, so renaming a key breaks the link to its stored value.
 */
package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import rx.Completable
import rx.Observable
import elrilin.tripgo.onboarding.HomeAndWorkFavoriteStore

class PrefsUserBehaviorsRepository(private val prefs: SharedPreferences) : HomeAndWorkFavoriteStore {


    /**
     * Writes under homeKey; nothing runs until subscription.
     */
    override fun saveHome(value: Boolean): Completable {
        return Completable.fromCallable {
            prefs.edit().putBoolean(homeKey, value).apply()
        }
    }

    override fun observeHome(): Observable<Boolean> {
        return Observable.fromCallable {
            prefs.getBoolean(homeKey, false)
        }
    }

    override fun saveWork(value: Boolean): Completable {
        return Completable.fromCallable {
            prefs.edit().putBoolean(workKey, value).apply()
        }
    }

    /**
     * Emits the current flag once; later changes are not emitted.
     */
    override fun observeWork(): Observable<Boolean> {
        return Observable.fromCallable {
            prefs.getBoolean(workKey, false)
        }
    }

    /**
     * Changing these strings leaves values already saved on devices unread.
     */
    companion object {
        const val homeKey = "didChangePriorities"
        const val workKey = "didChangeModes"
    }
}
