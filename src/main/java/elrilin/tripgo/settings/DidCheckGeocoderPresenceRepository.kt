package elrilin.tripgo.settings

import rx.Completable
import rx.Single

/**
 * Persists whether the presence of a [Geocoder] has already been checked.
 */
interface DidCheckGeocoderPresenceRepository {
    fun setDidCheckGeocoderPresence(enabled: Boolean): Completable
    /**
     * GeocoderPresenceCheck reads this once per call, so Single suffices.
     */
    fun observeDidCheckGeocoderPresence(): Single<Boolean>
}
