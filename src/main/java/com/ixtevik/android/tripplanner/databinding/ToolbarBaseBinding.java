/*
 * Abstract binding base holding a Toolbar, three LinearLayouts and the
 * BookingConfirmationViewModel variable. TicketDetailBindingImpl passes its mapped views to the
 * constructor and implements setViewModel to store the model and schedule a rebind.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel and read at the start of each binding pass.
   */
  protected BookingConfirmationViewModel mViewModel;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, LinearLayout middleLayout, LinearLayout bottomLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BookingConfirmationViewModel viewModel);
}
