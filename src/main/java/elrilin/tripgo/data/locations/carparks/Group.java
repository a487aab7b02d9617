/*
 * Declares a value type that holds an array of car park locations and is read and written through
 * GsonAdaptersGroup.
 */
package elrilin.tripgo.data.locations.carparks;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersGroup.class)
interface Group {
    CarParkLocation[] getCarParks();
}
