/*
 * Supplies a LocationClient for injection: each provide() takes a Context from the provider and
 * passes it to LocationClientFactory.createLocationClient, throwing NullPointerException if that
 * returns null.
 */
package elrilin.tripgo.data.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationHolderFactory implements Factory {
  private final LocationClientFactory locationClientFactory;
  private final Provider<Context> contextProvider;

  public LocationHolderFactory(LocationClientFactory locationClientFactory, Provider<Context> contextProvider) {
    this.locationClientFactory = locationClientFactory;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Same value as provide(), returned as Object to fit the raw Factory interface.
    return provide();
  }

  public LocationClient provide() {
    // Nothing is cached, so every call fetches a Context and calls createLocationClient again.
    return provideLocationHolder(locationClientFactory, contextProvider.get());
  }

  public static LocationHolderFactory create(LocationClientFactory locationClientFactory,
                                             Provider<Context> contextProvider) {
    // Static equivalent of the constructor; the provider is stored, and it is not called until
    // get() or provide().
    return new LocationHolderFactory(locationClientFactory, contextProvider);
  }

  public static LocationClient provideLocationHolder(LocationClientFactory locationClientFactory,
                                                     Context context) {
    return Preconditions.checkNotNull(locationClientFactory.createLocationClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
