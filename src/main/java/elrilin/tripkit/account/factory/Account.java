/*
 * Maps each token from userTokens() to whether it is non-null. Only null is tested, so an empty
 * token still counts as signed in.
 */
package elrilin.tripkit.account.factory;

import rx.Observable;

/**
 * Tells whether a user token is kept, that is whether the user is signed in, now and at each
 * sign-in, sign-up and log-out.
 */
public class Account {
    private final AccountRepository accountRepository;

    public Account(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public Observable<Boolean> execute() {
        return accountRepository.userTokens().map(userToken -> userToken != null);
    }
}
