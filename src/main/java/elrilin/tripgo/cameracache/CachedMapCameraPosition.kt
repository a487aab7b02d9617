/*
 * Pairs a camera position with the time it was cached.
 */
package elrilin.tripgo.cameracache

import org.joda.time.DateTime

data class CachedMapCameraPosition(
        val cachingDateTime: DateTime,
        val mapCameraPosition: MapCameraPosition)
