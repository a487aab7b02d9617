/*
 * Static setters that give a TimetableFragment eleven collaborators by direct assignment. They
 * cover snapshots, app indexing, regions, favourites, alerts, real-time view models, bug reports,
 * content queries, the timetable display, timetable loading and screen tracking.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.timetable.api.TimetableApi;
import com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.elrilin.android.tripkit.RegionService;

import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.alerts.AlertStore;
import elrilin.tripgo.onboarding2.ScreenTracker;
import elrilin.tripgo.factory.ReportBug;

/**
 * Each method only assigns a package-visible field, and method names do not match the fields. For
 * example, injectEventBusProvider sets screenshotProvider, injectDataLoader sets appIndexing,
 * injectScheduleHelper sets regionService, and injectMapHelper sets contentQueryHelper.
 */
public final class TimetableFragmentInjector {
  /**
   * The Provider itself is kept, so a MapSnapshotter is obtained only when the fragment asks for
   * one.
   */
  public static void injectEventBusProvider(TimetableFragment instance,
      javax.inject.Provider<MapSnapshotter> screenshotProvider) {
    instance.screenshotProvider = screenshotProvider;
  }

  public static void injectDataLoader(TimetableFragment instance, AppIndexing appIndexing) {
    instance.appIndexing = appIndexing;
  }

  public static void injectScheduleHelper(TimetableFragment instance, RegionService regionService) {
    instance.regionService = regionService;
  }

  /**
   * The FavoriteRepository is stored in favouriteManager.
   */
  public static void injectFavouriteStore(TimetableFragment instance,
      FavoriteRepository favoriteStore) {
    instance.favouriteManager = favoriteStore;
  }

  /**
   * Named for settings, but it takes an AlertStore and stores it in alertService.
   */
  public static void injectSettings(TimetableFragment instance, AlertStore alertPref) {
    instance.alertService = alertPref;
  }

  /**
   * Named for a stop repository, but it takes a RealTimeViewModelFactory.
   */
  public static void injectStopRepository(TimetableFragment instance,
      RealTimeViewModelFactory realTimeViewModelFactory) {
    instance.realTimeViewModelFactory = realTimeViewModelFactory;
  }

  /**
   * The ReportBug helper is stored in shareHelper.
   */
  public static void injectNavigator(TimetableFragment instance, ReportBug navigator) {
    instance.shareHelper = navigator;
  }

  public static void injectMapHelper(TimetableFragment instance, ContentQueryHelper contentQueryHelper) {
    instance.contentQueryHelper = contentQueryHelper;
  }

  /**
   * The TimetableDisplay is stored in the field viewModel.
   */
  public static void injectTimetableDisplay(TimetableFragment instance, TimetableDisplay timetableViewModel) {
    instance.viewModel = timetableViewModel;
  }

  /**
   * Named for a trip repository, but it takes a TimetableApi and stores it in timetableLoader.
   */
  public static void injectTripRepository(TimetableFragment instance, TimetableApi tripRepository) {
    instance.timetableLoader = tripRepository;
  }

  public static void injectAnalyticsTracker(TimetableFragment instance,
      ScreenTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
