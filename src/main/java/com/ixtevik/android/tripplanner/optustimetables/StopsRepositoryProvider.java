/*
 * Supplies a StopsRepository: each get() resolves an OptusStopRepositoryImpl and passes it to
 * OptusTimetablesModule.provideOptusStopRepository. If the module returns null, the call fails
 * with a NullPointerException.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StopsRepositoryProvider implements Factory<StopsRepository> {
  private OptusTimetablesModule module;

  private Provider<OptusStopRepositoryImpl> dependency;

  public StopsRepositoryProvider(
      OptusTimetablesModule module,
      Provider<OptusStopRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public StopsRepository get() {
    return provideStopsRepository(module, dependency.get());
  }

  public static StopsRepository provideStopsRepository(OptusTimetablesModule module, OptusStopRepositoryImpl dependency) {
    return Preconditions.checkNotNull(module.provideOptusStopRepository(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
