/*
 * Supplies the objects the trip details screens use, each built fresh on every call from the
 * activity or the given dependencies. The methods are open, so a subclass can replace any of them.
 * The saved-URL service is a Retrofit interface that uses the given client and Gson, with the
 * Endpoints.ApiTripGo address as its base.
 */
package com.ixtevik.android.tripplanner.trip.details

import android.content.Context
import android.preference.PreferenceManager
import android.widget.TextView
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.adapter.AlertInfoWindowAdapter
import com.ixtevik.android.tripplanner.adapter.ArrowInfoWindowAdapter
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.feedback.SaveUrlFetcher
import com.ixtevik.android.tripplanner.fragment.TimeLabelRenderer
import com.ixtevik.android.tripplanner.tripresult.LocationPermissionChecker
import com.elrilin.android.tripgo.view.PanelHintAnimator
import elrilin.tripgo.trips.DisplayTripProvider
import elrilin.tripgo.trips.SegmentCameraPositions
import elrilin.tripgo.trips.SelectedTripGroupHolder
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripgo.trips.TripGroupSelectionStore
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

/**
 * What the trip details screens share, made for the activity that shows them.
 */
open class TripModule(private val activity: BaseActivity) {

  open fun provideLocationPermissionChecker() = LocationPermissionChecker(activity)

  open fun provideSegmentCameraPositions(displayTripProvider: DisplayTripProvider) = SegmentCameraPositions(displayTripProvider)

  /**
   * createWithScheduler(io) subscribes every call on the io scheduler, so callers need not choose
   * one; results still arrive on that scheduler until they observe on another.
   */
  open fun provideSaveUrlFetcher(client: OkHttpClient, gson: Gson): SaveUrlFetcher = Retrofit.Builder()
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
      .client(client)
      .baseUrl(Endpoints.ApiTripGo.url())
      .build()
      .create(SaveUrlFetcher::class.java)

  open fun provideArrowInfoWindowAdapter() = ArrowInfoWindowAdapter(activity.layoutInflater)

  open fun provideTripGroupSelectionStore() = TripGroupSelectionStore()

  open fun provideAlertInfoWindowAdapter() = AlertInfoWindowAdapter(activity.layoutInflater)

  open fun provideSelectedTripGroupHolder(tripGroupRepository: TripGroupRepository) = SelectedTripGroupHolder(tripGroupRepository)

  /** Time labels beside the map pins. */
  open fun provideTimeLabelRenderer() = TimeLabelRenderer(TextView(activity))

  /** The panel bounces a tenth of the screen height to hint that it slides. */
  open fun providePanelHintAnimator(context: Context) = PanelHintAnimator(
      PreferenceManager.getDefaultSharedPreferences(context), context.resources.displayMetrics.heightPixels / 10f)
}
