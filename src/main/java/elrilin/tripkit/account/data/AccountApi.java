package elrilin.tripkit.account.data;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface AccountApi {
    /**
     * Paths are relative to the Retrofit base URL, and logOut sends no body.
     */
    @POST("account/login")
    rx.f_2<LogInResponse> logIn(@Body LogInBody logInBody);

    @POST("account/signup")
    rx.f_2<SignUpResponse> signUp(@Body SignUpBody body);

    @POST("account/logout")
    rx.f_2<LogOutResponse> logOut();
}
