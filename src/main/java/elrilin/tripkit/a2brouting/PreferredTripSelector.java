/*
 * RxJava mapping function that picks a TripGroup's display trip by preference order.
 */
package elrilin.tripkit.a2brouting;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripComparator;
import elrilin.tripkit.routing.TripGroup;

public final class PreferredTripSelector implements Func1<TripGroup, TripGroup> {

    @Override
    public TripGroup call(TripGroup group) {
        return selectPreferred(group);
    }

    public TripGroup selectPreferred(TripGroup group) {
        List<Trip> trips = group.getTrips();
        // A null or empty trip list leaves the group as given; otherwise the list is sorted in
        // preference order and its first element becomes the display trip.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(trips)) {
            Collections.sort(trips, TripComparator.PREFERENCE_ORDER);
            group = group.setDisplayTrip(trips.get(0));
        }
        return group;
    }
}
