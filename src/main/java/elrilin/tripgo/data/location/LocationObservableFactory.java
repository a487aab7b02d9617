/*
 * Injection factory that turns a LocationClient into a stream of Location values through
 * LocationModule. get() and provide() resolve the client, the static provideLocationObservable
 * makes the module call and checks for null, and create() is a static way to build the factory.
 */
package elrilin.tripgo.data.location;

import android.location.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies rx.Observable<Location> from LocationModule.createLocationUpdates. The LocationClient is
 * fetched from its provider on every get(), so each injection may receive a separately built
 * stream.
 */
public final class LocationObservableFactory implements Factory {
  /**
   * Module instance whose createLocationUpdates builds the stream.
   */
  private final LocationModule locationModule;
  private final Provider<LocationClient> locationClientProvider;

  public LocationObservableFactory(LocationModule locationModule, Provider<LocationClient> locationClientProvider) {
    this.locationModule = locationModule;
    this.locationClientProvider = locationClientProvider;
  }

  @Override
  public Object get() {
    // Same value as provide(), returned as Object for the raw Factory interface.
    return provide();
  }

  public rx.Observable<Location> provide() {
    return provideLocationObservable(locationModule, locationClientProvider.get());
  }

  public static LocationObservableFactory create(LocationModule locationModule,
                                                 Provider<LocationClient> locationClientProvider) {
    // Only stores the provider; no client is requested until get() or provide().
    return new LocationObservableFactory(locationModule, locationClientProvider);
  }

  public static rx.Observable<Location> provideLocationObservable(LocationModule instance,
                                                           LocationClient locationClient) {
    // A null stream from createLocationUpdates throws NullPointerException with this message
    // rather than being injected.
    return Preconditions.checkNotNull(instance.createLocationUpdates(locationClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
