/*
 * Base binding type for one credit source row. It exposes no views and only holds the
 * DataProviderItemViewModel that the subclass binds.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.creditsources.DataProviderItemViewModel;

public abstract class CreditSourceItemBinding extends ViewDataBinding {

    protected DataProviderItemViewModel viewModel;

    protected CreditSourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
