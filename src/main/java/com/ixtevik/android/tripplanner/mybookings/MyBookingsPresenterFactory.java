/*
 * Produces a MyBookingsRepository by passing a Context, a DatabaseHelper and a
 * MyBookingsConfirmationMapper to the module's createMyBookingsStore. get() routes through
 * provide(), which resolves the three providers in argument order on each call, and the static
 * proxy takes the same three values already resolved.
 */
package com.ixtevik.android.tripplanner.mybookings;

import android.content.Context;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyBookingsPresenterFactory implements Factory {
  private MyBookingsModule module;

  private Provider<Context> contextProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<MyBookingsConfirmationMapper> confirmationMapperProvider;

  public MyBookingsPresenterFactory(
      MyBookingsModule module,
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MyBookingsConfirmationMapper> confirmationMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.confirmationMapperProvider = confirmationMapperProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * No instance is cached: each call resolves all three providers again and asks the module for a
   * new store, so any sharing has to come from whatever wraps this factory.
   */
  public MyBookingsRepository provide() {
    return Preconditions.checkNotNull(
            module.createMyBookingsStore(
                contextProvider.get(),
                databaseHelperProvider.get(),
                confirmationMapperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  /**
   * Applies the same rule as provide(): a null from the module throws a NullPointerException with
   * the fixed message rather than being returned.
   */
  public static MyBookingsRepository proxyProvideMyBookingsPresenter(
      MyBookingsModule instance,
      Context context,
      DatabaseHelper databaseHelper,
      MyBookingsConfirmationMapper confirmationMapper) {
    return Preconditions.checkNotNull(
        instance.createMyBookingsStore(context, databaseHelper, confirmationMapper),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
