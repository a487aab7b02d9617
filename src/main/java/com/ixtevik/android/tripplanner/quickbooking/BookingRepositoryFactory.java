/*
 * Dagger factory that builds a QuickBookingViewModel from a BookingService and a
 * BookingPurchaseTracker. Both are resolved from their injected providers only when get is called,
 * and create is a static wrapper around the constructor.
 */
package com.ixtevik.android.tripplanner.quickbooking;

import com.elrilin.android.tripkit.booking.BookingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingRepositoryFactory implements Factory<QuickBookingViewModel> {
    private final Provider<BookingService> bookingServiceProvider;
    private final Provider<BookingPurchaseTracker> clientProvider;

    public BookingRepositoryFactory(
            Provider<BookingService> bookingServiceProvider,
            Provider<BookingPurchaseTracker> clientProvider
    ) {
        this.bookingServiceProvider = bookingServiceProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Both providers are called on every get, so whether the view model shares these dependencies
     * with other objects depends on how the providers are scoped.
     */
    @Override
    public QuickBookingViewModel get() {
        return new QuickBookingViewModel(
                this.bookingServiceProvider.get(),
                this.clientProvider.get()
        );
    }

    public static BookingRepositoryFactory create(
            Provider<BookingService> bookingServiceProvider,
            Provider<BookingPurchaseTracker> clientProvider
    ) {
        return new BookingRepositoryFactory(bookingServiceProvider, clientProvider);
    }
}
