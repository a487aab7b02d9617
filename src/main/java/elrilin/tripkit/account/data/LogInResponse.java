/*
 * Gson reads it through GsonAdaptersLogInResponse, and the repository keeps only its user token.
 */
package elrilin.tripkit.account.data;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLogInResponse.class)
abstract class LogInResponse {
    public abstract String getUserToken();
}
