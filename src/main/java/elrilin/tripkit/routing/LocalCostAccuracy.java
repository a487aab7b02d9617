package elrilin.tripkit.routing;

import com.google.gson.annotations.SerializedName;

/**
 * How a local cost was obtained.
 */
public enum LocalCostAccuracy {
    @SerializedName("internal_estimate") INTERNAL_ESTIMATE,
    @SerializedName("external_estimate") EXTERNAL_ESTIMATE,
    @SerializedName("confirmed") CONFIRMED
}
