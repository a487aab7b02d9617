/*
 * Builds this package's EntryDepartureRepository, not the data package's DepartureRepository, from
 * a Context and a DepartureLocalStore. Each get() resolves both providers and constructs a new
 * repository; create() builds the factory from the two providers.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartureRepositoryFactory implements Factory<EntryDepartureRepository> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the local store that is passed as the repository's second argument.
     */
    private final Provider<DepartureLocalStore> repositoryProvider;

    public DepartureRepositoryFactory(Provider<Context> contextProvider,
                                         Provider<DepartureLocalStore> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EntryDepartureRepository get() {
        return new EntryDepartureRepository(contextProvider.get(), repositoryProvider.get());
    }

    public static DepartureRepositoryFactory create(Provider<Context> contextProvider, Provider<DepartureLocalStore> repositoryProvider) {
        return new DepartureRepositoryFactory(contextProvider, repositoryProvider);
    }

}
