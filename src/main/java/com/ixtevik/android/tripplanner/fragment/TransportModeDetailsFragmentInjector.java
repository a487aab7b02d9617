/*
 * Five static setters that fill TransportModeDetailsFragment's package-visible collaborator fields
 * by direct assignment, with no null check. The fragment reads these fields from onCreate onward.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

public final class TransportModeDetailsFragmentInjector {
  public static void injectErrorReporter(TransportModeDetailsFragment instance,
      ErrorListener errorReporter) {
    instance.errorReporter = errorReporter;
  }

  /**
   * The parameter is named transportModePresenter, but it is a TransportPreferences and is stored
   * in transportModePreferences.
   */
  public static void injectTransportPreferences(TransportModeDetailsFragment instance,
      TransportPreferences transportModePresenter) {
    instance.transportModePreferences = transportModePresenter;
  }

  /**
   * The TransitModeListViewModel is the value stored in the field transportModePresenter.
   */
  public static void injectTransportModePresenter(TransportModeDetailsFragment instance,
      TransitModeListViewModel transportModePresenter) {
    instance.transportModePresenter = transportModePresenter;
  }

  public static void injectBookingController(TransportModeDetailsFragment instance,
      BookingAuthViewModel bookingController) {
    instance.bookingController = bookingController;
  }

  /**
   * The ReportBug helper is stored in tripNavigator, which the fragment uses to send problem
   * reports.
   */
  public static void injectNavigator(TransportModeDetailsFragment instance,
      ReportBug navigator) {
    instance.tripNavigator = navigator;
  }
}
