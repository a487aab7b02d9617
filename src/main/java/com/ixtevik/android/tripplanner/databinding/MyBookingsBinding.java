/*
 * Abstract data-binding base holding a BookingActionItem view model; subclasses pass their
 * observed-field count on to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mybookings.BookingActionItem;

public abstract class MyBookingsBinding extends ViewDataBinding {

  protected BookingActionItem viewModel;

  protected MyBookingsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
