package elrilin.tripkit.validbookingcount.usecase;

import rx.Observable;

/**
 * The number of the user's bookings that are still valid, as last fetched from the backend.
 */
public interface ValidBookingCountApi {
    /**
     * Emits the kept count, then each count that is kept later.
     */
    Observable<Integer> execute();

    /**
     * Asks the backend for the count and keeps it.
     */
    Observable<Integer> fetchValidBookingCount();
}
