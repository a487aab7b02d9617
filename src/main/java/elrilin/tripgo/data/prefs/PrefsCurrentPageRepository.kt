/*
 * Stores an Int page index under one SharedPreferences key and reads it back either once or as a
 * stream that reads it again whenever that key changes.
 */
package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import app.prefs.onChanged as changes
import rx.Completable
import rx.Observable
import rx.Single
import elrilin.tripgo.onboarding.ModeCountSource

class PrefsCurrentPageRepository(private val prefs: SharedPreferences) : ModeCountSource {

    private val pageKey = "currentPage"

    /**
     * Nothing is written until the Completable is subscribed; apply() updates memory at once and
     * writes to disk asynchronously.
     */
    override fun setModeIncluded(page: Int): Completable {
        return Completable.fromAction {
            prefs.edit().putInt(pageKey, page).apply()
        }
    }

    /**
     * Returns 0 when nothing has been saved.
     */
    override fun observeModes(): Single<Int> {
        return Single.fromCallable {
            prefs.getInt(pageKey, 0)
        }
    }

    /**
     * The repeatWhen notifier only filters key names, and each matching key triggers a fresh read
     * of the stored value.
     */
    override fun observeCount(): Observable<Int> {
        // Emit the current value
        return Observable.fromCallable { prefs.getInt(pageKey, 0) }
                // Read it again whenever this key changes
                .repeatWhen { prefs.changes().filter { key -> key == pageKey } }
    }

}
