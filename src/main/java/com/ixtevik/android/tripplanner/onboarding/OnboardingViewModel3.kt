/*
 * Drives the onboarding pager. Page positions from the count source are turned into
 * OnboardingPosition values, which feed the visibility flags, the page index and the tap-driven
 * navigation wired in init. A skip-check tap asks the skip use case for a state. That state either
 * finishes onboarding and signals the main screen, requests the city picker, or advances. A
 * refresh advances only on the home and work page. Navigation works by subscribing to the forward
 * and back use cases, and city picker requests are logged as events through the onboarding flow.
 */
package com.ixtevik.android.tripplanner.onboarding

import androidx.databinding.ObservableBoolean
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import elrilin.tripgo.onboarding.BackNavigation
import elrilin.tripgo.onboarding.CanNext
import elrilin.tripgo.onboarding.CannotNext
import elrilin.tripgo.onboarding.FinishOnboarding
import elrilin.tripgo.onboarding.FinishedState
import elrilin.tripgo.onboarding.ForwardNavigation
import elrilin.tripgo.onboarding.ModeCountSource
import elrilin.tripgo.onboarding.OnHomeOrWorkChanged
import elrilin.tripgo.onboarding.OnboardingCompletion
import elrilin.tripgo.onboarding.OnboardingPosition
import elrilin.tripgo.onboarding2.OnboardingEvent
import elrilin.tripgo.onboarding2.OnboardingFlow
import elrilin.tripgo.scheduling.SchedulerProvider

class OnboardingViewModel3(
    // Repository that tracks the current index
    private val currentPagePositionRepository: ModeCountSource,

    // Use cases
    private val homeOrWorkHasUpdated: OnHomeOrWorkChanged,
    private val finishOnboarding: FinishOnboarding,
    private val logOnboarding: OnboardingCompletion,
    private val moveForward: ForwardNavigation,
    private val moveBackward: BackNavigation,
    private val getPagePositions: PagePositionSource,
    private val logEventEnterIfNew: OnboardingFlow,
    private val shouldSkipNextSteps: PagePositionUseCase,

    // Misc
    private val schedulerFactory: SchedulerProvider
) {
    /**
     * Named predicates and suppliers, passed as method references to the Rx operators and to
     * TapNotifier.create below.
     */
    private object IsNotWelcomeFilter {
        fun isNotWelcome(t: OnboardingPosition): Boolean {
            return t != OnboardingPosition.Welcome
        }
    }

    private object IsPrioritiesFilter {
        fun isPriorities(t: OnboardingPosition): Boolean {
            return t == OnboardingPosition.Priorities
        }
    }

    private object IsHomeAndWorkFilter {
        fun isHomeAndWork(t: OnboardingPosition): Boolean {
            return t == OnboardingPosition.HomeAndWork
        }
    }

    private object UnitConsumer {
        fun consumeUnit(s: Unit) {}
    }

    private object InitialValueSupplier: () -> Unit {
        override fun invoke(): Unit = doNothing()

        private fun doNothing() {}
    }

    private object ResetValueSupplier: () -> Unit {
        override fun invoke(): Unit = doNothing()

        private fun doNothing() {}
    }

    val skipCheckTrigger = TapNotifier.create(InitialValueSupplier)
    val homeOrWorkTrigger = TapNotifier.create(ResetValueSupplier)

    val welcomeVisible = ObservableBoolean()
    val notWelcomeVisible = ObservableBoolean()

    val cityPickerRequests = PublishRelay.create<Unit>()
    val goToMainScreen = PublishRelay.create<Unit>()
    private val refreshTrigger = PublishRelay.create<Unit>()

    /**
     * Blocks the caller until the modes source yields one value. On any page other than Welcome it
     * also starts a back navigation and returns true; on Welcome it returns false without
     * navigating.
     */
    fun isPastWelcome(): Boolean {
        val b = currentPagePositionRepository.observeModes().map { pageForPosition(it, getPagePositions) }
                .map(IsNotWelcomeFilter::isNotWelcome)
                .doOnSuccess { if (it) moveBackward.goBack().subscribe() else {} }
                .toBlocking().value()
        return b as Boolean
    }

    /**
     * Runs the completion logging for each current page, and resubscribes to the whole chain each
     * time the home-or-work change source emits, so logging repeats after every change.
     */
    fun homeOrWorkUpdates(): Observable<Unit> = currentPageStream().flatMap { logOnboarding.completionFor(it).toObservable<Unit>() }.repeatWhen { homeOrWorkHasUpdated.onHomeOrWorkChanged() }

    /**
     * Emits one Unit per skip-check tap, but only once the current page is Priorities; each new
     * Priorities emission replaces the previous tap subscription.
     */
    fun moveForwardFromPriorities(): Observable<Unit> =
            currentPagePositionRepository.observeCount().map { pageForPosition(it, getPagePositions) }
                    .filter(IsPrioritiesFilter::isPriorities).switchMap { skipCheckTrigger.observeTaps() }
                    .map(UnitConsumer::consumeUnit)

    /**
     * These subscriptions are made once per instance; switchMap drops a pending skip check when a
     * newer tap arrives.
     */
    init {
        // Check on every skip-check tap whether the next steps can be skipped
        skipCheckTrigger.observeTaps()
                .switchMap { shouldSkipNextSteps.observePagePosition().toObservable() }
                .subscribeOn(schedulerFactory.mainThread()).subscribe {
            // FinishedState, and CanNext on Priorities, both end onboarding and signal the main
            // screen. CannotNext asks for the city picker, and the last subscription in this block
            // logs that request.
            when (it) {
                FinishedState -> { finishOnboarding.finishOnboarding(); goToMainScreen.call(Unit) }
                CannotNext -> cityPickerRequests.call(Unit)
                is CanNext -> when (it.currentPage) {
                    OnboardingPosition.Priorities -> {
                        finishOnboarding.finishOnboarding()
                        goToMainScreen.call(Unit)
                    }
                    else -> {
                        // Any other page passes totalPositions from the position source to
                        // advanceTo.
                        moveForward.advanceTo(getPagePositions.totalPositions).subscribe()
                    }
                }
            }
        }
        // On refresh, move forward when the home and work page is showing
        refreshTrigger.asObservable()
                .switchMap({
                    // Reads the current mode once per refresh; pages other than HomeAndWork are
                    // filtered out, so a refresh does nothing there.
                    currentPagePositionRepository.observeModes().toObservable()
                            .map { pageForPosition(it, getPagePositions) }
                            .filter(IsHomeAndWorkFilter::isHomeAndWork)
                })
                .subscribeOn(schedulerFactory.mainThread())
                .subscribe { moveForward.advanceTo(getPagePositions.totalPositions).subscribe() }
        // Move back when the home or work trigger fires
        homeOrWorkTrigger.observeTaps().flatMapCompletable { moveBackward.goBack() }.subscribe()
        // Log the city picker event for each city picker request
        cityPickerRequests.flatMap { logEventEnterIfNew.handleNext(OnboardingEvent.CityPicker).toObservable<Unit>() }.subscribe()
    }

    fun observeCurrentPage(): Observable<OnboardingPosition> =
        currentPagePositionRepository.observeCount().map { pageForPosition(it, getPagePositions) }
                .doOnNext { page ->
            // Only the welcome page shows the welcome state
            welcomeVisible.set(page == OnboardingPosition.Welcome)
            // For each page the two flags are always set to opposite values.
            notWelcomeVisible.set(page != OnboardingPosition.Welcome)
        }

    /**
     * Maps each page to its index; a null from toInt throws because of the !! operator.
     */
    fun observePagePosition(): Observable<Int> =
            currentPageStream().map { it.toInt(getPagePositions)!! }

    fun refresh() {
        refreshTrigger.call(Unit)
    }
    
    /**
     * Shared by homeOrWorkUpdates and observePagePosition, so both follow the same count source.
     */
    private fun currentPageStream(): Observable<OnboardingPosition> =
            currentPagePositionRepository.observeCount().map { pageForPosition(it, getPagePositions) }
}
