package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.agenda2.AgendaTripViewModel;

/**
 * Base for SummaryCardBinding; it holds the AgendaTripViewModel bound as the viewModel variable.
 */
public abstract class SummaryCardBindingBase extends ViewDataBinding  {

    protected AgendaTripViewModel mViewModel;

    protected SummaryCardBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
