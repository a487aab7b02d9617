/*
 * Base for bindings driven by a TripGroupViewModel: it only forwards its arguments to
 * ViewDataBinding and keeps a protected viewModel slot for subclasses to fill.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mybookings.TripGroupViewModel;

public abstract class BookingViewModelBinding extends ViewDataBinding {
    protected TripGroupViewModel viewModel;

    protected BookingViewModelBinding(Object bindingComponent, View root,
        int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
