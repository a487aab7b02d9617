package elrilin.tripgo.tripresults

/**
 * Base type of the actions handled by the app.
 */
open class TripAction
