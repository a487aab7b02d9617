/*
 * Assembles a DepartureViewModel from three collaborators: a DepartureHelper, an
 * EntryDepartureRepository and a DepartureMapper. Each get() resolves all three providers, in that
 * order, and constructs a new view model. Every call therefore returns a distinct instance whose
 * dependencies come from whatever those providers yield.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartureViewModelFactory implements Factory<DepartureViewModel> {
    private final Provider<DepartureHelper> helperProvider;
    private final Provider<EntryDepartureRepository> repositoryProvider;
    private final Provider<DepartureMapper> mapperProvider;

    public DepartureViewModelFactory(Provider<DepartureHelper> helperProvider,
                                  Provider<EntryDepartureRepository> repositoryProvider,
                                     Provider<DepartureMapper> mapperProvider) {
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public DepartureViewModel get() {
        // Each provider is called once per get(), so a provider that creates objects gives this
        // view model its own helper, repository and mapper.
        return new DepartureViewModel(helperProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    public static DepartureViewModelFactory create(Provider<DepartureHelper> helperProvider,
                                                 Provider<EntryDepartureRepository> repositoryProvider,
                                                 Provider<DepartureMapper> mapperProvider) {
        return new DepartureViewModelFactory(helperProvider, repositoryProvider, mapperProvider);
    }

}
