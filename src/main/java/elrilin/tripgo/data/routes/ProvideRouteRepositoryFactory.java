/*
 * Supplies an ExcludedStopsStore to the injector by calling the module's createRouteRepository,
 * which takes no inputs. create and the static provideRouteRepositoryFrom give the same path with
 * or without a factory instance.
 */
package elrilin.tripgo.data.routes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripgo.trips.ExcludedStopsStore;

public final class ProvideRouteRepositoryFactory implements Factory {
    private final RoutesModule module;

    public ProvideRouteRepositoryFactory(RoutesModule routesModule) {
        this.module = routesModule;
    }

    public ExcludedStopsStore provideRouteRepository() {
        return provideRouteRepositoryFrom(this.module);
    }

    public static ProvideRouteRepositoryFactory create(RoutesModule routesModule) {
        return new ProvideRouteRepositoryFactory(routesModule);
    }

    public static ExcludedStopsStore provideRouteRepositoryFrom(RoutesModule routesModule) {
        // A null store from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(routesModule.createRouteRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideRouteRepository();
    }
}
