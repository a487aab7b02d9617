/*
 * Dagger factory that builds TripRouteFetcher instances from three providers.
 */
package com.ixtevik.android.tripplanner.service;

import android.content.Context;

import com.elrilin.routepersistence.RouteStore;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class TripRouteFetcherFactory implements Factory<TripRouteFetcher> {

	private final Provider<Context> contextProvider;

	private final Provider<OkHttpClient> clientProvider;

	private final Provider<RouteStore> routePersistenceProvider;

	public TripRouteFetcherFactory(Provider<Context> contextProvider,
                                   Provider<okhttp3.OkHttpClient> clientProvider,
                                   Provider<RouteStore> routePersistenceProvider) {
		this.contextProvider = contextProvider;
		this.clientProvider = clientProvider;
		this.routePersistenceProvider = routePersistenceProvider;
	}

	@Override
	public TripRouteFetcher get() {
		return new TripRouteFetcher(contextProvider.get(),
                clientProvider.get(),
                routePersistenceProvider.get());
	}

	/**
	 * Static entry point that just wraps the given providers in a new factory.
	 */
	public static TripRouteFetcherFactory create(Provider<Context> contextProvider,
                                                 Provider<okhttp3.OkHttpClient> clientProvider,
                                                 Provider<RouteStore> routePersistenceProvider) {
		return new TripRouteFetcherFactory(contextProvider, clientProvider,
				routePersistenceProvider);
	}
}
