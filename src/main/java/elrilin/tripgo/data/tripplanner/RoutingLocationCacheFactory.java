/*
 * Dagger factory that builds a RoutingLocationPrefs from a Gson and a SharedPreferences. Each get
 * call goes to newInstance, which pulls both dependencies from their providers at that moment and
 * constructs a new object, so nothing is cached here.
 */
package elrilin.tripgo.data.tripplanner;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutingLocationCacheFactory implements Factory<RoutingLocationPrefs> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RoutingLocationCacheFactory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RoutingLocationPrefs get() {
    return newInstance();
  }

  public RoutingLocationPrefs newInstance() {
    return new RoutingLocationPrefs(gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static RoutingLocationCacheFactory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RoutingLocationCacheFactory(gsonProvider, sharedPreferencesProvider);
  }
}
