/*
 * Injection helper that writes the given BookingConfirmationViewModel into the activity's
 * presenter field, replacing any earlier value.
 */
package com.ixtevik.android.tripplanner.activity;

import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;

/** Sets QrCodeViewerActivity's injected view model. */
public final class QrCodeViewerActivityInjector {
  public static void injectPresenter(QrCodeViewerActivity instance, BookingConfirmationViewModel presenter) {
    instance.presenter = presenter;
  }
}
