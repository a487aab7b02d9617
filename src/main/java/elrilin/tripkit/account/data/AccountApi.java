/*
 * Retrofit endpoints for login, signup and logout as POST requests, each emitting its parsed
 * response through an RxJava Observable.
 */
package elrilin.tripkit.account.data;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface AccountApi {
    @POST("account/login")
    rx.Observable<LogInResponse> logIn(@Body LogInBody logInBody);

    @POST("account/signup")
    rx.Observable<SignUpResponse> signUp(@Body SignUpBody body);

    @POST("account/logout")
    rx.Observable<LogOutResponse> logOut();
}
