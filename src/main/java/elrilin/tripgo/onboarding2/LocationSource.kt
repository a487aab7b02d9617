/*
 * Each constant pairs with a fixed display label that getLabel returns, so renaming a constant
 * leaves its label unchanged.
 */
package elrilin.tripgo.onboarding2

/**
 * Source of a suggested or searched address.
 */
enum class LocationSource(private val label: String) {
    GoogleLocation("Google Maps Geocoding API"),
    Foursquare("Foursquare"),
    TripGo("TripGo"),
    Favorite("Favorite"),
    CurrentLocation("Current Location"),
    DropPin("Drop Pin"),
    Unknown("Unknown");

    fun getLabel(): String {
        return label
    }
}
