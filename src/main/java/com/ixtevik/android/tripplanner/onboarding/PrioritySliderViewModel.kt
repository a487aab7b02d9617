/*
 * Keeps five slider-backed priority values in step with the preferences repository and with each
 * other. Each sync method loads one stored preference into its field and then saves every later
 * change of that field back. Slider callbacks go through applyPriority, which lowers the other
 * four fields when the total passes 250. User-driven moves also record a home flag in the
 * behaviours store, and a reset tap puts all five back to 50.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.widget.SeekBar
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.PublishRelay
import elrilin.observables.observeInt
import elrilin.tripgo.onboarding.HomeAndWorkFavoriteStore
import elrilin.tripgo.settings.PreferencesRepository
import elrilin.tripgo.settings.TripPreference

class PrioritySliderViewModel(
    private val prioritiesRepository: PreferencesRepository,
    private val onboardingUserBehaviorsRepository: HomeAndWorkFavoriteStore
) {
    private object DefaultValueSupplier: () -> Unit {
        override fun invoke(): Unit = doNothing()

        private fun doNothing() {}
    }

    /**
     * Fires once per user-driven slider change; init turns each emission into saveHome(true).
     */
    private val userChangeRelay = PublishRelay.create<Unit>()

    /**
     * Five fields at defaultPriority 50 add up to exactly this budget, so a reset leaves no
     * excess.
     */
    private val totalBudget = 250
    private val defaultPriority = 50

    val priorityOne = ObservableInt()
    val priorityTwo = ObservableInt()
    val priorityThree = ObservableInt()
    val priorityFour = ObservableInt()
    val priorityFive = ObservableInt()
    val budgetResetTrigger = TapNotifier.create(DefaultValueSupplier)

    private val allPriorities = setOf(priorityOne, priorityTwo, priorityThree, priorityFour, priorityFive)

    /**
     * The save subscription is created inside the observeBudget handler, so it starts only after
     * the stored value has been written into the field; each further emission from observeBudget
     * adds another save subscription.
     */
    fun syncPriorityOne() {
        prioritiesRepository.observeBudget()
                .subscribe { currentBudget ->
                    priorityOne.set(currentBudget.value)

                    priorityOne.observeInt()
                            .subscribe { prioritiesRepository.saveBudget(TripPreference.Budget(it)).subscribe() }
                }
    }

    /**
     * Same pattern as syncPriorityOne, here for the convenience preference held in priorityFour.
     */
    fun syncPriorityFour() {
        prioritiesRepository.observeConvenience()
                .subscribe { currentConvenience ->
                    priorityFour.set(currentConvenience.value)

                    priorityFour.observeInt()
                            .subscribe { prioritiesRepository.saveConvenience(TripPreference.Convenience(it)).subscribe() }
                }
    }

    /**
     * priorityTwo holds the time preference, priorityThree the environment and priorityFive the
     * exercise preference.
     */
    fun syncPriorityTwo() {
        prioritiesRepository.observeTime()
                .subscribe { currentMaxTime ->
                    priorityTwo.set(currentMaxTime.value)

                    priorityTwo.observeInt()
                            .subscribe { prioritiesRepository.saveTime(TripPreference.Time(it)).subscribe() }
                }
    }

    fun syncPriorityThree() {
        prioritiesRepository.observeEnvironment()
                .subscribe { currentEnvironment ->
                    priorityThree.set(currentEnvironment.value)

                    priorityThree.observeInt()
                            .subscribe { prioritiesRepository.saveEnvironment(TripPreference.Environment(it)).subscribe() }
                }
    }

    fun syncPriorityFive() {
        prioritiesRepository.observeExercise()
                .subscribe { currentExerciseLevel ->
                    priorityFive.set(currentExerciseLevel.value)

                    priorityFive.observeInt()
                            .subscribe { prioritiesRepository.saveExercise(TripPreference.Exercise(it)).subscribe() }
                }
    }

    /**
     * Returns the excess over totalBudget, not the sum: all five at 60 give 300 − 250 = 50, and a
     * total of 250 or less gives zero or a negative number.
     */
    private fun totalPriorities(): Int {
        return (priorityOne.get() + priorityTwo.get() + priorityThree.get() + priorityFour.get() + priorityFive.get()) - totalBudget
    }

    init {
        // Sets the fields directly rather than through applyPriority, so no redistribution runs on
        // reset.
        budgetResetTrigger.observeTaps().subscribe {
            priorityOne.set(defaultPriority)
            priorityFour.set(defaultPriority)
            priorityThree.set(defaultPriority)
            priorityTwo.set(defaultPriority)
            priorityFive.set(defaultPriority)
        }

        userChangeRelay.subscribe { onboardingUserBehaviorsRepository.saveHome(true).subscribe() }
    }

    private fun applyPriority(priority: ObservableInt, value: Int, set: Set<ObservableInt>) {
        priority.set(value)
        val totalPriorities = totalPriorities()
        // Example: with the others at 50 and this one set to 100, the excess is 50 and the offset
        // is 50 / 4 = 12. The others drop to 38 and the total ends at 252, since integer division
        // rounds down.
        if (totalPriorities > 0) {
            // Spread the excess over the four other priorities
            val offset = totalPriorities / 4

            val filtered = set.filter { it != priority }

            for (prio in filtered) {
                // Values never go below zero, so a field near zero gives up less than offset and
                // the total can stay above totalBudget.
                prio.set(Math.max(prio.get() - offset, 0))
            }
        }
    }

    /**
     * Redistribution also runs for programmatic changes, but only fromUser changes reach
     * userChangeRelay.
     */
    fun onPriorityOneChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        applyPriority(priorityOne, progress, allPriorities)
        if (fromUser) userChangeRelay.call(Unit)
    }

    fun onPriorityFourChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        applyPriority(priorityFour, progress, allPriorities)
        if (fromUser) userChangeRelay.call(Unit)
    }

    fun onPriorityThreeChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        applyPriority(priorityThree, progress, allPriorities)
        if (fromUser) userChangeRelay.call(Unit)
    }

    fun onPriorityTwoChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        applyPriority(priorityTwo, progress, allPriorities)
        if (fromUser) userChangeRelay.call(Unit)
    }

    fun onPriorityFiveChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        applyPriority(priorityFive, progress, allPriorities)
        if (fromUser) userChangeRelay.call(Unit)
    }
}
