/*
 * Has no fields: the repository only waits for it to arrive and maps it to true.
 */
package elrilin.tripkit.account.data;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLogOutResponse.class)
abstract class LogOutResponse {
}
