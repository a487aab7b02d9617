/*
 * Builds a ServiceItem by resolving eight dependencies and passing them to
 * TimetableModule.provideTimetableItemModel. They are a Context, view models for the vehicle,
 * wheelchair access and alerts, three text objects for service title, subtitle and real-time
 * status, and an ErrorListener. Providers are stored at construction and only called inside get(),
 * so each get() resolves all eight again and asks the module for a new result. The static proxy
 * takes the eight objects directly for callers that do not go through providers.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceSubTitleText;
import com.ixtevik.android.tripplanner.timetable.entry.RealtimeText;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceTitleText;
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.errors.ErrorListener;

public final class TimetableFactory implements Factory<ServiceItem> {
  private final TimetableModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VehicleViewModel> vehicleViewModelProvider;

  private final Provider<WheelchairViewModel> wheelchairViewModelProvider;

  private final Provider<AlertsViewModel> alertsViewModelProvider;

  /**
   * The provider names speak of header, departure and footer view models while their types are
   * ServiceTitleText, ServiceSubTitleText and RealtimeText; by type, header maps to title,
   * departure to subtitle and footer to real-time.
   */
  private final Provider<ServiceTitleText> timetableHeaderViewModelProvider;

  private final Provider<ServiceSubTitleText> timetableDepartureViewModelProvider;

  private final Provider<RealtimeText> timetableFooterViewModelProvider;

  private final Provider<ErrorListener> errorListenerProvider;

  /**
   * Arguments arrive in the module method's order, with the three text providers after the alerts
   * view model and the ErrorListener last; create and the proxy use the same order.
   */
  public TimetableFactory(TimetableModule module, Provider<Context> contextProvider, Provider<VehicleViewModel> vehicleViewModelProvider, Provider<WheelchairViewModel> wheelchairViewModelProvider, Provider<AlertsViewModel> alertsViewModelProvider, Provider<ServiceTitleText> timetableHeaderViewModelProvider, Provider<ServiceSubTitleText> timetableDepartureViewModelProvider, Provider<RealtimeText> timetableFooterViewModelProvider, Provider<ErrorListener> errorListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.vehicleViewModelProvider = vehicleViewModelProvider;
    this.wheelchairViewModelProvider = wheelchairViewModelProvider;
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.timetableHeaderViewModelProvider = timetableHeaderViewModelProvider;
    this.timetableDepartureViewModelProvider = timetableDepartureViewModelProvider;
    this.timetableFooterViewModelProvider = timetableFooterViewModelProvider;
    this.errorListenerProvider = errorListenerProvider;
  }

  @Override
  public ServiceItem get() {
    // Providers are called left to right, Context first and ErrorListener last; if one throws,
    // later providers and the module are not called, and a null ServiceItem throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimetableItemModel(contextProvider.get(), vehicleViewModelProvider.get(), wheelchairViewModelProvider.get(), alertsViewModelProvider.get(), timetableHeaderViewModelProvider.get(), timetableDepartureViewModelProvider.get(), timetableFooterViewModelProvider.get(), errorListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimetableFactory create(TimetableModule module, Provider<Context> contextProvider, Provider<VehicleViewModel> vehicleViewModelProvider, Provider<WheelchairViewModel> wheelchairViewModelProvider, Provider<AlertsViewModel> alertsViewModelProvider, Provider<ServiceTitleText> timetableHeaderViewModelProvider, Provider<ServiceSubTitleText> timetableDepartureViewModelProvider, Provider<RealtimeText> timetableFooterViewModelProvider, Provider<ErrorListener> errorListenerProvider) {
    return new TimetableFactory(module, contextProvider, vehicleViewModelProvider, wheelchairViewModelProvider, alertsViewModelProvider, timetableHeaderViewModelProvider, timetableDepartureViewModelProvider, timetableFooterViewModelProvider, errorListenerProvider);
  }

  /**
   * Direct path for callers holding all eight objects; no provider is involved, so nothing is
   * resolved at call time.
   */
  public static ServiceItem proxyProvideTimetableItemModel(TimetableModule instance, Context context, VehicleViewModel vehicleViewModel, WheelchairViewModel wheelchairViewModel, AlertsViewModel alertsViewModel, ServiceTitleText timetableHeaderViewModel, ServiceSubTitleText timetableDepartureViewModel, RealtimeText timetableFooterViewModel, ErrorListener errorListener) {
    return Preconditions.checkNotNull(
        instance.provideTimetableItemModel(context, vehicleViewModel, wheelchairViewModel, alertsViewModel, timetableHeaderViewModel, timetableDepartureViewModel, timetableFooterViewModel, errorListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
