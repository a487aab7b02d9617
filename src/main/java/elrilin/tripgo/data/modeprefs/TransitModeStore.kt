/*
 * Persists per-mode inclusion flags in SharedPreferences; every operation is deferred until
 * subscription and runs on the IO scheduler.
 */
package elrilin.tripgo.data.modeprefs

import android.content.SharedPreferences
import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import elrilin.tripgo.repository.IsTransitModeIncluded
import elrilin.tripgo.repository.TransitModeIncludedSource

class TransitModeStore(
    private val prefs: SharedPreferences
) : TransitModeIncludedSource {

    override fun setTransitModeIncluded(modeId: String,
                                        included: Boolean): Completable {
        return Completable.fromAction {
            prefs.edit().putBoolean(modeId, included).apply()
        }.subscribeOn(Schedulers.io())
    }

    override fun getTransitModeIncludedStates(): Observable<IsTransitModeIncluded> {
        return Observable.fromCallable {
            // Every entry in the file is cast to Boolean, so any non-boolean value stored there
            // fails the stream with ClassCastException; an empty file emits nothing.
            val all = prefs.all
            all.map { IsTransitModeIncluded(it.key, it.value as Boolean) }
        }
            .flatMapIterable(IdentityListMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun observeTransitModeIncluded(modeId: String):
        Single<Boolean> {
        // Unlike ModeInclusionStore, a mode with no stored value defaults to included here.
        return Single.fromCallable { prefs.getBoolean(modeId, true)}
            .subscribeOn(Schedulers.io())
    }
}
