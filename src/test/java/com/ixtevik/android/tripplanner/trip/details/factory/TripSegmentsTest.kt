/*
 * Covers the trip segments view model, from loading a stored trip group to changing its bus
 * service and quick-booking a taxi. Each test routes a group through a JsonServer or a
 * BackendServer and saves it in the component's trip group repository under one request. It then
 * calls loadTripGroup, and the view model builds the rows on other threads. Every read therefore
 * waits by idling the main looper. The server started in setUp is closed in tearDown; a test that
 * starts a BackendServer closes it in its own finally block.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.elrilin.android.tripkit.booking.QuickBooking
import com.elrilin.android.common.util.Gsons
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TripService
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
        // Answers only the region routing path; routedGroup uses this server unless it is given
        // another region URL.
        server = JsonServer().answer("/region/routing.json", RoutingRepositoryTest.routingJson())
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Fetches one group for the given region and mode and saves it before returning. The save must
     * come first, because loadTripGroup looks the group up by UUID in the repository.
     */
    private fun routedGroup(regionUrl: String = server.url() + "region/", mode: String = "pt_pub",
                            query: Map<String, Any> = emptyMap()): TripGroup {
        val gson = Gsons.createForLowercaseEnum()
        val routing = RoutingRepository(RuntimeEnvironment.getApplication().resources, gson,
            RoutingModule().provideRoutingApi(gson, OkHttpClient()))
        val group = routing.fetchLocations(listOf(regionUrl), listOf(mode), emptyList(), emptyList(), query)
            .toBlocking().single().first()
        component.tripGroupRepository().saveTripGroup("request", listOf(group)).await()
        return group
    }

    /** Runs the main looper until the condition holds (requests and reads run on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        // Gives up after 200 passes of about 20 ms without failing; a condition that never holds
        // shows up as a failed assertion afterwards.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) break
            Thread.sleep(20)
        }
    }

    private fun rowsOf(viewModel: TripSegmentsViewModel): List<SegmentDetailsViewModel> {
        idleUntil { viewModel.segments.get()!!.isNotEmpty() }
        // Only SegmentDetailsViewModel items count as segment rows; any other item in the list is
        // dropped.
        return viewModel.segments.get()!!.filterIsInstance<SegmentDetailsViewModel>()
    }

    @Test
    fun aRoutedTripsSegmentsAreListedWithTheirTimes() {
        val group = routedGroup()
        val viewModel = component.tripSegmentsViewModel()
        val errors = ArrayList<Throwable>()
        // Subscribed before loading, so a booking error raised during the load is still collected.
        viewModel.bookingErrors().subscribe { errors.add(it) }
        viewModel.loadTripGroup(group.uuid(), null)

        val rows = rowsOf(viewModel)
        assertEquals(emptyList<Throwable>(), errors)
        // The display trip's departure, walk, bus and arrival; all of them are shown in details.
        assertEquals(group.displayTrip.segments.map { it.id }, rows.map { it.segment.id })
        assertEquals(group.displayTrip.segments.map { it.startTimeInSecs to it.endTimeInSecs },
            rows.map { it.segment.startTimeInSecs to it.segment.endTimeInSecs })
        assertEquals("Take 370 to Coogee", rows.single { it.segment.serviceNumber == "370" }.segmentSubtitle.get())
        // The last row's segment is found at the last index, which holds only because every
        // segment of the display trip has a row.
        assertEquals(rows.size - 1, viewModel.indexOfSegment(rows.last().segment))
        assertEquals(group.uuid(), viewModel.tripGroup().uuid())
    }

    @Test
    fun anotherServicePickedForTheBusIsStoredAndShown() {
        // The loader finds the trip's region among the regions of the backend stand-in.
        val backend = BackendServer.start(0)
        try {
            // The override is written with commit rather than apply, so it is on disk before the
            // group is routed and the service changed.
            RuntimeEnvironment.getApplication().getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", backend.url()).commit()
            val group = routedGroup()
            val viewModel = component.tripSegmentsViewModel()
            viewModel.loadTripGroup(group.uuid(), null)
            val bus = rowsOf(viewModel).single { it.segment.serviceNumber == "370" }.segment
            // The replacement runs 900 seconds, fifteen minutes, after the bus at both its start
            // and its end.
            val later = TripService().apply {
                startTimeInSecs = bus.startTimeInSecs + 900
                endTimeInSecs = bus.endTimeInSecs + 900
            }

            // The wait below compares by identity, so it ends only once the view model publishes a
            // different list object.
            val shownBefore = viewModel.segments.get()
            viewModel.changeService(bus.id, later).await()
            idleUntil { viewModel.segments.get() !== shownBefore }
            val shown = rowsOf(viewModel).single { it.segment.id == bus.id }.segment
            assertEquals(later.startTimeInSecs to later.endTimeInSecs, shown.startTimeInSecs to shown.endTimeInSecs)
            // The group is read back from the repository to show that the change was stored, not
            // only shown.
            val stored = component.tripGroupRepository().getTripGroup(group.uuid()).toBlocking().single()
            assertEquals(later.startTimeInSecs, stored.displayTrip.segments.single { it.id == bus.id }.startTimeInSecs)
        } finally {
            backend.close()
        }
    }

    @Test
    fun aQuickBookingOptionIsChosenAndBooked() {
        val backend = BackendServer.start(0)
        try {
            // A taxi-mode query between the two coordinate pairs, routed by the BackendServer,
            // gives a trip with a bookable segment.
            val group = routedGroup(backend.url(), "ps_tax", mapOf("from" to "(-33.8657,151.2059)", "to" to "(-33.823,151.1947)"))
            // The trip id is the last path element of the save URL; the booking URL expected below
            // ends with it.
            val tripId = group.displayTrip.saveUrl.substringAfterLast('/')
            val viewModel = component.tripSegmentsViewModel()
            val booked = ArrayList<QuickBooking>()
            viewModel.quickBookings().subscribe { booked.add(it) }
            viewModel.loadTripGroup(group.uuid(), null)

            // The bookable row loads its options as soon as it is shown.
            val options = rowsOf(viewModel).mapNotNull { it.quickBookingViewModel.get() }.single()
            idleUntil { options.items.size == 2 }
            assertEquals(listOf("Standard", "Two passengers"), options.items.map { it.getTitle() })

            // Selecting page 1 picks the second option, which is why the booking URL carries
            // seats=2.
            options.pageChangeListener.onPageSelected(1)
            options.onConfirmClicked(null)
            assertEquals("the first tap asks to confirm", emptyList<QuickBooking>(), booked)
            // A second tap on the same option books; the booking arrives asynchronously, hence the
            // wait.
            options.onConfirmClicked(null)
            idleUntil { booked.isNotEmpty() }
            assertEquals(backend.url() + "booking/form/" + tripId + "?seats=2", booked.single().bookingURL())
        } finally {
            backend.close()
        }
    }

    @Test
    fun aConfirmTapOnOneOptionIsNotCarriedToTheOptionSwipedTo() {
        val backend = BackendServer.start(0)
        try {
            val group = routedGroup(backend.url(), "ps_tax", mapOf("from" to "(-33.8657,151.2059)", "to" to "(-33.823,151.1947)"))
            val viewModel = component.tripSegmentsViewModel()
            viewModel.loadTripGroup(group.uuid(), null)
            val options = rowsOf(viewModel).mapNotNull { it.quickBookingViewModel.get() }.single()
            idleUntil { options.items.size == 2 }

            // The first tap arms option 0. The swipe to option 1 must clear that, so the tap after
            // it only asks to confirm instead of booking.
            options.onConfirmClicked(null)
            options.pageChangeListener.onPageSelected(1)
            options.onConfirmClicked(null)
            assertEquals("the first tap on the other option asks to confirm",
                RuntimeEnvironment.getApplication().getString(R.string.confirm), options.subtitle.get())
        } finally {
            backend.close()
        }
    }
}
