/*
 * Turns the stored booking count into whether any valid booking exists. A count of 0 gives false,
 * and that includes the default when nothing was stored; a count of 3 gives true.
 */
package elrilin.tripkit.validbookingcount.usecase;

import rx.Observable;

public class HasValidBookingCountUseCase {
    private final ValidBookingCountApi validBookingCountApi;

    public HasValidBookingCountUseCase(ValidBookingCountApi validBookingCountApi) {
        this.validBookingCountApi = validBookingCountApi;
    }

    public Observable<Boolean> execute() {
        return validBookingCountApi.execute().map(count -> count > 0);
    }
}
