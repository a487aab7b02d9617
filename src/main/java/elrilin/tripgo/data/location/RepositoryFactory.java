/*
 * Supplies a LocationRepository for injection by passing the Location stream provider and a Clock
 * to LocationModule.createLocationTracker. A null result throws.
 */
package elrilin.tripgo.data.location;

import android.location.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.location.LocationRepository;
import elrilin.tripgo.w.Clock;

public final class RepositoryFactory implements Factory {
  /**
   * Not final, but assigned only in the constructor.
   */
  private LocationModule locationModule;
  private Provider<rx.Observable<Location>> locationObservableProvider;
  private Provider<Clock> clockProvider;

  public RepositoryFactory(LocationModule locationModule,
                           Provider<rx.Observable<Location>> locationObservableProvider, Provider<Clock> clockProvider) {
    this.locationModule = locationModule;
    this.locationObservableProvider = locationObservableProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    // Same value as provide(), returned as Object for the raw Factory interface.
    return provide();
  }

  public LocationRepository provide() {
    // The Clock is resolved here, but the Observable provider itself is passed on, so
    // createLocationTracker decides when, and how often, to fetch a stream.
    return provideRepository(locationModule, locationObservableProvider, clockProvider.get());
  }

  public static LocationRepository provideRepository(LocationModule instance,
                                                     Provider<rx.Observable<Location>> locationObservableProvider, Clock clock) {
    // A null tracker makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createLocationTracker(locationObservableProvider, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
