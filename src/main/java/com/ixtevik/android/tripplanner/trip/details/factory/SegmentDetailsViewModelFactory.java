/*
 * Builds a new SegmentDetailsViewModel each time get is called, as a Dagger factory. Most
 * dependencies are taken from their providers when each view model is built. The three child view
 * model providers are passed through unresolved, so the view model can create those children on
 * demand. The static create method wraps the constructor with the same providers.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;

import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2;
import com.ixtevik.android.tripplanner.view.DrawableStrategyProvider;
import com.elrilin.android.tripkit.TripPreferences;
import com.squareup.otto.Bus;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.tripgo.trips.ExcludedStopsStore;
import elrilin.tripgo.trips.SegmentCameraPositions;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast.
 */
public final class SegmentDetailsViewModelFactory implements Factory {
    /**
     * All twelve providers are stored unresolved; nothing is fetched until a view model is built.
     */
    private final Provider<Context> contextProvider;

    private final Provider<QuickBookingViewModel2> quickBookingVmProvider;

    private final Provider<QuickBookingViewModel> confirmationVmProvider;

    private final Provider<VehicleViewModel> routeVmProvider;

    private final Provider<RealtimeTextFormatter> textFormatterProvider;

    private final Provider<ExcludedStopsStore> stopPreferencesProvider;

    private final Provider<SegmentCameraPositions> segmentStoreProvider;

    private final Provider<TripPreferences> bookingConfigProvider;

    /**
     * Its bus becomes the view model's injected event bus, used for SegmentSelected; the timetable
     * and alert bus still comes from setBus.
     */
    private final Provider<Bus> busProvider;

    private final Provider<DrawableStrategyProvider> iconSourceProvider;

    /**
     * Supplies the SegmentActionProvider that the view model stores as its label provider.
     */
    private final Provider<SegmentActionProvider> segmentPaddingProvider;

    private final Provider<GoogleMapsNavigationIntent> intentFactoryProvider;

    public SegmentDetailsViewModelFactory(
            Provider<Context> contextProvider, Provider<QuickBookingViewModel2> quickBookingVmProvider, Provider<QuickBookingViewModel> confirmationVmProvider, Provider<VehicleViewModel> routeVmProvider, Provider<RealtimeTextFormatter> textFormatterProvider, Provider<ExcludedStopsStore> stopPreferencesProvider, Provider<SegmentCameraPositions> segmentStoreProvider, Provider<TripPreferences> bookingConfigProvider, Provider<Bus> busProvider, Provider<DrawableStrategyProvider> iconSourceProvider, Provider<SegmentActionProvider> segmentPaddingProvider, Provider<GoogleMapsNavigationIntent> intentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.quickBookingVmProvider = quickBookingVmProvider;
        this.confirmationVmProvider = confirmationVmProvider;
        this.routeVmProvider = routeVmProvider;
        this.textFormatterProvider = textFormatterProvider;
        this.stopPreferencesProvider = stopPreferencesProvider;
        this.segmentStoreProvider = segmentStoreProvider;
        this.bookingConfigProvider = bookingConfigProvider;
        this.busProvider = busProvider;
        this.iconSourceProvider = iconSourceProvider;
        this.segmentPaddingProvider = segmentPaddingProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public Object get() {
        // Delegates to newSegmentDetailsViewModel, so each call yields a separate instance.
        return newSegmentDetailsViewModel();
    }

    public SegmentDetailsViewModel newSegmentDetailsViewModel() {
        // Arguments follow the constructor order; the three view model providers are passed
        // unresolved, while every other provider is resolved once here.
        return new SegmentDetailsViewModel(
                contextProvider.get(), quickBookingVmProvider, confirmationVmProvider, routeVmProvider, textFormatterProvider.get(), stopPreferencesProvider.get(), segmentStoreProvider.get(), bookingConfigProvider.get(), busProvider.get(), iconSourceProvider.get(), segmentPaddingProvider.get(), intentFactoryProvider.get());
    }

    public static SegmentDetailsViewModelFactory create(
            Provider<Context> contextProvider, Provider<QuickBookingViewModel2> quickBookingVmProvider, Provider<QuickBookingViewModel> confirmationVmProvider, Provider<VehicleViewModel> routeVmProvider, Provider<RealtimeTextFormatter> textFormatterProvider, Provider<ExcludedStopsStore> stopPreferencesProvider, Provider<SegmentCameraPositions> segmentStoreProvider, Provider<TripPreferences> bookingConfigProvider, Provider<Bus> busProvider, Provider<DrawableStrategyProvider> iconSourceProvider, Provider<SegmentActionProvider> segmentPaddingProvider, Provider<GoogleMapsNavigationIntent> intentFactoryProvider) {
        // Creates a factory with the same providers in the same order.
        return new SegmentDetailsViewModelFactory(contextProvider, quickBookingVmProvider, confirmationVmProvider, routeVmProvider, textFormatterProvider, stopPreferencesProvider, segmentStoreProvider, bookingConfigProvider, busProvider, iconSourceProvider, segmentPaddingProvider, intentFactoryProvider);
    }
}
