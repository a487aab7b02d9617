/*
 * Checks the map camera cache end to end on Robolectric. A camera is written through
 * CacheMapCameraPositionUseCase, which stamps it with the test clock's time, and read back through
 * CachedMapCameraPositionRepository. Both are built on the same date-time cache and map settings
 * from MapDataFactory, so what one writes the other reads. StaleDateTimeChecker is then asked
 * about the stored time while the mutable now field is moved forward by hand.
 */
package elrilin.tripgo.cameracache

import elrilin.tripgo.data.mappref.MapDataFactory
import elrilin.tripgo.w.Clock
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The map camera is cached with the time it was cached: it reads back with that time, goes stale
 * two calendar days later, and without a cached time reads back as stale.
 */
@RunWith(RobolectricTestRunner::class)
class CameraCacheTest {
    /**
     * Mutable so the test can move time. It starts at 23:30 so that the first minute of the next
     * day is only 31 minutes away.
     */
    private var now = DateTime(2024, 3, 4, 23, 30, DateTimeZone.getDefault())
    private val clock = object : Clock() {
        override fun now() = now
    }
    private val maps = MapDataFactory()
    private val context = RuntimeEnvironment.getApplication()
    private val cached = CachedMapCameraPositionRepository(maps.provideDateTimeCache(context), maps.provideMapSettings(context))

    @Test
    fun aCachedCameraReadsBackWithItsTimeAndGoesStaleTwoDaysLater() {
        maps.provideMapSettings(context).saveLastCameraPosition(MapCameraPosition(-33.87, 151.21, 14f, 0f, 0f)).toBlocking().single()
        // The camera above was saved straight to map settings with no caching time, so reading it
        // back must report a stale time.
        assertTrue("no caching time reads as the epoch", StaleDateTimeChecker(clock).isStale(cached.getCachedMapCameraPosition().toBlocking().single().cachingDateTime))

        val position = MapCameraPosition(-31.95, 115.86, 12f, 10f, 90f)
        CacheMapCameraPositionUseCase(clock, PutCachedMapCameraPosition(maps.provideDateTimeCache(context), maps.provideMapSettings(context)))
                .putMapCameraPosition(position).toBlocking().single()

        val read = cached.getCachedMapCameraPosition().toBlocking().single()
        assertEquals(position, read.mapCameraPosition)
        assertEquals(now.millis, read.cachingDateTime.millis)
        // Moves now to 00:01 the next day: 31 minutes after caching and one calendar day on, which
        // still counts as fresh.
        now = now.plusDays(1).withTime(0, 1, 0, 0)
        assertFalse(StaleDateTimeChecker(clock).isStale(read.cachingDateTime))
        // Moves now to 00:01 a further day on: 24h31m after caching and two calendar days on,
        // which is stale.
        now = now.plusDays(1)
        assertTrue(StaleDateTimeChecker(clock).isStale(read.cachingDateTime))
    }
}
