/*
 * Holds the views of the private vehicle edit screen: a map container, a name input, a radio group
 * with car, motorbike and bicycle buttons, a title text and a toolbar, plus the
 * PrivateVehicleEditViewModel they display. The concrete subclass supplies the views it finds in
 * the inflated layout and implements setViewModel. Its bindings write only to the name input, the
 * radio group and the title.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel;

public abstract class VehicleEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RadioButton bicycleRadio;

  @NonNull
  public final RadioButton carRadio;

  @NonNull
  public final RadioGroup vehicleGroup;

  @NonNull
  public final RadioButton motorbikeRadio;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set only through the subclass's setViewModel, which also registers on it for property changes.
   */
  @Nullable
  protected PrivateVehicleEditViewModel viewModel;

  protected VehicleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapContainer, EditText nameInput, RadioButton bicycleRadio, RadioButton carRadio,
      RadioGroup vehicleGroup, RadioButton motorbikeRadio, TextView titleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapContainer = mapContainer;
    this.nameInput = nameInput;
    this.bicycleRadio = bicycleRadio;
    this.carRadio = carRadio;
    this.vehicleGroup = vehicleGroup;
    this.motorbikeRadio = motorbikeRadio;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PrivateVehicleEditViewModel viewModel);
}
