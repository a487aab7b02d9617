/*
 * Keeps one boolean per mode id in SharedPreferences under the method names of its interface, with
 * every read and write deferred until subscription.
 */
package elrilin.tripgo.data.modeprefs

import android.content.SharedPreferences
import app.prefs.onChanged as changes
import rx.Completable
import rx.Observable
import rx.Single
import elrilin.tripgo.repository.TransitModeLocalSource

class ModeMinimizedStore(
    private val prefs: SharedPreferences
) : TransitModeLocalSource {

    override fun observeTransitModeIncluded(modeId: String): Single<Boolean> {
        return Single.fromCallable {
            // A mode with no stored value reads as false.
            prefs.getBoolean(modeId, false)
        }
    }

    override fun setTransitModeIncluded(modeId: String,
                                        included: Boolean): Completable {
        return Completable.fromCallable {
            // apply() saves to disk asynchronously after the Completable finishes.
            prefs.edit().putBoolean(modeId, included).apply()
        }
    }

    override fun getTransitModeIds(): Observable<String> {
        return prefs.changes()
    }
}
