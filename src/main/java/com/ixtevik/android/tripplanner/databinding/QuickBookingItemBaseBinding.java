/*
 * Abstract binding base holding an icon ImageView, a title and subtitle TextView and a
 * QuickBookingItemViewModel variable. A subclass passes in the view references and its local
 * observable count through the constructor.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.quickbooking.QuickBookingItemViewModel;

public abstract class QuickBookingItemBaseBinding extends ViewDataBinding {
  /**
   * Left for subclasses to assign and read; nothing in this class sets it.
   */
  protected QuickBookingItemViewModel mViewModel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected QuickBookingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
