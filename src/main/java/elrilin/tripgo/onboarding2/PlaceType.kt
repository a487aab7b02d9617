/*
 * Each place type carries a capitalized display label, returned unchanged by getLabel.
 */
package elrilin.tripgo.onboarding2

/**
 * Place type definition.
 */
enum class PlaceType(private val label: String){
    Location("Location"),
    Stop("Stop"),
    Home("Home"),
    Work("Work");

    fun getLabel(): String {
        return label
    }
}
