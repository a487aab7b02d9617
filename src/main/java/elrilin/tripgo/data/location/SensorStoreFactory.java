/*
 * Supplies a LocationAvailabilityChecker for injection by passing a Context from the provider to
 * LocationModule.createPermissionChecker on each call.
 */
package elrilin.tripgo.data.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.location.LocationAvailabilityChecker;

public final class SensorStoreFactory implements Factory {
  private LocationModule locationModule;
  private Provider<Context> contextProvider;

  public SensorStoreFactory(LocationModule locationModule, Provider<Context> contextProvider) {
    this.locationModule = locationModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public LocationAvailabilityChecker provide() {
    // The Context is fetched on every call, and no checker is cached.
    return provideSensorStore(locationModule, contextProvider.get());
  }

  public static LocationAvailabilityChecker provideSensorStore(LocationModule locationModule, Context context) {
    // A null from createPermissionChecker throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(locationModule.createPermissionChecker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
