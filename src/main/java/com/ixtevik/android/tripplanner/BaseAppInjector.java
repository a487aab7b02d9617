/*
 * Static setters that each assign one of BaseApp's package-private fields on a given instance,
 * which works because they share its package. They only assign, with no checks or copying, so a
 * null passed in ends up on the instance, and a field whose setter is never called stays null.
 * BaseApp's onCreate needs these fields in place before its startup steps run.
 */
package com.ixtevik.android.tripplanner;

import android.content.SharedPreferences;

import com.ixtevik.android.tripplanner.analytics.AnalyticsConfigurator;
import com.ixtevik.android.tripplanner.settings.BsbAnalyticsProperties;
import com.elrilin.android.tripkit.TripPreferences;

import dagger.Lazy;
import rx.functions.Func0;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.settings.ApiKeyRepository;
import elrilin.tripgo.settings.GeocoderPresenceCheck;
import elrilin.tripgo.factory.UserVoiceInitializer;
import elrilin.tripkit.account.data.UserAccountRepository;

public final class BaseAppInjector {
  /**
   * The Lazy wrapper defers creating the repository until buildApiKey calls get().
   */
  public static void setSettingsLazy(BaseApp instance,
      Lazy<ApiKeyRepository> settingsLazy) {
    instance.settingsLazy = settingsLazy;
  }

  public static void setTripKitConfigLoader(BaseApp instance,
      Func0<TripPreferences> tripKitConfigLoader) {
    instance.tripKitConfigLoader = tripKitConfigLoader;
  }

  /**
   * The nested supplier is handed unchanged to the TripKit configuration.
   */
  public static void setTokenSupplier(BaseApp instance,
      Func0<Func0<String>> tokenSupplier) {
    instance.tokenSupplier = tokenSupplier;
  }

  public static void setPreferences(BaseApp instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setAppSettings(BaseApp instance, BsbAnalyticsProperties appSettings) {
    instance.appSettings = appSettings;
  }

  /**
   * The repository is created only on the first get() in getAccountToken.
   */
  public static void setAccountLazy(BaseApp instance, Lazy<UserAccountRepository> accountLazy) {
    instance.accountLazy = accountLazy;
  }

  public static void setErrorReporter(BaseApp instance, ErrorListener errorReporter) {
    instance.errorReporter = errorReporter;
  }

  public static void setTripGoSettings(BaseApp instance, GeocoderPresenceCheck tripGoSettings) {
    instance.tripGoSettings = tripGoSettings;
  }

  public static void setAnalytics(BaseApp instance, AnalyticsConfigurator analytics) {
    instance.analytics = analytics;
  }

  public static void setBootstrapper(BaseApp instance, UserVoiceInitializer bootstrapper) {
    instance.bootstrapper = bootstrapper;
  }
}
