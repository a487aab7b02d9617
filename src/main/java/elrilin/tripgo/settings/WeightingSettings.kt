package elrilin.tripgo.settings

/**
 * The trip priorities that weigh the routing: money, environment, convenience and time.
 */
data class WeightingSettings(
    val price: TripPreference.Budget,
    val environment: TripPreference.Environment,
    val hassle: TripPreference.Convenience,
    val time: TripPreference.Time
)
