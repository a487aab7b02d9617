/*
 * Accessors for a routing location's type, coordinates, name, address and time zone; Gson converts
 * it through GsonAdaptersRoutingLocationDbEntity.
 */
package elrilin.tripgo.data.tripplanner;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersRoutingLocationDbEntity.class)
public interface RoutingLocationDbEntity {
    String getType();

    double getLat();

    double getLng();

    String getName();

    String getAddress();

    String getDateTimeZone();
}
