/*
 * Builds the injector for StationMapActivity: the Builder must receive an AppComponent before
 * build(), and each inject call hands the activity a newly created StationMapPathResolver through
 * StationMapInjector. The constructor checks the AppComponent but does not keep it.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import com.ixtevik.android.tripplanner.module.AppComponent;

import dagger.internal.Preconditions;

public final class StationMapComponent implements StationMapComponent2 {
  private StationMapComponent(AppComponent module) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StationMapActivity stationMapActivity) {
    injectActivity(stationMapActivity);
  }

  private StationMapActivity injectActivity(StationMapActivity instance) {
    StationMapInjector.injectStationMap(instance, new StationMapPathResolver());
    return instance;
  }

  public static final class Builder {
    private AppComponent module;

    private Builder() {
    }

    public StationMapComponent2 build() {
      // Throws IllegalStateException naming AppComponent when module() was never called.
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new StationMapComponent(module);
    }

    public Builder module(AppComponent module) {
      // A null argument fails here with a NullPointerException, not later at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
