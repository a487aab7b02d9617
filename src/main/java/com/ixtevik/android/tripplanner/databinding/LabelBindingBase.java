/*
 * Abstract base holding the LabelViewModel field that AgendaHasHomeBinding sets and reads; the
 * slot count passes straight to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBindingBase extends ViewDataBinding {

    protected LabelBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    protected com.ixtevik.android.tripplanner.agenda2.EventViewModel.LabelViewModel viewModel;
}
