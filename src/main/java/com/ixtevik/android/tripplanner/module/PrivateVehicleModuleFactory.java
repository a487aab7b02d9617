/*
 * Supplies a VehicleRepository by resolving a Context and a DatabaseHelper from their providers
 * and passing them to PrivateVehicleModule.providePrivateVehicleManager. create builds the factory
 * from the module and the two providers. The static proxy skips the providers when the caller
 * already holds both objects.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrivateVehicleModuleFactory implements Factory<VehicleRepository> {
  private final PrivateVehicleModule module;

  private final Provider<Context> contextProvider;

  /**
   * hostProvider supplies the DatabaseHelper, the module's second argument.
   */
  private final Provider<DatabaseHelper> hostProvider;

  public PrivateVehicleModuleFactory(PrivateVehicleModule module, Provider<Context> contextProvider, Provider<DatabaseHelper> hostProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public VehicleRepository get() {
    // The Context is resolved before the DatabaseHelper. Each get() makes a new module call, which
    // in PrivateVehicleModule builds a new repository, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePrivateVehicleManager(contextProvider.get(), hostProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrivateVehicleModuleFactory create(PrivateVehicleModule module, Provider<Context> contextProvider, Provider<DatabaseHelper> hostProvider) {
    return new PrivateVehicleModuleFactory(module, contextProvider, hostProvider);
  }

  public static VehicleRepository proxyProvidePrivateVehicleManager(PrivateVehicleModule instance, Context context, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.providePrivateVehicleManager(context, databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
