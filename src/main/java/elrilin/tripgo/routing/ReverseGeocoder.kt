package elrilin.tripgo.routing

import com.common.optional.Optional
import com.common.optional.optionalOf
import com.common.optional.Some
import rx.Observable
import rx.functions.Func0
import elrilin.tripgo.errors.ErrorListener

open class ReverseGeocoder(
        private val reverseGeocodable: elrilin.tripkit.geocoding.ReverseGeocoder,
        private val errorLogger: ErrorListener
) {
    /**
     * Only a non-current location whose address is null or blank is reverse geocoded,
     * so an address that is already set is kept.
     */
    open fun reverseGeocode(location: Optional<LocationState>) = Observable.defer(Func0 {
        // Runs per subscription because of defer. If location is not a Some holding a
        // LocationState, this is null and location is emitted unchanged.
        val locationState = (location as? Some<*>)?.value as? LocationState
        val nonCurrent = locationState as? LocationState.NonCurrent
        val address = nonCurrent?.type?.address
        if (nonCurrent != null && (address == null || address.isBlank())) {
            val origin = nonCurrent.type
            // Looks up the address from the stored coordinates; failures are sent to the error
            // logger.
            val geocodingResult = reverseGeocodable.reverseGeocode(origin.lat, origin.lng)
                    .map { newAddress -> optionalOf(nonCurrent.copy(type = origin.withAddress(newAddress))) }
                    .doOnError(errorLogger::onError)
            Observable.just<Optional<LocationState>>(location).concatWith(geocodingResult.onErrorResumeNext(Observable.empty()))
        } else {
            Observable.just(location)
        }
    })

    /**
     * Keeps the subtype, so a Stop stays a Stop once its address is filled in.
     */
    private fun Location2.withAddress(address: String) = when(this) {
        is Location2.NormalLocation -> copy(address = address)
        is Location2.StopLocation -> copy(address = address)
    }
}
