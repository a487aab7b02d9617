/*
 * Factory that builds a new BookingConfirmationViewModel from resources, a time supplier and a
 * purchase validator.
 */
package com.ixtevik.android.tripplanner.mapsupport;

import android.content.res.Resources;

import com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator;
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingConfirmationViewModelFactory implements Factory<BookingConfirmationViewModel> {
  private Provider<Resources> appResourcesProvider;

  private Provider<CurrentTimeSupplier> tripGoProvider;

  private Provider<BookingPurchaseValidator> bookingsProvider;

  /**
   * Pulls each dependency from its provider on every call, so each call returns a fresh view
   * model.
   */
  @Override
  public BookingConfirmationViewModel get() {
    return newInstance(appResourcesProvider.get(), tripGoProvider.get(), bookingsProvider.get());
  }

  /**
   * Static path for callers that already hold the dependencies; it reaches the package-private
   * constructor.
   */
  public static BookingConfirmationViewModel newInstance(Resources appResources,
      CurrentTimeSupplier tripGo, BookingPurchaseValidator bookings) {
    return new BookingConfirmationViewModel(appResources, tripGo, bookings);
  }
}
