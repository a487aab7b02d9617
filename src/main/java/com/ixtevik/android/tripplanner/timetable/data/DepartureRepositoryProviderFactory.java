/*
 * Exposes a TimetableApi that TimetableApiModule.bindTimetableApi builds from a
 * DepartureRepository. get() takes a repository from its provider and passes it, with the module,
 * to the static provideDepartureMapper, which can also be called directly without a factory
 * instance.
 */
package com.ixtevik.android.tripplanner.timetable.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.ixtevik.android.tripplanner.timetable.api.TimetableApi;

public final class DepartureRepositoryProviderFactory implements Factory<TimetableApi> {
    private final TimetableApiModule module;
    private final Provider<DepartureRepository> repositoryProvider;

    public DepartureRepositoryProviderFactory(TimetableApiModule module,
                                              Provider<DepartureRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TimetableApi get() {
        return provideDepartureMapper(module, repositoryProvider.get());
    }

    public static DepartureRepositoryProviderFactory create(TimetableApiModule module, Provider<DepartureRepository> repositoryProvider) {
        return new DepartureRepositoryProviderFactory(module, repositoryProvider);
    }

    public static TimetableApi provideDepartureMapper(TimetableApiModule module, DepartureRepository repository) {
        // A null from the module method throws NullPointerException here, so consumers of
        // TimetableApi never receive null.
        return Preconditions.checkNotNull(module.bindTimetableApi(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
