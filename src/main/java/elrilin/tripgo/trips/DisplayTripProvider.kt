/*
 * Maps each trip group emitted by the holder's selected-group stream to that group's display trip.
 */
package elrilin.tripgo.trips

import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup

open class DisplayTripProvider(private val selectedTripGroupRepository: SelectedTripGroupHolder) {

    open fun observeDisplayTrip(): rx.Observable<Trip> {
        return selectedTripGroupRepository.getSelectedTripGroup().map(DisplayTripMapper)
    }

    private object DisplayTripMapper : rx.functions.Func1<TripGroup, Trip> {
        override fun call(obj: TripGroup): Trip {
            // A group whose displayTrip is null makes this throw, which ends the observable with
            // an error.
            return obj.displayTrip!!
        }
    }
}
