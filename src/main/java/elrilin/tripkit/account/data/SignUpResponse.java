/*
 * Gson reads it through GsonAdaptersSignUpResponse, which builds ImmutableSignUpResponse. Only the
 * token is kept.
 */
package elrilin.tripkit.account.data;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersSignUpResponse.class)
abstract class SignUpResponse {
    public abstract String getUserToken();
}
