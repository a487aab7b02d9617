/*
 * Exercises the onboarding view models directly, with no activity, over the Robolectric
 * application's real preferences and favorites. Every Rx scheduler they use is made immediate,
 * both through a SchedulerProvider handed to them and through a hook on the io scheduler, so each
 * tap runs to its end before the next assertion. viewModel builds OnboardingViewModel3 with its
 * page store, home and work repositories, finish and navigation use cases and an event tracker
 * that records into tracked. The other tests build OnboardingViewModel for the home pick and
 * OnboardingViewModel2 for the transport modes.
 */
package com.ixtevik.android.tripplanner.onboarding

import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.elrilin.android.tripkit.TripPreferences
import elrilin.tripgo.data.modeprefs.ModeInclusionStore
import elrilin.tripgo.data.prefs.SelectedCityFactory
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.onboarding.GeoPointsToLoadModes
import elrilin.tripgo.onboarding.LoadModes
import elrilin.tripgo.onboarding.OnboardingTransportMode
import com.ixtevik.android.tripplanner.favorites.FavoritesOf
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import elrilin.tripgo.agenda.sources.FavoriteWorkProviderFactory
import elrilin.tripgo.agenda.sources.HomeRepositoryFactory
import elrilin.tripgo.data.onboarding.EventLogFactory
import elrilin.tripgo.data.prefs.OnboardingFinishedFactory
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider
import elrilin.tripgo.data.prefs.PrefsCurrentPageRepository
import elrilin.tripgo.data.prefs.UserBehaviorsFactory
import elrilin.tripgo.onboarding.BackNavigation
import elrilin.tripgo.onboarding.FinishOnboarding
import elrilin.tripgo.onboarding.ForwardNavigation
import elrilin.tripgo.onboarding.HasHomeOrWork
import elrilin.tripgo.onboarding.IsHomeOrWorkSupported
import elrilin.tripgo.onboarding.OnHomeOrWorkChanged
import elrilin.tripgo.onboarding.OnboardingCompletion
import elrilin.tripgo.onboarding.OnboardingPosition
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.onboarding2.OnboardingFlow
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripkit.geocoding.ReverseGeocoder
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import rx.observers.TestSubscriber
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/**
 * The onboarding steps' rules as their view models drive them: the page is stored, the
 * home-and-work step asks for a city while no home or work is set and saves a picked home with a
 * geocoded address, walk and wheelchair exclude each other, and back stops at the welcome page.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The onboarding preferences; the page store, the event log and the finish repository all read
     * and write them, so each step sees the writes of the others.
     */
    private val prefs = OnboardingPrefsProvider().getOnboardingPrefs(app)
    /**
     * One page store shared by every view model a test builds, which is how a second viewModel()
     * resumes where the first stopped.
     */
    private val pages = PrefsCurrentPageRepository(prefs)
    /**
     * Every event the tracker receives, in the order received.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Runs main-thread, io and computation work on the calling thread, so the view models answer
     * synchronously.
     */
    private val immediate = object : SchedulerProvider {
        override fun mainThread() = Schedulers.immediate()
        override fun io() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }

    /**
     * A favorite of type 2 with id home and nothing else set; it fills both the home and the work
     * slot at the start of each test.
     */
    private val nothing: Favorite = ImmutableFavorite.builder().setId("home").setOrder(0).setType(2).build()

    /**
     * The hook makes the io scheduler immediate for code that doesn't take the provider; reset
     * after each test undoes it, since the hook is global.
     */
    @Before
    fun immediateIo() = RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }

    @After
    fun reset() = RxJavaHooks.reset()

    private fun viewModel(): OnboardingViewModel3 {
        // Both slots hold the bare favorite, so HasHomeOrWork finds neither a home nor a work.
        val favorites = FavoritesOf(nothing, nothing)
        val home = HomeRepositoryFactory().createHomeRepository(favorites, app)
        val work = FavoriteWorkProviderFactory().create(favorites, app)
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked.add(event) }
            override fun isEnabled() = true
        }
        val enterTypes = EventLogFactory().create(prefs)
        val flow = OnboardingFlow(tracker, enterTypes)
        // One position source shared by the view model and PagePositionUseCase, so both map pages
        // to the same positions.
        val positions = DefaultPagePositionSource()
        return OnboardingViewModel3(
            pages,
            OnHomeOrWorkChanged(home, work),
            FinishOnboarding(OnboardingFinishedFactory().createOnboardingFinishedRepository(prefs),
                UserBehaviorsFactory().createUserBehaviorsRepository(app), home, work, enterTypes, tracker),
            OnboardingCompletion(home, work, flow),
            ForwardNavigation(pages),
            BackNavigation(pages),
            positions,
            flow,
            PagePositionUseCase(pages, IsHomeOrWorkSupported(home, work, RegionService(OkHttpClient(), Gson())),
                positions, HasHomeOrWork(home, work)),
            immediate)
    }

    @Test
    fun nextMovesOnFromWelcomeAndTheHomeAndWorkStepAsksForACityWithoutHomeOrWork() {
        val onboarding = viewModel()
        val cityRequests = TestSubscriber<Unit>()
        onboarding.cityPickerRequests.subscribe(cityRequests)

        // The first tap on welcome moves on to the home-and-work page and sets notWelcomeVisible.
        onboarding.skipCheckTrigger.notifyTap()
        assertEquals(OnboardingPosition.HomeAndWork, onboarding.observeCurrentPage().toBlocking().first())
        assertTrue(onboarding.notWelcomeVisible.get())

        // With neither favorite set, the second tap asks once for a city and the position stays at
        // 1.
        onboarding.skipCheckTrigger.notifyTap()
        assertEquals(1, cityRequests.valueCount)
        assertEquals(1, onboarding.observePagePosition().toBlocking().first())
        // A restarted onboarding resumes on the stored step.
        assertEquals(1, viewModel().observePagePosition().toBlocking().first())
    }

    @Test
    fun aHomePickedWithoutAnAddressIsSavedWithTheGeocodedOneAndThenOpensAsTheHome() {
        val favorites = FavoritesOf(nothing, nothing)
        val homes = HomeRepositoryFactory().createHomeRepository(favorites, app)
        val works = FavoriteWorkProviderFactory().create(favorites, app)
        val geocoder = object : ReverseGeocoder {
            // The geocoder answers the coordinates as text, so the saved address shows which point
            // was looked up: -33.5, 151.25 gives -33.5, 151.25 St.
            override fun reverseGeocode(latitude: Double, longitude: Double) = Observable.just("$latitude, $longitude St")
        }
        val homeAndWork = OnboardingViewModel(app.resources, homes, works, favorites, geocoder)
        val requests = TestSubscriber<Int>()
        homeAndWork.locationRequestStream.subscribe(requests)

        // With no home set, a home tap answers 1002 on the request stream, and the location is
        // delivered back under that same number.
        homeAndWork.homeClicks.notifyTap()
        requests.assertValue(1002)
        homeAndWork.deliverLocation(Location(-33.5, 151.25), 1002)

        // The location came without an address, so the stored home carries the geocoded one.
        assertEquals("-33.5, 151.25 St", favorites.home.location.address)
        val opened = TestSubscriber<Favorite>()
        // A fresh view model over the same favorites now finds a home, and its home tap emits the
        // saved favorite.
        val again = OnboardingViewModel(app.resources, homes, works, favorites, geocoder)
        again.favoriteStream.subscribe(opened)
        again.homeClicks.notifyTap()
        opened.assertValue(favorites.home)
    }

    @Test
    fun walkAndWheelchairExcludeEachOtherAndEveryModeTapIsStored() {
        val favorites = FavoritesOf(nothing, nothing)
        val home = HomeRepositoryFactory().createHomeRepository(favorites, app)
        val work = FavoriteWorkProviderFactory().create(favorites, app)
        // Inclusion lives in a private preferences file of its own, named included, so the test
        // can read the raw flags.
        val inclusion = ModeInclusionStore(app.getSharedPreferences("included", 0), app.resources)
        val trip = TripPreferences(app)
        val regions = RegionService(OkHttpClient(), Gson())
        val modes = OnboardingViewModel2(app.resources,
            LoadModes(trip, regions, inclusion, GeoPointsToLoadModes(home, work,
                SelectedCityFactory().createSelectedCityRepository(prefs))),
            pages, immediate, DefaultPagePositionSource(),
            object : ErrorListener {
                // Any error the view model reports is rethrown, so it fails the test at the tap
                // that caused it.
                override fun onError(error: Throwable) = throw error
                override fun onFatalError(error: Throwable) = throw error
            },
            inclusion, UserBehaviorsFactory().createUserBehaviorsRepository(app), trip)
        val walk = TransportModeItem(app.resources, OnboardingTransportMode("wa_wal", "Walk", 0, null, true))
        val wheelchair = TransportModeItem(app.resources, OnboardingTransportMode("wa_whe", "Wheelchair", 0, null, false))
        val bus = TransportModeItem(app.resources, OnboardingTransportMode("pt_pub_bus", "Bus", 0, null, false))
        // Only walk's item starts selected.
        walk.selected.set(true)
        // The items are put in directly rather than loaded from the region service.
        modes.items.addAll(listOf(walk, wheelchair, bus))

        // Selecting wheelchair deselects walk and sets the wheelchair preference; the bus tap only
        // flips its own inclusion.
        wheelchair.clickAction.notifyTap()
        bus.clickAction.notifyTap()

        assertTrue(wheelchair.selected.get())
        assertFalse(walk.selected.get())
        assertTrue(trip.isWheelchairPreferred)
        // The store reads walk as always included; the exclusion is kept for it all the same.
        assertFalse(app.getSharedPreferences("included", 0).getBoolean("wa_wal", true))
        // The bus tap reads back as included.
        assertTrue(inclusion.observeTransitModeIncluded("pt_pub_bus").toBlocking().value())
        // After the taps, the user behaviors repository answers true from observeWork.
        assertTrue(UserBehaviorsFactory().createUserBehaviorsRepository(app).observeWork().toBlocking().single())
    }

    @Test
    fun backPastWelcomeStepsBackAndOnWelcomeLeavesTheScreen() {
        // Page 2 is stored before the view model is built, so it starts past welcome.
        pages.setModeIncluded(2).await()
        val onboarding = viewModel()

        // isPastWelcome both answers and acts: past welcome it steps the stored page back by one,
        // 2 to 1, and answers true.
        assertTrue(onboarding.isPastWelcome())
        assertEquals(1, pages.observeModes().toBlocking().value())

        // On the welcome page, 0, it answers false and leaves the stored page at 0, so the screen
        // itself may close.
        pages.setModeIncluded(0).await()
        assertFalse(onboarding.isPastWelcome())
        assertEquals(0, pages.observeModes().toBlocking().value())
    }
}
