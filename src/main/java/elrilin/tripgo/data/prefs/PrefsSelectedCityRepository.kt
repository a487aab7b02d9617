/*
 * Saves a GeoPoint as a "lat,lng" string in SharedPreferences and parses it back as an Optional,
 * either once or as a stream. readSelectedCity is the only parsing path, and observeSelectedMode
 * repeats it whenever the key changes.
 */
package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import rx.Completable
import rx.Observable
import rx.Single
import app.prefs.onChanged as changes
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.onboarding.TransportModeSelector

class PrefsSelectedCityRepository(private val prefs: SharedPreferences) : TransportModeSelector {

    /**
     * Example: latitude 1.5 and longitude 2.25 are stored as "1.5,2.25"; the comma must match the
     * split in readSelectedCity.
     */
    override fun selectTransportMode(latLng: GeoPoint): Completable {
        return Completable.fromCallable {
            prefs.edit().putString(selectedCityKey, latLng.latitude.toString() +
                    "," + latLng.longitude).apply()
        }
    }

    /**
     * After each read completes, repeatWhen subscribes again whenever changes() yields
     * selectedCityKey, so the stream keeps emitting the latest point.
     */
    override fun observeSelectedMode(): Observable<Optional<GeoPoint>> {
        // Emit the current value
        return readSelectedCity().toObservable()
                // Read it again whenever this key changes
                .repeatWhen { _ ->
                    prefs.changes().filter { key -> key == selectedCityKey }
                }
    }

    fun readSelectedCity(): Single<Optional<GeoPoint>> {
        return Single.fromCallable {
            val city = prefs.getString(selectedCityKey, null)
            // A missing or empty value yields None.
            if (!city.isNullOrEmpty()) {
                // Splitting "1.5,2.25" gives ["1.5", "2.25"]; a value without a comma or with
                // non-numeric parts throws here and the Single fails.
                val list = city.split(',')
                val point = GeoPoint(list[0].toDouble(), list[1].toDouble())
                Some(point)
            } else {
                None
            }
        }
    }

    companion object {
        /**
         * Writes, reads and the change filter all depend on this exact name.
         */
        const val selectedCityKey = "selectedCityLatLng"
    }
}
