/*
 * Base binding type for the credit source list screen. It exposes the recycler view and toolbar
 * and holds two variables: the DataProvidersListViewModel that supplies the items and the
 * ItemBinding used for the rows. The subclass implements both setters so that either one triggers
 * a rebind, and the getters return the last values set.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public abstract class CreditSourceListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    protected ItemBinding adapter;

    protected DataProvidersListViewModel viewModel;

    protected CreditSourceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DataProvidersListViewModel viewModel);

    public DataProvidersListViewModel getViewModel() {
        return viewModel;
    }

    public ItemBinding getAdapter() {
        return adapter;
    }

    public abstract void setAdapter(ItemBinding adapter);

}
