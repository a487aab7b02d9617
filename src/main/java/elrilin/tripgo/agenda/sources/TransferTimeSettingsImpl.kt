/*
 * Reads the preferred transfer time, stored as a string count of minutes, from shared preferences
 * and emits it as a Joda Period. When the value is unset or empty, it falls back to a default
 * supplied by the caller. A second stream re-reads the value on the io scheduler each time that
 * preference key changes.
 */
package elrilin.tripgo.agenda.sources

import android.content.SharedPreferences
import android.content.res.Resources
import app.prefs.onChanged as changes
import com.ixtevik.android.tripplanner.R
import org.joda.time.Period
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers
import elrilin.tripgo.settings.PreferredTransferTimeRepository
import java.util.concurrent.Callable

class TransferTimeSettingsImpl(
    private val resources: Resources,
    private val prefs: SharedPreferences) : PreferredTransferTimeRepository {

    override fun getPreferredTransferTime(
            defaultIfEmpty: () -> Period): Observable<Period> {
        // fromCallable reads the preference anew on each subscription; a missing value becomes an
        // empty string, which the filter drops so that switchIfEmpty supplies the default.
        return Observable.fromCallable {
                    prefs.getString(resources.getString(R.string.pref_transfer_time), null) ?: ""
                }
                .filter(NonEmptyStringFilter)
                .map(ParseTransferMinutes)
                .map(ToPeriodMapper)
                .switchIfEmpty(Observable.fromCallable(DefaultTransferTimeCallable(defaultIfEmpty)))
    }

    private class DefaultTransferTimeCallable(
            private val defaultIfEmpty: () -> Period) : Callable<Period> {
        override fun call() = defaultIfEmpty()
    }

    override fun observePreferredTransferTime(): Observable<Period> {
        return prefs
                .changes()
                .filter { key -> key == resources.getString(R.string.pref_transfer_time) }
                .switchMap { getPreferredTransferTime() }
                .subscribeOn(Schedulers.io())
    }

    object NonEmptyStringFilter : Func1<String, kotlin.Boolean> {
        override fun call(s: String) = s.isNotEmpty()

        private fun String.isNotEmpty() = !isEmpty()
    }

    object ParseTransferMinutes : Func1<String, Int> {
        override fun call(s: String) = s.parseMinutes()

        private fun String.parseMinutes() = Integer.parseInt(this)
    }

    object ToPeriodMapper : Func1<Int, Period> {
        override fun call(minutes: Int) = minutes.toPeriod()

        private fun Int.toPeriod() = Period.minutes(this)
    }
}
