/*
 * Points the inherited web page state at the form's sign-in link, so it is hidden until loaded.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

import com.elrilin.android.tripkit.booking.BookingForm;

/**
 * The provider's sign-in page that a booking form links to.
 */
public class AuthPresenter extends ExternalWebPresenter {
  public void start(BookingForm form) {
    load(form.getAuthLink());
  }
}
