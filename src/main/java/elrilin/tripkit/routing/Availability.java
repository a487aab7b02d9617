package elrilin.tripkit.routing;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a trip can still be taken, from the trip's "availability".
 */
public enum Availability {
    @SerializedName("AVAILABLE") Available,
    @SerializedName("UNAVAILABLE") Unavailable
}
