/*
 * Abstract parent of ChoiceItemBinding. It holds the TransportModeItem view model, which that
 * subclass sets and reads during its binding passes.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PageBindingBase extends ViewDataBinding {

    protected com.ixtevik.android.tripplanner.onboarding.TransportModeItem viewModel;

    protected PageBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
