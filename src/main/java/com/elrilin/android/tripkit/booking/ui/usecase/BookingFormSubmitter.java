/*
 * Sends a form's current field values to the backend. FormRowItem writes typed text straight into
 * those fields, so whatever is on screen is what gets posted.
 */
package com.elrilin.android.tripkit.booking.ui.usecase;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.InputForm;

import rx.Observable;

/**
 * Posts the values of a filled-in form to its action; the answer is the next step.
 */
public class BookingFormSubmitter {
  private final BookingService bookingService;

  public BookingFormSubmitter(BookingService bookingService) {
    this.bookingService = bookingService;
  }

  public Observable<BookingForm> submit(BookingForm form) {
    // The form must have an action; BookingFormPresenter.onButtonClick returns early when it does
    // not.
    return bookingService.postBookingForm(form.getAction().getUrl(), InputForm.from(form.getFields()));
  }
}
