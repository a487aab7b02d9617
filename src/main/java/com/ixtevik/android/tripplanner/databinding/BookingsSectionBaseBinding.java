/*
 * Abstract data-binding base that keeps a MyBookingsViewModel2 in a protected field for subclasses
 * and passes its constructor arguments straight to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel2;

public abstract class BookingsSectionBaseBinding extends ViewDataBinding {


    protected MyBookingsViewModel2 viewModel;


    protected BookingsSectionBaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }
}
