/*
 * Describes one vehicle of a car pod; capacity defaults to zero, and address and description may
 * be absent.
 */
package elrilin.tripgo.data.locations.carpods

/**
 * code and name are lateinit; reading either before assignment throws.
 */
class CarPodVehicle {
    lateinit var code: String
    lateinit var name: String
    var capacity: Int = 0
    var address: String? = null
    var description: String? = null
}
