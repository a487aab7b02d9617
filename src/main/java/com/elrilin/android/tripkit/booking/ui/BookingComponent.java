/*
 * Data-binding component for booking layouts that supplies the Picasso instance their bindings
 * load images with.
 */
package com.elrilin.android.tripkit.booking.ui;

import androidx.databinding.DataBindingComponent;

import com.squareup.picasso.Picasso;

/**
 * What the booking screens' bindings need from the app's binding component.
 */
public interface BookingComponent extends DataBindingComponent {
  Picasso picasso();
}
