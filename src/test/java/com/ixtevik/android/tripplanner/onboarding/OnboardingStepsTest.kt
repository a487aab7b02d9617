package com.ixtevik.android.tripplanner.onboarding

import android.content.IntentFilter
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.FavoriteUpdateIntents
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
import rx.Single
import rx.observers.TestSubscriber
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/**
 * The onboarding steps as the activity's view model drives them: the page is stored, the
 * home-and-work step asks for a city while no home or work is set, and the last step stores the
 * finish and sends the user to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = OnboardingPrefsProvider().getOnboardingPrefs(app)
    private val pages = PrefsCurrentPageRepository(prefs)
    private val tracked = mutableListOf<AnalyticsEvent>()

    /** No home and no work saved yet. */
    private class NoFavorites : FavoriteRepository {
        private val none: Favorite = ImmutableFavorite.builder().setId("none").setOrder(0).setType(2).build()
        override fun observeFavorite(): Single<Favorite> = Single.just(none)
        override fun observeSelectedFavorite(): Single<Favorite> = Single.just(none)
        override fun getIntentFilter() = IntentFilter(FavoriteUpdateIntents.createUpdateIntent(emptyList()).action)
        override fun fetchFavorite(): Observable<Favorite> = TODO()
        override fun saveFavorite(favorite: Favorite): Observable<Favorite> = TODO()
        override fun createFavoriteFromLocation(location: Location): Observable<Favorite> = TODO()
        override fun createFavoriteFromStop(scheduledStop: ScheduledStop): Observable<Favorite> = TODO()
        override fun getFavoriteById(id: String): Observable<Favorite> = TODO()
        override fun deleteFavorite(favorite: Favorite): Observable<Favorite> = TODO()
        override fun deleteFavoriteById(id: String): Observable<Favorite> = TODO()
        override fun observeFavoriteSaved(): Single<Boolean> = TODO()
    }

    @Before
    fun immediateIo() = RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }

    @After
    fun reset() = RxJavaHooks.reset()

    private fun viewModel(): OnboardingViewModel3 {
        val favorites = NoFavorites()
        val home = HomeRepositoryFactory().createHomeRepository(favorites, app)
        val work = FavoriteWorkProviderFactory().create(favorites, app)
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked.add(event) }
            override fun isEnabled() = true
        }
        val enterTypes = EventLogFactory().create(prefs)
        val flow = OnboardingFlow(tracker, enterTypes)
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
            object : SchedulerProvider {
                override fun mainThread() = Schedulers.immediate()
                override fun io() = Schedulers.immediate()
                override fun computation() = Schedulers.immediate()
            })
    }

    @Test
    fun nextMovesOnFromWelcomeAndTheHomeAndWorkStepAsksForACityWithoutHomeOrWork() {
        val onboarding = viewModel()
        val cityRequests = TestSubscriber<Unit>()
        onboarding.cityPickerRequests.subscribe(cityRequests)

        onboarding.skipCheckTrigger.notifyTap()
        assertEquals(OnboardingPosition.HomeAndWork, onboarding.observeCurrentPage().toBlocking().first())
        assertTrue(onboarding.notWelcomeVisible.get())

        onboarding.skipCheckTrigger.notifyTap()
        assertEquals(1, cityRequests.valueCount)
        assertEquals(1, onboarding.observePagePosition().toBlocking().first())
        // A restarted onboarding resumes on the stored step.
        assertEquals(1, viewModel().observePagePosition().toBlocking().first())
    }

    @Test
    fun nextOnPrioritiesStoresTheFinishAndOpensTheMainScreen() {
        pages.setModeIncluded(3).await()
        val onboarding = viewModel()
        val main = TestSubscriber<Unit>()
        onboarding.goToMainScreen.subscribe(main)

        onboarding.skipCheckTrigger.notifyTap()

        assertEquals(1, main.valueCount)
        assertEquals(3, pages.observeModes().toBlocking().value())
        assertTrue(OnboardingFinishedFactory().createOnboardingFinishedRepository(prefs)
            .observeHomeSelection().toBlocking().first())
    }

    @Test
    fun backPastWelcomeStepsBackAndOnWelcomeLeavesTheScreen() {
        pages.setModeIncluded(2).await()
        val onboarding = viewModel()

        assertTrue(onboarding.isPastWelcome())
        assertEquals(1, pages.observeModes().toBlocking().value())

        pages.setModeIncluded(0).await()
        assertFalse(onboarding.isPastWelcome())
        assertEquals(0, pages.observeModes().toBlocking().value())
    }
}
