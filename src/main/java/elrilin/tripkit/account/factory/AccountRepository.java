/*
 * UserAccountRepository implements this interface with AccountApi and AccountSettings.
 * AccountSession and Account read the token through it.
 */
package elrilin.tripkit.account.factory;

import rx.Observable;

/**
 * The user's account on the backend. Signing in or up keeps the user token that later calls
 * send; logging out clears it.
 */
public interface AccountRepository {
    /**
     * Emits the new user token.
     */
    Observable<String> logIn(String username, String password);

    /**
     * Like logIn, emits the new token, which is kept with the name and password.
     */
    Observable<String> signUp(String username, String password);

    /**
     * In UserAccountRepository, emits true once the backend answers, and the token is cleared even
     * when the call fails.
     */
    Observable<Boolean> logOut();

    /**
     * Emits the kept user token once, or null when the user is signed out.
     */
    Observable<String> userToken();

    /**
     * Emits the kept user token now, and again each time signing in, up or out changes it.
     */
    Observable<String> userTokens();
}
