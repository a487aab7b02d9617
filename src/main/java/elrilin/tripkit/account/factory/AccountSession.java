/*
 * Defers reading the kept name and password until subscription, so each subscriber uses the values
 * current at that moment.
 */
package elrilin.tripkit.account.factory;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * Signs in silently, when subscribed: renews the user token with the kept name and password, or emits the kept
 * token (null when signed out) when there are none, or when the backend can't be reached.
 */
public class AccountSession {
    private final AccountRepository accountRepository;
    private final AccountSettings accountSettings;

    public AccountSession(AccountRepository accountRepository, AccountSettings accountSettings) {
        this.accountRepository = accountRepository;
        this.accountSettings = accountSettings;
    }

    public Observable<String> execute() {
        return Observable.defer(() -> {
            String username = accountSettings.username();
            String password = accountSettings.password();
            // Both must be kept: a name without a password falls back to the kept token without
            // calling the backend.
            if (username == null || password == null) {
                return accountRepository.userToken();
            }
            // An HttpException, which means the backend answered with an error status, is passed
            // on. Any other failure, such as having no network, falls back to the kept token. A
            // successful logIn also stores the new token.
            return accountRepository.logIn(username, password).onErrorResumeNext(error ->
                    error instanceof HttpException ? Observable.error(error) : accountRepository.userToken());
        });
    }
}
