/*
 * Runs a one-time geocoder availability check. It reads a persisted flag, and only when that flag
 * is false does it ask GeocoderPresence, log a NoSuchGeocoderError if none exists, and then save
 * the flag as true. Once the flag is saved, later calls complete at once without checking.
 */
package elrilin.tripgo.settings

import rx.Completable

class GeocoderPresenceCheck(private val didCheckGeocoderPresenceRepository: DidCheckGeocoderPresenceRepository,
                            private val logNoSuchGeocoderError: NoSuchGeocoderErrorLogger,
                            private val isGeocoderPresent: GeocoderPresence) {

    fun checkGeocoderPresence(): Completable =
            didCheckGeocoderPresenceRepository.observeDidCheckGeocoderPresence().flatMapCompletable {
                when (it) {
                    false -> Completable.fromAction {
                        if (!isGeocoderPresent.isPresent()) {
                            logNoSuchGeocoderError.log(NoSuchGeocoderError())
                        }
                    }.andThen(didCheckGeocoderPresenceRepository.setDidCheckGeocoderPresence(true))
                    true -> Completable.complete()
                }
            }
}
