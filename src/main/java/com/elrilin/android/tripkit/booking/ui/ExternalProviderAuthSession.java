/*
 * Recognises the provider's redirect by its code query parameter and turns it into the next
 * booking step through BookingService. isCallback is asked for each URL the sign-in page opens,
 * and authorize is called only for a URL that passed it.
 */
package com.elrilin.android.tripkit.booking.ui;

import android.net.Uri;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.InputForm;

import rx.Observable;

/**
 * Ends a sign-in with a provider: once the provider's page sends the user back with a code, the
 * code is posted to the form's action, and the backend answers with the form to book with.
 */
public class ExternalProviderAuthSession {
  private static final String CODE = "code";

  private final BookingService bookingService;

  public ExternalProviderAuthSession(BookingService bookingService) {
    this.bookingService = bookingService;
  }

  public static boolean isCallback(String url) {
    // The hierarchical check comes first because Uri.getQueryParameter throws on an opaque URI; a
    // code parameter that is present but empty still counts as a callback, since only a missing
    // one gives null.
    Uri uri = Uri.parse(url);
    return uri.isHierarchical() && uri.getQueryParameter(CODE) != null;
  }

  public Observable<BookingForm> authorize(BookingForm form, String callbackUrl) {
    String code = Uri.parse(callbackUrl).getQueryParameter(CODE);
    // The form must have an action, and its URL receives a single input named code with the value
    // taken from the callback.
    return bookingService.postBookingForm(form.getAction().getUrl(), InputForm.of(CODE, code));
  }
}
