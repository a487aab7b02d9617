/*
 * Shows the onboarding list of transport modes and turns each tap into a saved preference.
 * loadTransportModes fills items once the onboarding pager reaches the transport page. The init
 * block watches items and merges the tap streams of its entries. Each tap flips the item's
 * selected flag and persists it. Wheelchair and walk are kept as mutually exclusive choices.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.content.res.Resources
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.elrilin.android.tripkit.TripPreferences
import java.util.concurrent.TimeUnit
import rx.Observable
import elrilin.observables.asObservable
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.onboarding.HomeAndWorkFavoriteStore
import elrilin.tripgo.onboarding.LoadModes
import elrilin.tripgo.onboarding.ModeCountSource
import elrilin.tripgo.onboarding.OnboardingPosition
import elrilin.tripgo.repository.TransitModeRepository
import elrilin.tripgo.scheduling.SchedulerProvider

class OnboardingViewModel2(
  private val resources: Resources,
  private val getOnboardingTransportModes: LoadModes,
  private val currentPagePositionRepository: ModeCountSource,
  private val schedulerFactory: SchedulerProvider,
  private val getPagePositions: PagePositionSource,
  private val errorLogger: ErrorListener,
  private val isModeIncludedInTripsRepository: TransitModeRepository,
  private val onboardingUserBehaviorsRepository: HomeAndWorkFavoriteStore,
  private val tripPreferences: TripPreferences)
  : AutoClearer() {

  val items: ObservableList<TransportModeItem> = ObservableArrayList()

  init {
    // Null or empty list emissions are dropped, so the clear() in loadTransportModes does not
    // build an empty merge; each non-empty list becomes a merged stream of its items' taps.
    val subscription = items.asObservable()
      .filter { it != null && it.isNotEmpty() }
      .map { it.map { it.clickAction.observeTaps().map { _ -> it } } }
      .flatMap {
        Observable.merge(it)
      }
      .subscribe { item ->
        val id = item.mode.id
        // The flag is flipped first, so newState is the value after this tap.
        item.selected.set(!item.selected.get())
        val newState = item.selected.get()
        // The title holds the mode id (TransportModeItem sets it from mode.id), so it can be
        // matched against the literal ids here.
        when(item.title.get()) {

          "wa_whe" -> {
            // store whether the wheelchair mode is selected
            tripPreferences.setWheelchairPreferred(newState)

            // keep 'walk' opposite to 'wheelchair'
            val walkMode = items.firstOrNull { it.title.get() == "wa_wal" }!!
            // Setting walk's flag directly does not pass through its tap stream, so this branch
            // does not run again.
            walkMode.selected.set(!newState)
            isModeIncludedInTripsRepository.setTransitModeIncluded("wa_wal", !newState).subscribe()
          }
          "wa_wal" -> {
            // Walk can only be switched off when a wheelchair item exists to take its place;
            // otherwise the flip is undone.
            if (items.any { it.title.get() == "wa_whe" }) {
              isModeIncludedInTripsRepository.setTransitModeIncluded(id, newState).subscribe()
              // store whether the wheelchair mode is selected
              tripPreferences.setWheelchairPreferred(!newState)
              // keep 'wheelchair' opposite to 'walk'
              val wheeChairWalkMode = items.firstOrNull { it.title.get() == "wa_whe" }!!
              wheeChairWalkMode.selected.set(!newState)
            } else {
              // Reverts the earlier flip, so tapping walk alone leaves it as it was and persists
              // nothing.
              item.selected.set(!newState)
            }
          }
          else -> {
            isModeIncludedInTripsRepository.setTransitModeIncluded(id, newState).subscribe()
          }
        }
        // This runs after every tap, whichever branch was taken.
        onboardingUserBehaviorsRepository.saveWork(true).subscribe()
      }
    subscription.autoClear()
  }


  fun loadTransportModes() {
    // The mode list is emitted again on each page-count emission that maps to the Transports page;
    // other pages emit nothing.
    val subscription = getOnboardingTransportModes.loadModes()
      .flatMap { list ->
        currentPagePositionRepository.observeCount()
          .map { pageForPosition(it, getPagePositions) }
          .filter { it == OnboardingPosition.Transports }
          .map { list }
      }
      .flatMap {
        // Adds a 200 ms pause between reaching the page and filling the list.
        Observable.just(it)
          .delay(200, TimeUnit.MILLISECONDS)
          .defaultIfEmpty(emptyList())
      }
      .map { it.map { TransportModeItem(resources, it) } }
      .subscribeOn(schedulerFactory.io())
      .observeOn(schedulerFactory.mainThread())
      .subscribe(
        {
          // Replacing the contents in place on the main thread keeps the same ObservableList the
          // init block and bindings watch.
          items.clear()
          items.addAll(it)
        },
        errorLogger::onError
      )
    subscription.autoClear()
  }


}
