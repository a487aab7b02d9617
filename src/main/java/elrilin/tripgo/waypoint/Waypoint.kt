package elrilin.tripgo.waypoint

/**
 * A waypoint is a location with mode information to get from it to the next [Waypoint]'s location
 * @param [mode] is the mode ID to get from this waypoint to the next one.
 * @param [modeTitle] is the title that should be displayed as a mode, which is not the same always as [mode]
 */
data class Waypoint(val lat: Double, val lng: Double, val mode: String?, val modeTitle: String?, val time: Long = 0)
