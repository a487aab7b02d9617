/*
 * Declares the views of the booking summary layout (a primary button, title, subtitle, label and
 * action texts, and an icon) as public finals fixed by the constructor, together with a
 * BookingFormPresenter view model. BookingSummaryBindingImpl builds this from the inflated layout
 * and supplies setViewModel.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;

public abstract class BookingSummaryBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final ImageView iconImage;

  public final TextView actionText;

  protected BookingFormPresenter mViewModel;

  protected BookingSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, TextView titleText, TextView subtitleText, TextView labelText,
      ImageView iconImage, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.actionText = actionText;
  }

  /**
   * Implementations store the presenter and schedule a rebind; passing null makes the next binding
   * pass write default values to the views.
   */
  public abstract void setViewModel(BookingFormPresenter viewModel);
}
