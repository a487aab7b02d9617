/*
 * Login and signup take the same path. Each builds an immutable body, calls AccountApi, takes the
 * token and stores it with the name and password through AccountSettings.signedIn. Storing happens
 * inside the stream, so nothing is kept until a subscriber runs the call, and a failed call keeps
 * nothing.
 */
package elrilin.tripkit.account.data;

import elrilin.tripkit.account.factory.AccountRepository;
import elrilin.tripkit.account.factory.AccountSettings;
import rx.Observable;

/**
 * Signs in, up and out through the backend's account calls, keeping the user token in the
 * account settings.
 */
public class UserAccountRepository implements AccountRepository {
    private final AccountApi accountApi;
    private final AccountSettings accountSettings;

    UserAccountRepository(AccountApi accountApi, AccountSettings accountSettings) {
        this.accountApi = accountApi;
        this.accountSettings = accountSettings;
    }

    @Override
    public Observable<String> logIn(String username, String password) {
        LogInBody body = ImmutableLogInBody.builder().setUsername(username).setPassword(password).build();
        // doOnNext stores the token before it reaches the subscriber, so a subscriber that then
        // calls userToken() already sees the new token.
        return accountApi.logIn(body)
                .map(LogInResponse::getUserToken)
                .doOnNext(userToken -> accountSettings.signedIn(username, password, userToken));
    }

    @Override
    public Observable<String> signUp(String username, String password) {
        SignUpBody body = ImmutableSignUpBody.builder().setUsername(username).setPassword(password).build();
        return accountApi.signUp(body)
                .map(SignUpResponse::getUserToken)
                .doOnNext(userToken -> accountSettings.signedIn(username, password, userToken));
    }

    /**
     * The kept token is cleared once the backend has answered, whatever the answer.
     */
    @Override
    public Observable<Boolean> logOut() {
        // doOnTerminate clears the token on both success and error. It does not run if the
        // subscriber unsubscribes before the answer arrives.
        return accountApi.logOut()
                .map(response -> true)
                .doOnTerminate(accountSettings::signedOut);
    }

    @Override
    public Observable<String> userToken() {
        // fromCallable reads the preference at subscription, not at creation, so a stored
        // observable gives whatever token is current when it is subscribed.
        return Observable.fromCallable(accountSettings::userToken);
    }

    @Override
    public Observable<String> userTokens() {
        // Unlike userToken, this keeps emitting on every change, as AccountSettings.userTokens
        // does.
        return accountSettings.userTokens();
    }
}
