/*
 * Bundles one point of interest: identifier, coordinates, display text, icon references, an
 * optional time window, a required operator and an optional address list.
 */
package elrilin.tripgo.locations

/**
 * localIcon and addresses are private, and no member here exposes them.
 */
class PlaceLocation(val id: String, val shortName: String?,
                    val latitude: Double,
                    val longitude: Double,
                    val name: String,
                    private val localIcon: String,
                    val iconUrl: String?,
                    val subtitle: String?,
                    val description: String?,
                    val timeWindow: TimeWindow?,
                    val operator: Operator,
                    private val addresses: List<Address>?)
