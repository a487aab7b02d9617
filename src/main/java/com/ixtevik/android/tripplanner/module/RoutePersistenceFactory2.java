/*
 * Provides a RouteDatabaseHelper built by AppModule.provideRouteDatabaseHelper from a Context. The
 * instance get() resolves the Context and calls the static overload, and create() and the
 * constructor are interchangeable ways to build the factory. Each get() calls the module again, so
 * sharing one helper requires scoping outside this class.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.elrilin.routepersistence.RouteDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoutePersistenceFactory2 implements Factory<RouteDatabaseHelper> {
  private final AppModule appModule;
  private final Provider<Context> contextProvider;

  public RoutePersistenceFactory2(AppModule appModule, Provider<Context> contextProvider) {

    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteDatabaseHelper get() {
    return provideRoutePersistence();
  }

  public RouteDatabaseHelper provideRoutePersistence() {
    return provideRoutePersistence(appModule, contextProvider.get());
  }

  public static RoutePersistenceFactory2 create(AppModule appModule, Provider<Context> contextProvider) {
    return new RoutePersistenceFactory2(appModule, contextProvider);
  }

  public static RouteDatabaseHelper provideRoutePersistence(AppModule appModule, Context context) {
    // NullPointerException if the module returns no helper.
    return Preconditions.checkNotNull(appModule.provideRouteDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
