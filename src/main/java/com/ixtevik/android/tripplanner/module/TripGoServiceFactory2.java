/*
 * Supplies a TripGoService built by AppModule.provideBugReport from a ReportBugProvider. Like
 * TripGoRepositoryFactory, get() resolves the single input from provider and hands it to the
 * static overload, calling the module anew each time.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.factory.ReportBugProvider;
import elrilin.tripgo.feedback.TripGoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripGoServiceFactory2 implements Factory<TripGoService> {
  private final AppModule appModule;
  private final Provider<ReportBugProvider> provider;

  public TripGoServiceFactory2(AppModule appModule, Provider<ReportBugProvider> provider) {

    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public TripGoService get() {
    return provideTripGoService();
  }

  public TripGoService provideTripGoService() {
    return provideTripGoService(appModule, provider.get());
  }

  public static TripGoServiceFactory2 create(AppModule appModule, Provider<ReportBugProvider> provider) {
    return new TripGoServiceFactory2(appModule, provider);
  }

  public static TripGoService provideTripGoService(AppModule appModule, ReportBugProvider reportBugProvider) {
    // NullPointerException if provideBugReport returns null, so injection sites never receive a
    // null service.
    return Preconditions.checkNotNull(appModule.provideBugReport(reportBugProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
