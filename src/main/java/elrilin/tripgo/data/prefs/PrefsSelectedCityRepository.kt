package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import com.common.optional.a_2
import com.common.optional.b_2
import com.common.optional.d_2
import rx.Completable
import rx.Observable
import rx.Single
import app.prefs.onChanged as changes
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.onboarding.TransportModeSelector

class PrefsSelectedCityRepository(private val prefs: SharedPreferences) : TransportModeSelector {

    override fun selectTransportMode(latLng: GeoPoint): Completable {
        return Completable.fromCallable {
            // Stored as "lat,lng" text, e.g. -33.86, 151.2 becomes "-33.86,151.2". Double.toString
            // always uses '.', so splitting on ',' works.
            prefs.edit().putString(selectedCityKey, latLng.latitude.toString() +
                    "," + latLng.longitude).apply()
        }
    }

    override fun observeSelectedMode(): Observable<b_2<GeoPoint>> {
        // Emit the current value
        return readSelectedCity().toObservable()
                // Read it again whenever this key changes
                .repeatWhen { _ ->
                    prefs.changes().filter { key -> key == selectedCityKey }
                }
    }

    fun readSelectedCity(): Single<b_2<GeoPoint>> {
        return Single.fromCallable {
            val city = prefs.getString(selectedCityKey, null)
            // A missing or empty value yields a_2.
            if (!city.isNullOrEmpty()) {
                val list = city.split(',')
                val point = GeoPoint(list[0].toDouble(), list[1].toDouble())
                d_2(point)
            } else {
                a_2
            }
        }
    }

    companion object {
        const val selectedCityKey = "selectedCityLatLng"
    }
}
