/*
 * Lists every analytics event as a sealed hierarchy, so a when over AnalyticsEvent must handle
 * each case. Data classes carry event parameters alongside the fixed name; objects and plain
 * classes carry none.
 */
package elrilin.tripgo.onboarding2

import elrilin.tripgo.analytics.TripSource

/**
 * An event that the app reports to its [EventTracker]s; [value] is the event's name.
 */
sealed class AnalyticsEvent(open val value: String) {
    data class OnboardingAction(val entryPoint: OnboardingEvent, val onboardingEvent: OnboardingEvent) : AnalyticsEvent("onboarding")
    /**
     * This is the only case whose name comes from the caller instead of being fixed.
     */
    data class ContentSelected(override val value: String) : AnalyticsEvent(value)
    /**
     * Plain classes, unlike the data classes, compare by identity, so two separate instances are
     * never equal.
     */
    class AgendaSetupCompleted : AnalyticsEvent("agenda_setup_completed")
    data class SourcesSelected(val sources: String) : AnalyticsEvent("sources_selected")
    data class LocationSelected(val lat: Double, val lon: Double) : AnalyticsEvent("location_selected")
    class ScreenViewed : AnalyticsEvent("screen_viewed")
    class MapOpened : AnalyticsEvent("map_opened")
    class ScreenShown : AnalyticsEvent("screen_shown")
    data class ItemViewed(val source: String) : AnalyticsEvent("view_item")
    data class FiltersChanged(
        val didChangeModes: Boolean,
        val didChangePriorities: Boolean,
        val hasHome: Boolean,
        val hasWork: Boolean
    ) : AnalyticsEvent("filters_changed")
    data class TripTypeSelected(val type: PlaceKind) : AnalyticsEvent("trip_type_selected")
    data class FavoriteAdded(val favoriteType: PlaceType) : AnalyticsEvent("favorite_added")
    data class UriOpened(val uri: String) : AnalyticsEvent("uri_opened")
    data class ItemClicked(val itemSource: TripSource, val position: Long) : AnalyticsEvent("item_clicked")
    /**
     * The price is kept as text; currency and service may be absent.
     */
    data class Purchase(val price: String, val currency: String?, val service: String?) : AnalyticsEvent("purchase")
    /**
     * Each of these is a singleton, so every use refers to the same instance.
     */
    object FavoriteRouteRequested : AnalyticsEvent("favorite_route_requested")
    object SearchRequested : AnalyticsEvent("search_requested")
    object TripResultsLoaded : AnalyticsEvent("trip_results_loaded")
    object FavoriteTripResultsLoaded : AnalyticsEvent("favorite_trip_results_loaded")
    object ParkingTabOpened : AnalyticsEvent("parking_tab_opened")
    object MykiCardsOpened : AnalyticsEvent("myki_cards_opened")
    object ServiceAlertsOpened : AnalyticsEvent("service_alerts_opened")

    /**
     * Routing only groups its nested event; it is not an AnalyticsEvent itself.
     */
    object Routing {
        object Requested : AnalyticsEvent("routing_requested")
    }
}
