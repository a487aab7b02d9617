/*
 * Status values of a geocoding response, each tied by SerializedName to its upper-case JSON
 * string, for example "ZERO_RESULTS" to ZeroResult.
 */
package elrilin.tripgo.data.geocoding;

public enum GeocodingStatus {
    /**
     * Keep this order, because the switch tables index by ordinal.
     */
    @com.google.gson.annotations.SerializedName("OK")
    Ok,
    @com.google.gson.annotations.SerializedName("ZERO_RESULTS")
    ZeroResult,
    @com.google.gson.annotations.SerializedName("OVER_QUERY_LIMIT")
    OverQueryLimit,
    @com.google.gson.annotations.SerializedName("REQUEST_DENIED")
    RequestDenied,
    @com.google.gson.annotations.SerializedName("INVALID_REQUEST")
    InvalidRequest,
    @com.google.gson.annotations.SerializedName("UNKNOWN_ERROR")
    UnknownError,
}
