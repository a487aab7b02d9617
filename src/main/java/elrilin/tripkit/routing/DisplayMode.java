package elrilin.tripkit.routing;

import com.google.gson.annotations.SerializedName;

/**
 * How a trip group is shown in a result list, from the group's "visibility".
 */
public enum DisplayMode {
    @SerializedName("full") NORMAL,
    @SerializedName("minimized") COMPACT
}
