/*
 * Supplies a PanelHintAnimator by passing a context from its provider to
 * TripModule.providePanelHintAnimator.
 */
package com.ixtevik.android.tripplanner.trip.details;

import android.content.Context;

import com.elrilin.android.tripgo.view.PanelHintAnimator;

public final class ActionViewProvider implements dagger.internal.Factory {
  private TripModule module;

  private javax.inject.Provider<Context> contextProvider;

  public ActionViewProvider(TripModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public PanelHintAnimator get() {
    return provideValue(module, contextProvider.get());
  }

  /**
   * Static, so it can be called with a module and context directly; a null result from the module
   * throws a NullPointerException carrying the given message.
   */
  public static PanelHintAnimator provideValue(
      TripModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePanelHintAnimator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
