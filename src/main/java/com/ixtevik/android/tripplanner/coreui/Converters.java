/*
 * Data-binding conversion that turns a bound boolean into a view visibility: true gives VISIBLE,
 * false gives GONE.
 */
package com.ixtevik.android.tripplanner.coreui;

import android.view.View;

import androidx.databinding.BindingConversion;

public final class Converters {
  private Converters() {
  }

  @BindingConversion
  public static int convertBooleanToViewVisibility(boolean shown) {
    return shown ? View.VISIBLE : View.GONE;
  }
}
