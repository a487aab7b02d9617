/*
 * Builds the OptusStopsViewModel that TimetablesFragment receives, constructing its whole
 * dependency chain in this class. AppComponent supplies the database, Gson, OkHttpClient and
 * RegionService, and OptusTimetablesModule turns these into the StopDao, StopFinderApi and
 * StopsRepository. Nothing is cached, so each inject call creates a fresh chain, from the DAO and
 * searcher up to the view model. The Builder requires an AppComponent and always creates its own
 * module.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import com.ixtevik.android.tripplanner.module.AppComponent;
import com.ixtevik.android.tripplanner.timetables.TimetablesFragment;
import com.ixtevik.android.tripplanner.timetables.TimetablesFragmentInjector;

import dagger.internal.Preconditions;
import elrilin.tripgo.data.stops.StopDao;
import elrilin.tripgo.data.stops.StopFinderApi;

public final class TimetablesComponent implements TimetablesComponent2 {
  private final AppComponent module;

  private final OptusTimetablesModule providers;

  private TimetablesComponent(OptusTimetablesModule providers, AppComponent module) {
    this.module = module;
    this.providers = providers;
  }

  public static Builder builder() {
    return new Builder();
  }

  private StopDao stopRepository() {
    // Each AppComponent accessor is null-checked before use, so a missing app-level dependency is
    // reported here, before the call reaches the module.
    return StopRepositoryProvider.provideStopRepository(providers, Preconditions.checkNotNull(module.tripGoDatabase(), "Cannot return null from a non-@Nullable component method"));
  }

  private StopFinderApi stopFinderApi() {
    return StopFinderApiProvider.provideStopFinderApi(providers, Preconditions.checkNotNull(module.gson(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.okHttpClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private StopSearcher stopSearcher() {
    return new StopSearcher(Preconditions.checkNotNull(module.regionService(), "Cannot return null from a non-@Nullable component method"), stopFinderApi());
  }

  private OptusStopRepositoryImpl stopLoaderProvider() {
    // Pairs the local StopDao with the URL-based StopSearcher. Each call creates new instances of
    // both.
    return new OptusStopRepositoryImpl(stopRepository(), stopSearcher());
  }

  private StopsRepository stopsRepository() {
    return StopsRepositoryProvider.provideStopsRepository(providers, stopLoaderProvider());
  }

  private OptusStopsViewModel injectorProvider() {
    // StationStopsChecker is created directly, and each view model gets its own instance.
    return new OptusStopsViewModel(new StationStopsChecker(), stopsRepository());
  }

  @Override
  public void inject(TimetablesFragment timetablesFragment) {
    injectFragment(timetablesFragment);
  }

  private TimetablesFragment injectFragment(TimetablesFragment instance) {
    TimetablesFragmentInjector.injectTimetables(instance, injectorProvider());
    return instance;
  }

  public static final class Builder {
    private OptusTimetablesModule providers;

    private AppComponent module;

    private Builder() {
    }

    public TimetablesComponent2 build() {
      // The Builder has no setter for providers, so this branch always runs and the default module
      // is used.
      if(providers == null) {
        this.providers = new OptusTimetablesModule();
      }
      // Throws IllegalStateException when module() was not called.
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new TimetablesComponent(providers, module);
    }

    public Builder module(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
