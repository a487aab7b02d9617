/*
 * Backs the personal data screen: it fills three rationale strings, mirrors three SettingsToggles
 * flags into bindable booleans and saves the user's changes back. It also turns a transport modes
 * tap into a Region pushed on openTransportModes. The region lookup first tries the last camera
 * region. If that single fails, it emits on refreshRelay, then waits for the next location given
 * to publishLocation and resolves a region for it through RegionService. Each subscription made
 * here is handed to autoClear.
 */
package com.ixtevik.android.tripplanner.personaldata

import android.content.res.Resources

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.jakewharton.rxrelay.PublishRelay
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.ixtevik.android.tripplanner.coreutils.getStringWithFixedFlavorName
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService

import rx.Single
import rx.schedulers.Schedulers

import elrilin.observables.observeBoolean
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.settings.LastCameraRegionProvider
import elrilin.tripgo.settings2.SettingsToggles

/**
 * Exposes the taps, screen events and personal data toggles of the personal data screen.
 */

class PersonalDataViewModel(resources: Resources,
                            private val regionService: RegionService,
                            private val myPersonalDataRepository: SettingsToggles,
                            private val eventTracker: EventTracker,
                            private val getLeastRecentlyUsedRegion: LastCameraRegionProvider) : AutoClearer() {

  val calendarInfoClicks = TapNotifier.create {}
  val helpClicks = TapNotifier.create {}
  val openTransportModesClicked = TapNotifier.create {}
  val screenLaunches = TapNotifier.create {}
  /**
   * Each launch tap is mapped to a new RequestBuilder that carries the fixed screen name.
   */
  val screenEvents = screenLaunches.observeTaps().map {
    RequestBuilder()
            .put("screenName", "MyPersonalDataActivity")
  }

  // Emits when no least recently used region is available, and the region whose transport modes should be opened
  val refreshRelay = PublishRelay.create<Unit>()
  val openTransportModes = PublishRelay.create<Region>()

  // Relays to view data that can be both observed and accessed
  val isTripProgressChecked = ObservableBoolean()
  val isTripSelectionsChecked = ObservableBoolean()
  val isAnalyticsChecked = ObservableBoolean()
  val calendarRationale = ObservableField<String>()
  val locationRationale = ObservableField<String>()
  val analyticsRationale = ObservableField<String>()
  /**
   * Read once at construction, so isTrackingEnabled keeps this value even if the tracker's state
   * later changes.
   */
  private val trackingEnabled = eventTracker.isEnabled()
  /**
   * A PublishRelay holds no value, so a location published before the fallback lookup subscribes
   * is not seen by it.
   */
  private val locationRelay = PublishRelay.create<Location>()

  val isTrackingEnabled: Boolean
    get() = trackingEnabled

  /**
   * Everything below starts when the view model is constructed, so the repository reads begin
   * right away.
   */
  init {
    // Rationale texts shown on the screen
    calendarRationale.set(resources.getStringWithFixedFlavorName(R.string.to_calculate_trips_between_calendar_events_coma_flavor_will_send_your_calendar_information_to_our_server_and_use_that_data_to_do_the_planning_for_you_dot_you_can_disable_each_calendar_individually_coma_where_you_don_apostt_want_to_share_this_data_dot))
    locationRationale.set(resources.getStringWithFixedFlavorName(R.string.if_you_have_granted_flavor_access_to_your_current_location_coma_contacts_coma_calendar_coma_and_more_coma_you_can_withdraw_access_to_that_data_by_going_to_the_settings_app_dot))
    analyticsRationale.set(resources.getStringWithFixedFlavorName(R.string.help_us_improve_flavor_by_allowing_us_to_collect_data_about_which_features_you_use_in_the_app_coma_and_how_often_dot))

    // Opens the transport modes of the least recently used region
    (openTransportModesClicked.observeTaps()
            .switchMap {
              // switchMap drops a lookup still in progress when a new tap arrives, so only the
              // latest tap's region reaches openTransportModes.
              fetchLeastRecentlyUsedRegion().toObservable()
            }
            .subscribe { openTransportModes.call(it) }).autoClear()

    // Relay analytics setting
    (myPersonalDataRepository
            .isLedEnabled()
            .subscribeOn(Schedulers.io())
            .subscribe { toggle ->
              isAnalyticsChecked.set(toggle)
              (isAnalyticsChecked.observeBoolean()
                      .skip(1)
                      .flatMapCompletable {
                        // Once the first value has been set from the repository, the first
                        // emission is skipped, and each later change of the checkbox is saved with
                        // setLedEnabled.
                        myPersonalDataRepository.setLedEnabled(it)
                      }.subscribe()).autoClear()
            }).autoClear()

    // Relay trip progress setting
    (myPersonalDataRepository
            .isSoundEnabled()
            .subscribeOn(Schedulers.io())
            .subscribe { toggle ->
              isTripProgressChecked.set(toggle)
              (isTripProgressChecked.observeBoolean()
                      .skip(1)
                      .flatMapCompletable {
                        // Same pattern as the analytics toggle: after the first emission, each
                        // change is written back with setSoundEnabled.
                        myPersonalDataRepository.setSoundEnabled(it)
                      }.subscribe()).autoClear()
            }).autoClear()

    // Relay trip selections setting
    (myPersonalDataRepository
            .isVibrationEnabled()
            .subscribeOn(Schedulers.io())
            .subscribe { toggle ->
              isTripSelectionsChecked.set(toggle)
              (isTripSelectionsChecked.observeBoolean()
                      .skip(1)
                      .flatMapCompletable {
                        // Same pattern again, writing each later change with setVibrationEnabled.
                        myPersonalDataRepository.setVibrationEnabled(it)
                      }.subscribe()).autoClear()
            }).autoClear()
  }

  /**
   * Gets the least recently used region, falling back to the region of the next published location
   * @return the Region single
   */
  private fun fetchLeastRecentlyUsedRegion(): Single<Region> =
    getLeastRecentlyUsedRegion.observeLastCameraRegion()
            .toSingle()
            .onErrorResumeNext {
              // The refresh signal is sent before locationRelay is subscribed, so the screen can
              // ask for a location that this chain then takes as its first value.
              refreshRelay.call(Unit)
              // Only the first location counts. If RegionService completes without a region,
              // toSingle fails the returned single.
              locationRelay.asObservable()
                      .first()
                      .toSingle()
                      .flatMap { location ->
                        regionService.getRegionByLocation(location).first().toSingle()
                      }
            }

  /**
   * Published locations are only used while a fallback lookup is waiting on locationRelay.
   */
  fun publishLocation(location: Location) = locationRelay.call(location)
}
