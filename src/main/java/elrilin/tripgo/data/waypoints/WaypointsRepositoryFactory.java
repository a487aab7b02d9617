/*
 * Supplies the WaypointRouter that WaypointsModule.createWaypointsRepository builds from Android
 * Resources, a Gson instance and a WaypointsApi. The three providers are read on every get() call
 * and handed straight to the static provide method, which a component can also call directly with
 * ready instances; create() is the static entry point for building this factory.
 */
package elrilin.tripgo.data.waypoints;

import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripgo.waypoint.WaypointRouter;

public final class WaypointsRepositoryFactory implements Factory<WaypointRouter> {
  private WaypointsModule module;

  private javax.inject.Provider<android.content.res.Resources> resourcesProvider;

  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private javax.inject.Provider<WaypointsApi> waypointsApiProvider;

  public WaypointsRepositoryFactory(WaypointsModule module, javax.inject.Provider<android.content.res.Resources> resourcesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<WaypointsApi> waypointsApiProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
    this.waypointsApiProvider = waypointsApiProvider;
  }

  public static WaypointsRepositoryFactory create(WaypointsModule module, javax.inject.Provider<android.content.res.Resources> resourcesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<WaypointsApi> waypointsApiProvider) {
    return new WaypointsRepositoryFactory(module, resourcesProvider, gsonProvider, waypointsApiProvider);
  }

  /**
   * Providers are resolved in argument order: resources, then gson, then the API.
   */
  @Override
  public WaypointRouter get() {  return provideWaypointRepository(module, resourcesProvider.get(), gsonProvider.get(), waypointsApiProvider.get());
  }

  /**
   * A null return from the module fails here with a NullPointerException instead of reaching the
   * injection site.
   */
  public static WaypointRouter provideWaypointRepository(WaypointsModule module, Resources resources, Gson gson, WaypointsApi waypointsApi) {  return Preconditions.checkNotNull(module.createWaypointsRepository(resources, gson, waypointsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
