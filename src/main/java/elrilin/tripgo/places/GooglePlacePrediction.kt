/*
 * Autocomplete suggestion text in primary, secondary and full forms, plus place id.
 */
package elrilin.tripgo.places

data class GooglePlacePrediction(
        val primaryText: String,
        val secondaryText: String,
        val fullText: String,
        val placeId: String
)
