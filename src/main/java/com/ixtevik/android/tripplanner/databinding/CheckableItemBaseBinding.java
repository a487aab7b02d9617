/*
 * Abstract binding base that holds the add-vehicle CheckedTextView, the vehicles LinearLayout and
 * the VehicleListContract variable. Subclasses such as VehiclesBindingImpl supply the view
 * references from their mapped views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListContract;

public abstract class CheckableItemBaseBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setVehicle.
   */
  protected VehicleListContract mVehicle;

  @NonNull
  public final CheckedTextView addVehicleButton;

  @NonNull
  public final LinearLayout vehiclesLayout;

  protected CheckableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView addVehicleButton, LinearLayout vehiclesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicleButton = addVehicleButton;
    this.vehiclesLayout = vehiclesLayout;
  }
}
