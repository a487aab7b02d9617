/*
 * Holds the bindable state of one transport mode row. Pushing a TransportMode into modeRelay fills
 * the id, icon, title and minimizable fields. It also switches two repository observations that
 * set minimized and includedInTrips on the main thread. Taps on includeToggleTrigger write the
 * flipped included-in-trips value to the repository, but only for minimizable modes. dispose ends
 * the subscriptions held in the composite; the field-setting subscription on modeRelay is not
 * among them.
 */
package com.ixtevik.android.tripplanner.transport

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.BehaviorRelay
import com.elrilin.android.common.model.TransportMode
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import elrilin.tripgo.onboarding.isWalking
import elrilin.tripgo.repository.TransitModeLocalSource
import elrilin.tripgo.repository.TransitModeRepository

open class TransportModeViewModel(
    private val isModeMinimizedRepository: TransitModeLocalSource,
    private val isModeIncludedInTripsRepository: TransitModeRepository
) {
  /**
   * BehaviorRelay replays the latest mode to new subscribers, so the init subscriptions see a mode
   * whether it was pushed before or after they subscribed.
   */
  val modeRelay = BehaviorRelay.create<TransportMode>()

  val modeId = ObservableField<String>()
  val modeIconId = ObservableField<String>()
  val modeTitle = ObservableField<String>()

  val minimized = ObservableBoolean()
  val includedInTrips = ObservableBoolean()
  val minimizable = ObservableBoolean()

  val includeToggleTrigger: com.ixtevik.android.tripplanner.util.TapNotifier<TransportModeViewModel> =
      TapNotifier.create { this }
  val detailsTrigger: com.ixtevik.android.tripplanner.util.TapNotifier<TransportModeViewModel> =
      TapNotifier.create { this }

  private val subscriptions = CompositeSubscription()

  init {
    modeRelay.subscribe { mode ->
      modeId.set(mode.id)
      modeIconId.set(mode.iconId)
      modeTitle.set(mode.title)
      // Walking modes are not minimizable, and the tap filter below therefore ignores toggles for
      // them.
      minimizable.set(!mode.isWalking)
    }

    subscriptions.addAll(
        // When the mode id of this VM changes, start listening for associated changes to
        // the minimized flag.
        modeRelay
            .switchMap { isModeMinimizedRepository.observeTransitModeIncluded(it.id).toObservable() }
            // Repeat whenever the repository reports a change.
            .repeatWhen { isModeMinimizedRepository.getTransitModeIds() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { minimized.set(it) },

        // Similarly for included mode.
        modeRelay
            .switchMap { isModeIncludedInTripsRepository.observeTransitModeIncluded(it.id).toObservable() }
            .repeatWhen { isModeIncludedInTripsRepository.getTransitModeIds() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { includedInTrips.set(it) },

        // On taps, toggle whether a minimizable mode is included in trips
        includeToggleTrigger.observeTaps()
            .filter { minimizable.get() }
            .map { !includedInTrips.get() }
            .subscribe {
              // modeId!! requires a mode to have been pushed first. The returned write is
              // subscribed only to start it, and its result is not observed.
              isModeIncludedInTripsRepository.setTransitModeIncluded(modeId.get()!!, it).subscribe()
            }
    )
  }

  fun dispose() {
    subscriptions.unsubscribe()
  }
}
