package elrilin.tripkit.a2brouting;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Func1;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;

/**
 * Assigns each Trip in the given TripGroups an ID from a counter
 * that keeps increasing for the lifetime of this instance.
 */
public final class RouteIdAssigner implements Func1<List<TripGroup>, List<TripGroup>> {

    /**
     * Starts at 0, so the first trip gets ID 1. AtomicLong keeps IDs distinct even when calls
     * overlap.
     */
    private final AtomicLong counter = new AtomicLong();

    @Override
    public List<TripGroup> call(List<TripGroup> tripGroups) {
        return assignIds(tripGroups);
    }

    /**
     * Groups with two and three trips get IDs 1–2 and 3–5, and the next call continues at 6. A
     * group with null trips uses up no IDs.
     */
    public List<TripGroup> assignIds(List<TripGroup> tripGroups) {
        for (TripGroup group : tripGroups) {
            List<Trip> trips = group.getTrips();
            if (trips != null) {
                for (Trip trip : trips) {
                    trip.setId(counter.incrementAndGet());
                }
            }
        }
        return tripGroups;
    }
}
