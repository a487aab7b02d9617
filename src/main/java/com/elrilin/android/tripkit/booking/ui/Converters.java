/*
 * Maps a flag to a View visibility: true gives VISIBLE, false gives GONE, so a hidden view also
 * gives up its layout space.
 */
package com.elrilin.android.tripkit.booking.ui;

import android.view.View;

public final class Converters {
  private Converters() {
  }

  public static int convertBooleanToViewVisibility(boolean visible) {
    return visible ? View.VISIBLE : View.GONE;
  }
}
