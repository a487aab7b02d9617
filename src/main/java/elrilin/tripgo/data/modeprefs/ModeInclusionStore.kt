/*
 * Stores inclusion flags as booleans keyed by mode id in SharedPreferences, with reads and writes
 * deferred until subscription. getTransitModeIds returns the stream from the imported onChanged
 * extension.
 */
package elrilin.tripgo.data.modeprefs

import android.content.SharedPreferences
import android.content.res.Resources
import app.prefs.onChanged as changes
import rx.Completable
import rx.Observable
import rx.Single
import elrilin.tripgo.data.R
import elrilin.tripgo.repository.TransitModeRepository

class ModeInclusionStore(
    private val prefs: SharedPreferences,
    private val resources: Resources
) : TransitModeRepository {

    override fun setTransitModeIncluded(modeId: String,
                                        included: Boolean): Completable {
        return Completable.fromCallable {
            // apply() updates memory at once and writes to disk asynchronously, so completion does
            // not mean the file is saved.
            prefs.edit().putBoolean(modeId, included).apply()
        }
    }

    override fun getTransitModeIds(): Observable<String> {
        return prefs.changes()
    }

    override fun observeTransitModeIncluded(modeId: String):
        Single<Boolean> {
        return Single.fromCallable {
            // Always included, whatever is stored for it.
            if (modeId == "wa_wal") {
                true
            } else {
                // A mode with no stored value falls back to the are_modes_included_by_default
                // resource, which can vary by resource configuration.
                prefs.getBoolean(modeId, resources.getBoolean(R.bool.are_modes_included_by_default))
            }
        }
    }
}
