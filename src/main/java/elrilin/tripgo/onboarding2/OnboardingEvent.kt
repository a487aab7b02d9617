/*
 * Lists onboarding milestones, each paired with a fixed lowercase, hyphenated string identifier.
 */
package elrilin.tripgo.onboarding2

/**
 * Represents a milestone in the onboarding flow.
 */
enum class OnboardingEvent(private val value: String) {
    Start("start"),
    Congratulations("congratulations"),
    NoFavoritesSet("no-favorites-set"),
    HomeSet("home-set"),
    WorkSet("work-set"),
    BothAddressesSet("both-addresses-set"),
    CityPicker("city-picker"),
    ModePicker("mode-picker"),
    Priorities("priorities"),
    End("end");

    /**
     * Returns the hyphenated form, e.g. "no-favorites-set" for NoFavoritesSet, not the constant
     * name.
     */
    fun getValue(): String {
        return value
    }
}
