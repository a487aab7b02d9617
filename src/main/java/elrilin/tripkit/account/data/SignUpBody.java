/*
 * Gson writes it through GsonAdaptersSignUpBody, and UserAccountRepository builds it through
 * ImmutableSignUpBody.
 */
package elrilin.tripkit.account.data;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersSignUpBody.class)
abstract class SignUpBody {
    public abstract String getPassword();

    public abstract String getUsername();
}
