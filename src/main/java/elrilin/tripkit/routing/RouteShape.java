/*
 * Holds one shape of a segment's route as Gson reads it, exposed only through read-only getters.
 */
package elrilin.tripkit.routing;

import com.elrilin.android.common.model.ServiceStop;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The path of a service along part of a segment: its encoded polyline, its stops, and whether the
 * trip travels it.
 */
public class RouteShape {
    @SerializedName("encodedWaypoints") private String encodedWaypoints;
    /**
     * Defaults to true because Gson runs the implicit no-argument constructor, so a shape without
     * "travelled" counts as travelled, while frequent defaults to false.
     */
    @SerializedName("travelled") private boolean travelled = true;
    @SerializedName("isFrequent") private boolean frequent;
    @SerializedName("serviceColor") private ServiceColor serviceColor;
    @SerializedName("stops") private List<ServiceStop> stops;

    public String getEncodedWaypoints() {
        return encodedWaypoints;
    }

    public boolean isTravelled() {
        return travelled;
    }

    public boolean isFrequent() {
        return frequent;
    }

    public ServiceColor getServiceColor() {
        return serviceColor;
    }

    public List<ServiceStop> getStops() {
        return stops;
    }
}
