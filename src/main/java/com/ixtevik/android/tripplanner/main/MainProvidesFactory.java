/*
 * Supplies a LastPositionStore by passing a Context from the provider to
 * LastPositionStoreFactory.createLastPositionStore. The static provideInstance can also be called
 * directly with a module and context.
 */
package com.ixtevik.android.tripplanner.main;

import android.content.Context;

public final class MainProvidesFactory implements dagger.internal.Factory {
  private final LastPositionStoreFactory module;
  private final javax.inject.Provider<Context> contextProvider;

  public MainProvidesFactory(LastPositionStoreFactory module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public LastPositionStore get() {
    return provideInstance(module, contextProvider.get());
  }

  public static MainProvidesFactory create(LastPositionStoreFactory module,
      javax.inject.Provider<Context> contextProvider) {
    return new MainProvidesFactory(module, contextProvider);
  }

  public static LastPositionStore provideInstance(LastPositionStoreFactory module, Context context) {
    // A null store is rejected: checkNotNull throws a NullPointerException carrying this message
    // instead of returning null.
    return dagger.internal.Preconditions.checkNotNull(module.createLastPositionStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
