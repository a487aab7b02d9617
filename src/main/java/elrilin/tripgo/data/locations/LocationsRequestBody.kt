package elrilin.tripgo.data.locations

import com.google.gson.JsonObject

/**
 * Asks for the locations of a region's cells; cells whose hash code the server still has are left
 * out of its answer.
 */
class LocationsRequestBody(
    val region: String,
    val cellIDs: List<String>,
    val cellsWithHashcodes: Map<String, Long>,
    val config: JsonObject
)
