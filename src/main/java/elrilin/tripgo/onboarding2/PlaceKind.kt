package elrilin.tripgo.onboarding2

/**
 * Kind of place the user can enter.
 */
enum class PlaceKind {
    /**
     * Same four constants as PlaceType, but without a display label.
     */
    Home,
    Work,
    Stop,
    Location
}
