/*
 * Gson maps the lowercase server type strings onto the last three constants through their
 * SerializedName. DEPARTURE and ARRIVAL have no serialized name, so Gson could match them only by
 * their constant names.
 */
package elrilin.tripkit.routing;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a trip segment. DEPARTURE and ARRIVAL are added around a trip's own segments when
 * its response is processed; the others come from the server's "type".
 */
public enum SegmentType {
    DEPARTURE,
    ARRIVAL,
    @SerializedName("scheduled") SCHEDULED,
    @SerializedName("unscheduled") UNSCHEDULED,
    @SerializedName("stationary") STATIONARY
}
