/*
 * Dagger factory for QuickBookingViewModel2. It keeps one provider for each of the view model's
 * six constructor dependencies, and on every get it resolves all of them and passes them in the
 * constructor's order: resources, quick-bookings API, account service, scheduler, error listener
 * and booking service. create is a static wrapper around the constructor, for callers that obtain
 * the factory without new.
 */
package com.ixtevik.android.tripplanner.quickbooking;

import android.content.res.Resources;

import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.QuickBookingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripkit.account.factory.Account;
import elrilin.tripgo.scheduling.SchedulerProvider;

public final class QuickBookingViewModelFactory implements Factory<QuickBookingViewModel2> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<QuickBookingsApi> quickBookingsApiProvider;
    private final Provider<Account> accountServiceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ErrorListener> errorListenerProvider;
    private final Provider<BookingService> bookingServiceProvider;

    public QuickBookingViewModelFactory(
            Provider<Resources> resourcesProvider,
            Provider<QuickBookingsApi> quickBookingsApiProvider,
            Provider<Account> accountServiceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<ErrorListener> errorListenerProvider,
            Provider<BookingService> bookingServiceProvider
    ) {
        this.resourcesProvider = resourcesProvider;
        this.quickBookingsApiProvider = quickBookingsApiProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorListenerProvider = errorListenerProvider;
        this.bookingServiceProvider = bookingServiceProvider;
    }

    /**
     * Each call builds a new view model. Because all six providers are resolved again on each
     * call, whether the dependencies are shared with other objects depends on how those providers
     * are scoped.
     */
    @Override
    public QuickBookingViewModel2 get() {
        return new QuickBookingViewModel2(
                resourcesProvider.get(),
                quickBookingsApiProvider.get(),
                accountServiceProvider.get(),
                schedulerProvider.get(),
                errorListenerProvider.get(),
                bookingServiceProvider.get()
        );
    }

    /**
     * Takes the same six providers in the same order as the constructor and hands them over
     * unchanged.
     */
    public static QuickBookingViewModelFactory create(
            Provider<Resources> resourcesProvider,
            Provider<QuickBookingsApi> quickBookingsApiProvider,
            Provider<Account> accountServiceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<ErrorListener> errorListenerProvider,
            Provider<BookingService> bookingServiceProvider
    ) {
        return new QuickBookingViewModelFactory(
                resourcesProvider,
                quickBookingsApiProvider,
                accountServiceProvider,
                schedulerProvider,
                errorListenerProvider,
                bookingServiceProvider
        );
    }
}
