/*
 * Supplies a TripGroupRepository to the injector by handing a RouteDatabase, a Clock and a
 * ModeVisibilityChanges to the module's createRoutePersistence. The three inputs come from
 * separate providers. create builds the factory from the module and the providers, while the
 * static providePersistenceFrom runs the same module call with values already at hand.
 */
package elrilin.tripgo.data.routes;

import com.elrilin.routepersistence.RouteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.w.Clock;
import elrilin.tripgo.trips.ModeVisibilityChanges;
import elrilin.tripgo.trips.TripGroupRepository;

public final class ProvideRoutePersistenceFactory implements Factory {
    private final RoutesModule module;
    private final Provider<RouteDatabase> databaseProvider;
    private final Provider<Clock> apiProvider;
    private final Provider<ModeVisibilityChanges> cacheProvider;

    public ProvideRoutePersistenceFactory(RoutesModule routesModule, Provider<RouteDatabase> databaseProvider, Provider<Clock> apiProvider, Provider<ModeVisibilityChanges> cacheProvider) {
        this.module = routesModule;
        this.databaseProvider = databaseProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public TripGroupRepository providePersistence() {
        // Each of the three providers is queried on every call, in argument order: database first,
        // then clock, then visibility changes. The module therefore sees the values current at
        // that moment.
        return providePersistenceFrom(this.module, this.databaseProvider.get(), this.apiProvider.get(), this.cacheProvider.get());
    }

    public static ProvideRoutePersistenceFactory create(RoutesModule routesModule, Provider<RouteDatabase> databaseProvider, Provider<Clock> apiProvider, Provider<ModeVisibilityChanges> cacheProvider) {
        return new ProvideRoutePersistenceFactory(routesModule, databaseProvider, apiProvider, cacheProvider);
    }

    public static TripGroupRepository providePersistenceFrom(RoutesModule routesModule, RouteDatabase routeDatabase, Clock clock, ModeVisibilityChanges modeVisibilityChanges) {
        // A null repository from the module makes checkNotNull throw a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(routesModule.createRoutePersistence(routeDatabase, clock, modeVisibilityChanges), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return providePersistence();
    }
}
