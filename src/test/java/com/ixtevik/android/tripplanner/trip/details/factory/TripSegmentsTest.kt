package com.ixtevik.android.tripplanner.trip.details.factory

import android.os.Looper
import com.elrilin.android.common.util.Gsons
import com.ixtevik.android.tripplanner.BaseApp
import elrilin.tripkit.JsonServer
import elrilin.tripkit.a2brouting.RoutingModule
import elrilin.tripkit.a2brouting.RoutingRepository
import elrilin.tripkit.a2brouting.RoutingRepositoryTest
import elrilin.tripkit.routing.TripGroup
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A trip's details as the segment list shows them: the component's TripSegmentsViewModel reads the
 * stored group and makes one row per segment of its display trip.
 */
@RunWith(RobolectricTestRunner::class)
class TripSegmentsTest {
    private val component = BaseApp.getComponent()
    private lateinit var server: JsonServer

    @Before
    fun setUp() {
        server = JsonServer().answer("/region/routing.json", RoutingRepositoryTest.routingJson())
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun routedGroup(): TripGroup {
        val gson = Gsons.createForLowercaseEnum()
        val routing = RoutingRepository(RuntimeEnvironment.getApplication().resources, gson,
            RoutingModule().provideRoutingApi(gson, OkHttpClient()))
        val group = routing.fetchLocations(listOf(server.url() + "region/"), listOf("pt_pub"), emptyList(), emptyList(), emptyMap())
            .toBlocking().single().single()
        component.tripGroupRepository().saveTripGroup("request", listOf(group)).await()
        return group
    }

    private fun rowsOf(viewModel: TripSegmentsViewModel): List<SegmentDetailsViewModel> {
        // The group is read on a background thread and shown on the main one.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.segments.get()!!.isNotEmpty()) break
            Thread.sleep(20)
        }
        return viewModel.segments.get()!!.map { it as SegmentDetailsViewModel }
    }

    @Test
    fun aRoutedTripsSegmentsAreListedWithTheirTimes() {
        val group = routedGroup()
        val viewModel = component.tripSegmentsViewModel()
        val errors = ArrayList<Throwable>()
        viewModel.bookingErrors().subscribe { errors.add(it) }
        viewModel.loadTripGroup(group.uuid(), null)

        val rows = rowsOf(viewModel)
        assertEquals(emptyList<Throwable>(), errors)
        // The display trip's departure, walk, bus and arrival; all of them are shown in details.
        assertEquals(group.displayTrip.segments.map { it.id }, rows.map { it.segment.id })
        assertEquals(group.displayTrip.segments.map { it.startTimeInSecs to it.endTimeInSecs },
            rows.map { it.segment.startTimeInSecs to it.segment.endTimeInSecs })
        assertEquals("Take 370 to Coogee", rows.single { it.segment.serviceNumber == "370" }.segmentSubtitle.get())
        assertEquals(rows.size - 1, viewModel.indexOfSegment(rows.last().segment))
        assertEquals(group.uuid(), viewModel.tripGroup().uuid())
    }
}
