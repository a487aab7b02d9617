/*
 * Exposes the search location screen's views, including the nested binding for the search bar and
 * city selector, and inflates the search_location layout. Subclasses supply setViewModel, which
 * stores a SearchLocationState in mViewModel for their binding pass.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;

public abstract class SearchLocationBinding extends ViewDataBinding {

    public final RecyclerView searchResultsList;
    protected SearchLocationState mViewModel;
    public final SearchViewAndCitySelectorBinding searchViewAndCitySelector;
    public final LinearLayout mRoot;

    protected SearchLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout mRoot, RecyclerView searchResultsList,
        SearchViewAndCitySelectorBinding searchViewAndCitySelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
        this.searchResultsList = searchResultsList;
        this.searchViewAndCitySelector = searchViewAndCitySelector;
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.searchViewAndCitySelector);
    }

    public abstract void setViewModel(SearchLocationState viewModel);

    public static SearchLocationBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchLocationBinding inflate(LayoutInflater inflater, Object component) {
        // There is no parent and attachToParent is false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<SearchLocationBinding>inflateInternal(inflater, R.layout.search_location, null, false, component);
    }
}
