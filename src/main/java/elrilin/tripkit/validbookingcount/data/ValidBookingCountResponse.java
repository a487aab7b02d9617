/*
 * Read model of the booking count response, serialized through the Gson adapter.
 */
package elrilin.tripkit.validbookingcount.data;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersValidBookingCountResponse.class)
abstract interface ValidBookingCountResponse {
  int count();
}
