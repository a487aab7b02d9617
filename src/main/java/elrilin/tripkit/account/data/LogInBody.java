/*
 * Gson writes it through GsonAdaptersLogInBody, and UserAccountRepository builds it through
 * ImmutableLogInBody.
 */
package elrilin.tripkit.account.data;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLogInBody.class)
abstract class LogInBody {
    public abstract String getPassword();

    public abstract String getUsername();
}
