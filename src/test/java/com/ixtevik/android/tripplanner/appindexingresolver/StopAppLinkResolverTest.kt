/*
 * Builds a StopAppLinkResolver from working parts and resolves two links through it. The parts are
 * a ScheduledStopLoader over the app's local stop database and a stop repository whose finder API
 * calls a BackendServer. resolve subscribes with a test subscriber, idles the main looper until
 * the stream completes, and returns its single emission. That emission is Some for a found stop
 * and None otherwise, and any errors passed to the listener are collected in errors.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import backend.BackendServer
import android.os.Looper
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.util.Gsons
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser
import com.ixtevik.android.tripplanner.map.ContentQueryHelper
import com.ixtevik.android.tripplanner.util.ScheduledStopLoader
import elrilin.tripgo.data.ImmediateSchedulers
import elrilin.tripgo.data.regionServiceOf
import elrilin.tripgo.data.regionWith
import elrilin.tripgo.data.stops.StopRepositoryFactory
import elrilin.tripgo.errors.ErrorListener
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.functions.Action1

/**
 * A stop link that no saved stop matches is resolved through the stop finder on the region's
 * server (the backend stand-in); a code that the server does not know either resolves to none.
 */
@RunWith(RobolectricTestRunner::class)
class StopAppLinkResolverTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance, closed after each test.
     */
    private val server = BackendServer.start(0)
    private val errors = ArrayList<Throwable>()

    @After
    fun close() = server.close()

    private fun resolver(): StopAppLinkResolver {
        val gson = Gsons.createForLowercaseEnum()
        val parser = ScheduledStopCursorParser(gson)
        // The DatabaseHelper gets a no-op Action1. The loader and the query helper share one
        // cursor parser.
        val stops = ScheduledStopLoader(context, parser, ContentQueryHelper(DatabaseHelper(context, null, Action1 { }, null), parser))
        // The region is built with the server's URL, so the finder's stop lookups for it go to
        // that server.
        val finder = StopRepositoryFactory().createStopRepository(
                StopFinderModule().provideStopFinderApi(gson, OkHttpClient(), ImmediateSchedulers),
                regionServiceOf(regionWith(server.url())))
        // The providers are lambdas that return the loader and finder already built above.
        return StopAppLinkResolver({ stops }, { finder }, object : ErrorListener {
            override fun onError(error: Throwable) { errors.add(error) }
            override fun onFatalError(error: Throwable) { errors.add(error) }
        })
    }

    /** The saved stops are read off the main thread and delivered on it. */
    private fun resolve(link: String): Optional<ScheduledStop> {
        // test() returns an RxJava TestSubscriber, which records emissions and completions.
        val subscriber = resolver().resolveStop("https", link).test()
        // Up to 50 rounds of 100 ms, about five seconds, before the emitted values are read
        // regardless.
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (subscriber.completions > 0) break
            Thread.sleep(100)
        }
        // single() throws unless exactly one value was emitted, so a stalled or doubled emission
        // fails the test.
        return subscriber.onNextEvents.single()
    }

    @Test
    fun aStopLinkResolvesToTheServersStopAndAnUnknownCodeToNone() {
        val stop = resolve("https://links.example/stop/AU_NSW_Sydney/WYNYARD_1")
        // The cast throws if the result is None.
        assertEquals("WYNYARD_1", ((stop as Some<ScheduledStop>).value).code)

        // None is compared as a single object, so this passes only when the unknown code yields no
        // stop.
        assertEquals(None, resolve("https://links.example/stop/AU_NSW_Sydney/NOWHERE"))
    }
}
