/*
 * Applies an icon resource, then a scale, to an ActionIconView in a single call.
 */
package com.ixtevik.android.tripplanner.trip.details;

import com.elrilin.android.tripgo.view.ActionIconView;

public final class ActionIconViewBinder {
  public static void bind(ActionIconView view, float scale, int iconResourceId) {
    view.setIconResource(iconResourceId);
    view.setScale(scale);
  }
}
