/*
 * Holds the search bar row's views (clear icon, city selector button, search icon and search view)
 * plus the SearchLocationState they show. The enclosing search location binding passes it the same
 * state object through setViewModel whenever that state is replaced or a full rebind runs.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;

public abstract class SearchViewAndCitySelectorBinding extends ViewDataBinding {

    public final android.widget.ImageView clearSearchIcon;
    protected  SearchLocationState mViewModel;
    public final android.widget.Button citySelectorButton;
    public final android.widget.ImageView searchIcon;
    public final androidx.appcompat.widget.SearchView searchView;

    protected SearchViewAndCitySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView clearSearchIcon, android.widget.Button citySelectorButton,
        android.widget.ImageView searchIcon, androidx.appcompat.widget.SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearSearchIcon = clearSearchIcon;
        this.citySelectorButton = citySelectorButton;
        this.searchIcon = searchIcon;
        this.searchView = searchView;
    }
    public abstract void setViewModel(SearchLocationState viewModel);
}
