/*
 * Abstract ViewDataBinding base whose only state, mItem, stays null until a subclass assigns it;
 * the constructor forwards its three arguments unchanged.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for CardButtonBinding; it holds the DetailViewModel that is bound as viewModel.
 */
public abstract class CardButtonDetailBindingBase extends ViewDataBinding  {

    protected com.ixtevik.android.tripplanner.agenda2.EventViewModel.DetailViewModel mItem;

    protected CardButtonDetailBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
