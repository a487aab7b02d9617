/*
 * Static setters that give a SegmentTimetableFragment seven collaborators: timetable data, an Otto
 * bus, a MapSnapshotter provider, a ReportBug helper, an error listener, a TimetableAdapter and a
 * SegmentTimetablePresenter.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.ixtevik.android.tripplanner.adapter.TimetableAdapter;
import com.ixtevik.android.tripplanner.database.TimetableData;

import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

/**
 * Each method only assigns a package-visible field. Names do not always match: injectDateFormatter
 * sets timetableAdapter, injectSegmentHelper sets presenter, and injectNavigator sets shareHelper.
 */
public final class SegmentTimetableFragmentInjector {
  public static void injectTimetableData(SegmentTimetableFragment instance, TimetableData timetableData) {
    instance.timetableData = timetableData;
  }

  /**
   * The bus parameter is named otto and is stored in the field bus.
   */
  public static void injectBus(SegmentTimetableFragment instance, com.squareup.otto.Bus otto) {
    instance.bus = otto;
  }

  /**
   * The Provider itself is stored in screenshotProvider, so a MapSnapshotter is obtained only when
   * the fragment calls get() on it.
   */
  public static void injectMapSnapshotter(SegmentTimetableFragment instance,
      javax.inject.Provider<MapSnapshotter> mapSnapshotter) {
    instance.screenshotProvider = mapSnapshotter;
  }

  public static void injectNavigator(SegmentTimetableFragment instance, ReportBug navigator) {
    instance.shareHelper = navigator;
  }

  /**
   * The ErrorListener is stored in errorHandler.
   */
  public static void injectErrorReporter(SegmentTimetableFragment instance,
      ErrorListener errorReporter) {
    instance.errorHandler = errorReporter;
  }

  public static void injectDateFormatter(SegmentTimetableFragment instance,
      TimetableAdapter adapter) {
    instance.timetableAdapter = adapter;
  }

  public static void injectSegmentHelper(SegmentTimetableFragment instance,
      SegmentTimetablePresenter presenter) {
    instance.presenter = presenter;
  }
}
