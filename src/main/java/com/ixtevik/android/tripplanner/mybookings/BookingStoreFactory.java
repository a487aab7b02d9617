/*
 * Builds a BookedTripsViewModel for dependency injection by asking MyBookingsModule to create one
 * from a BookedTripsRepository that is pulled from its provider at call time. The instance path
 * and the static proxy path run the same null check, so a module method that returns null fails
 * with a NullPointerException instead of handing null to the caller.
 */
package com.ixtevik.android.tripplanner.mybookings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookingStoreFactory implements Factory {
  private final MyBookingsModule module;

  private final Provider<BookedTripsRepository> bookingRepositoryProvider;

  public BookingStoreFactory(
      MyBookingsModule module, Provider<BookedTripsRepository> bookingRepositoryProvider) {
    this.module = module;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Each call fetches the repository from the provider again and asks the module for a new view
   * model; nothing is cached here.
   */
  public BookedTripsViewModel provide() {
    return Preconditions.checkNotNull(module
                .createBookedTripsViewModel(
                    bookingRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  public static BookingStoreFactory create(
      MyBookingsModule module, Provider<BookedTripsRepository> bookingRepositoryProvider) {
    return new BookingStoreFactory(module, bookingRepositoryProvider);
  }

  public static BookedTripsViewModel proxyProvideBookingStore(
      MyBookingsModule instance, BookedTripsRepository bookingRepository) {
    return Preconditions.checkNotNull(
        instance.createBookedTripsViewModel(bookingRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
