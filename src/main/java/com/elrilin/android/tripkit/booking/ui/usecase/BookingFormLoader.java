/*
 * Fetches a booking form from the backend by URL through BookingService; the scheduler is chosen
 * by the caller, and BookingFormPresenter moves results to the main thread.
 */
package com.elrilin.android.tripkit.booking.ui.usecase;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.BookingService;

import rx.Observable;

public class BookingFormLoader {
  private final BookingService bookingService;

  public BookingFormLoader(BookingService bookingService) {
    this.bookingService = bookingService;
  }

  public Observable<BookingForm> load(String url) {
    return bookingService.getBookingForm(url);
  }
}
