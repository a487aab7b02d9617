/*
 * Chains the sign-in state into fetches: each true from the account stream starts a fetch, and
 * false starts none. flatMap merges the counts of all fetches into one stream, so overlapping
 * fetches each emit.
 */
package elrilin.tripkit.validbookingcount.usecase;

import elrilin.tripkit.account.factory.Account;
import rx.Observable;

/**
 * Fetches the valid-booking count from the backend while the user is signed in.
 */
public class ValidBookingCountUseCase {
    private final Account account;
    private final ValidBookingCountApi validBookingCountApi;

    public ValidBookingCountUseCase(Account account, ValidBookingCountApi validBookingCountApi) {
        this.account = account;
        this.validBookingCountApi = validBookingCountApi;
    }

    public Observable<Integer> execute() {
        return account.execute()
                .filter(isSignedIn -> isSignedIn)
                .flatMap(isSignedIn -> validBookingCountApi.fetchValidBookingCount());
    }
}
