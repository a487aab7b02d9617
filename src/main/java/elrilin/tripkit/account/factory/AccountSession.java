package elrilin.tripkit.account.factory;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * Signs in silently, when subscribed: emits the kept token (null when signed out). Only a password kept by an
 * earlier run renews the token, once, as that sign-in removes it; if the backend can't be reached then, the kept
 * token is emitted.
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
            if (username == null || password == null) {
                return accountRepository.userToken();
            }
            return accountRepository.logIn(username, password).onErrorResumeNext(error ->
                    error instanceof HttpException ? Observable.error(error) : accountRepository.userToken());
        });
    }
}
