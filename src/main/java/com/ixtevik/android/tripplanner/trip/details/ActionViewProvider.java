package com.ixtevik.android.tripplanner.trip.details;

import android.content.Context;

import com.elrilin.android.tripgo.view.PanelHintAnimator;

/**
 * Supplies the module's PanelHintAnimator, built with a Context obtained on each call.
 */
public final class ActionViewProvider implements dagger.a.c_2 {
  private TripModule module;

  private javax.a.a_2<Context> contextProvider;

  @Override
  public Object b() {
    return get();
  }

  public PanelHintAnimator get() {
    return provideValue(module, contextProvider.b());
  }

  public static PanelHintAnimator provideValue(
      TripModule instance, Context context) {
    return dagger.a.g.a(instance.providePanelHintAnimator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
