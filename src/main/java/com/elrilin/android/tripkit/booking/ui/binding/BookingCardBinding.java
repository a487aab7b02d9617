/*
 * Holds the views of a card layout (a divider, an icon, and title and subtitle text views) as
 * public finals set once in the constructor, plus a RouteItem view model field for subclasses, and
 * passes the binding component, root and local field count straight to ViewDataBinding.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.viewmodel.RouteItem;

public abstract class BookingCardBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  protected RouteItem mViewModel;

  protected BookingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView iconImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
