/*
 * Makes a new RealTimeChoreographer from the RouteApi its provider returns, once per call. get()
 * delegates to provide(), and create() only constructs the factory.
 */
package com.ixtevik.android.tripplanner.realtime;

import dagger.internal.Factory;
import javax.inject.Provider;
import elrilin.tripgo.alerts.RouteApi;

public final class RouteStoreFactory implements Factory {
    private final Provider<RouteApi> routeApiProvider;

    public RouteStoreFactory(Provider<RouteApi> routeApiProvider) {
        this.routeApiProvider = routeApiProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public RealTimeChoreographer provide() {
        return new RealTimeChoreographer(routeApiProvider.get());
    }

    public static RouteStoreFactory create(Provider<RouteApi> routeApiProvider) {
        return new RouteStoreFactory(routeApiProvider);
    }
}
