package com.ixtevik.android.tripplanner.main;

import android.content.Context;

public final class MainProvidesFactory implements dagger.a.c_2 {
  private final LastPositionStoreFactory module;
  private final javax.a.a_2<Context> contextProvider;

  public MainProvidesFactory(LastPositionStoreFactory module,
      javax.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Every call asks the module for a fresh store from the current context. This class keeps no
   * cached instance.
   */
  public LastPositionStore get() {
    return provideInstance(module, contextProvider.b());
  }

  public static MainProvidesFactory create(LastPositionStoreFactory module,
      javax.a.a_2<Context> contextProvider) {
    return new MainProvidesFactory(module, contextProvider);
  }

  public static LastPositionStore provideInstance(LastPositionStoreFactory module, Context context) {
    // The module must not return null here. The message states that this provides method is
    // non-nullable.
    return dagger.a.g.a(module.createLastPositionStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
