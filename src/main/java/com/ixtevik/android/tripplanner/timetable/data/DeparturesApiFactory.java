/*
 * Produces a DeparturesApi by delegating to TimetableApiModule.provideDeparturesApi with a Gson,
 * an OkHttpClient and a SchedulerProvider. The factory stores the module and three providers.
 * get() resolves each provider once per call, in that order, and routes the values through the
 * static provideDeparturesApi. Callers can also use that static method directly with ready-made
 * values.
 */
package com.ixtevik.android.tripplanner.timetable.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import elrilin.tripgo.scheduling.SchedulerProvider;

public final class DeparturesApiFactory implements Factory<DeparturesApi> {
    private final TimetableApiModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<SchedulerProvider> tripGoProvider;

    public DeparturesApiFactory(TimetableApiModule module, Provider<Gson> gsonProvider,
                              Provider<OkHttpClient> clientProvider,
                              Provider<SchedulerProvider> tripGoProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.tripGoProvider = tripGoProvider;
    }

    @Override
    public DeparturesApi get() {
        // Each call returns whatever the module builds from freshly resolved dependencies; this
        // class keeps no previous result.
        return provideDeparturesApi(module, gsonProvider.get(), clientProvider.get(), tripGoProvider.get());
    }

    public static DeparturesApiFactory create(TimetableApiModule module, Provider<Gson> gsonProvider,
                                                 Provider<OkHttpClient> clientProvider,
                                                 Provider<SchedulerProvider> tripGoProvider) {
        return new DeparturesApiFactory(module, gsonProvider, clientProvider, tripGoProvider);
    }

    public static DeparturesApi provideDeparturesApi(TimetableApiModule module, Gson gson, OkHttpClient client,
                                                    SchedulerProvider schedulerProvider) {
        // The module's result is checked for null; a null return throws NullPointerException with
        // the message below rather than handing a null API to callers.
        return Preconditions.checkNotNull(module.provideDeparturesApi(gson, client, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
