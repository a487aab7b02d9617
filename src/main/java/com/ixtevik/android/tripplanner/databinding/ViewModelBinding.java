/*
 * Passes the binding component, root view and count of observed slots unchanged to
 * ViewDataBinding; the only addition is a protected field left for subclasses to fill.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel;

/**
 * Base for TripDetailBinding; it holds the WorkTimeViewModel that is bound as viewModel.
 */
public abstract class ViewModelBinding extends ViewDataBinding {

    protected WorkTimeViewModel workTimeViewModel;

    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
