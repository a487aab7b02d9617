/*
 * Reads the cycling speed setting from shared preferences and converts it to a CyclingSpeed,
 * falling back to Medium when the setting is missing or empty. Because fromCallable defers the
 * read, it runs again on each subscription.
 */
package elrilin.tripgo.agenda.sources

import android.content.SharedPreferences
import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.settings.CyclingSpeed
import elrilin.tripgo.settings.CyclingSpeedConverter
import elrilin.tripgo.settings.CyclingSpeedProvider

internal class CyclingSpeedSettings(
    private val resources: Resources,
    private val prefs: SharedPreferences
) : CyclingSpeedProvider {

    override fun getCyclingSpeed(): Observable<CyclingSpeed> {
        return Observable.fromCallable {
            // A missing key becomes an empty string, so the filter drops it and defaultIfEmpty
            // supplies Medium.
            val string = prefs.getString(resources.getString(R.string.pref_cycling_speed), null)
            string ?: ""
        }
            .filter(NonEmptyStringFilter)
            .map(CyclingSpeedParser)
            .defaultIfEmpty(CyclingSpeed.Medium)
    }

    internal object CyclingSpeedParser : Func1<String, CyclingSpeed> {
        override fun call(s: String): CyclingSpeed {
            // The stored value must be an integer string. Anything else makes toInt throw
            // NumberFormatException, which reaches the subscriber as an error.
            return CyclingSpeedConverter.fromValue(s.toInt())
        }
    }

    internal object NonEmptyStringFilter : Func1<String?, Boolean> {
        override fun call(s: String?): Boolean {
            return !s.isNullOrEmpty()
        }
    }
}
