/*
 * Abstract base holding the DetailViewModel field that a subclass binding reads; the constructor
 * forwards the observable slot count to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBindingBase extends ViewDataBinding {

    protected DetailBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    protected com.ixtevik.android.tripplanner.agenda2.EventViewModel.DetailViewModel viewModel;
}
