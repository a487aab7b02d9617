/*
 * Runs finishOnboarding against real preference-backed repositories for the finished flag, user
 * behaviours and the event log. Home, work and the tracker are object implementations defined in
 * the test. Tracking may happen off the test thread, so the test waits on a latch for two events
 * before checking them. The events go into a CopyOnWriteArrayList so that writes and the later
 * read do not race.
 */
package elrilin.tripgo.onboarding

import com.common.optional.None
import com.common.optional.Optional
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.data.onboarding.EventLogFactory
import elrilin.tripgo.data.prefs.PrefsOnboardingFinishedRepository
import elrilin.tripgo.data.prefs.UserBehaviorsFactory
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.onboarding2.OnboardingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import rx.Single
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Finishing onboarding marks it finished and reports how it ended and what the user set: modes
 * touched, priorities left alone, a home and no work.
 */
@RunWith(RobolectricTestRunner::class)
class FinishOnboardingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun finishingReportsTheEndAndWhichChoicesWereMade() {
        val events = CopyOnWriteArrayList<AnalyticsEvent>()
        // Counts down once per tracked event. Two events are expected: the onboarding action and
        // the filters report.
        val reported = CountDownLatch(2)
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) {
                events.add(event)
                reported.countDown()
            }
            override fun isEnabled() = true
        }
        // Only observeHome is used, and it gives a present Home. The other members throw
        // NotImplementedError if called.
        val homes = object : HomeRepository {
            override fun observeHome() = Observable.just(Home())
            override fun observeHomeOptional(): Single<Optional<Home>> = TODO()
            override fun observeSavedHome(): Observable<Home> = TODO()
            override fun observeHomeRefresh(): Observable<Unit> = TODO()
        }
        // Work is absent: the stream is empty and the optional is None.
        val works = object : FavoritesStore {
            override fun observeWork() = Observable.empty<FavoriteWork>()
            override fun observeWorkOptional(): Single<Optional<FavoriteWork>> = Single.just(None)
            override fun observeSavedWork(): Observable<FavoriteWork> = TODO()
            override fun onWorkChanged(): Observable<Unit> = TODO()
        }
        val prefs = context.getSharedPreferences("OnboardingPrefs", 0)
        val finished = PrefsOnboardingFinishedRepository(prefs)
        val behaviors = UserBehaviorsFactory().createUserBehaviorsRepository(context)
        val log = EventLogFactory().create(prefs)
        // A tap on a mode during onboarding saves this flag.
        behaviors.saveWork(true).await()
        // Marks Start as shown, so the reported action runs from Start to End.
        log.setShown(OnboardingEvent.Start, true).await()

        FinishOnboarding(finished, behaviors, homes, works, log, tracker).finishOnboarding()

        // Fails instead of hanging if the two events do not arrive within five seconds.
        assertTrue(reported.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(AnalyticsEvent.OnboardingAction(OnboardingEvent.Start, OnboardingEvent.End),
                AnalyticsEvent.FiltersChanged(true, false, true, false)), events)
        // After finishing, the flag read through observeHomeSelection is true.
        assertEquals(true, finished.observeHomeSelection().toBlocking().single())
    }
}
