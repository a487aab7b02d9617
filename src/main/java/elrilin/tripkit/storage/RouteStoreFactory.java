/*
 * Supplies a RouteCache for dependency injection by wrapping a RoutingStatusStore taken from the
 * injected provider.
 */
package elrilin.tripkit.storage;

import com.elrilin.routepersistence.RoutingStatusStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteStoreFactory implements Factory<RouteCache> {
    private final Provider<RoutingStatusStore> storeProvider;

    public RouteStoreFactory(Provider<RoutingStatusStore> storeProvided) {
        this.storeProvider = storeProvided;
    }

    @Override
    public RouteCache get() {
        // Every call builds a new RouteCache and asks the provider for a store again; nothing is
        // shared between calls.
        return new RouteCache(storeProvider.get());
    }

    public static RouteStoreFactory create(Provider<RoutingStatusStore> storeProvided) {
        return new RouteStoreFactory(storeProvided);
    }
}
