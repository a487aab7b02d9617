package elrilin.tripgo.trips

import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup

open class DisplayTripProvider(private val selectedTripGroupRepository: SelectedTripGroupHolder) {

    open fun observeDisplayTrip(): rx.f_2<Trip> {
        return selectedTripGroupRepository.getSelectedTripGroup().k(DisplayTripMapper)
    }

    private object DisplayTripMapper : rx.b.f_2<TripGroup, Trip> {
        override fun call(obj: TripGroup): Trip {
            // Throws if the selected group has no display trip.
            return obj.displayTrip!!
        }
    }
}
