/*
 * Reads the walking speed preference on each subscription and emits it as a WalkingSpeed, falling
 * back to Medium when nothing is stored.
 */
package elrilin.tripgo.agenda.sources

import android.content.SharedPreferences
import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.settings.WalkingSpeed
import elrilin.tripgo.settings.WalkingSpeedConverter

class PrefsWalkingSpeedProvider(
    private val resources: Resources,
    private val prefs: SharedPreferences
) : elrilin.tripgo.settings.WalkingSpeedProvider {

    override fun getWalkingSpeed(): Observable<WalkingSpeed> {
        return Observable.fromCallable {
            // A missing value becomes an empty string, which SpeedNotEmptyFilter removes, so
            // defaultIfEmpty supplies Medium.
            prefs.getString(resources.getString(R.string.pref_walking_speed), null) ?: ""
        }
            .filter(SpeedNotEmptyFilter)
            .map(SpeedParser)
            .defaultIfEmpty(WalkingSpeed.Medium)
    }

    private object SpeedNotEmptyFilter : Func1<String, Boolean> {
        override fun call(speed: String?): Boolean {
            return !speed.isNullOrEmpty()
        }
    }

    private object SpeedParser : Func1<String, WalkingSpeed> {
        override fun call(speed: String): WalkingSpeed {
            // A stored "2" becomes fromValue(2); a non-numeric value makes toInt throw, which
            // reaches subscribers as an error instead of the default.
            return WalkingSpeedConverter.fromValue(speed.toInt())
        }
    }

}
