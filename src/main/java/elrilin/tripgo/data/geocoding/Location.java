/*
 * A latitude and longitude pair, read from JSON through GsonAdaptersLocation.
 */
package elrilin.tripgo.data.geocoding;

@com.google.gson.annotations.JsonAdapter(GsonAdaptersLocation.class)
interface Location {

    double lat();

    double lng();
}
