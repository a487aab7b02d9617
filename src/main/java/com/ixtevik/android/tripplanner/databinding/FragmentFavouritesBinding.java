/*
 * Base binding for the favourites list layout: exposes the list, content layout and toolbar views.
 * It also holds an item view-holder factory and a FavoritesListController, both stored through
 * abstract setters that the generated subclass implements.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesListController;

public abstract class FragmentFavouritesBinding extends ViewDataBinding {
	/**
	 * Handed to the list's adapter as its view-holder factory each time the adapter is bound.
	 */
	protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory adapter;
	public final RecyclerView favouritesList;
	public final LinearLayout contentLayout;
	protected FavoritesListController viewModel;
	public final Toolbar toolbar;

	protected FragmentFavouritesBinding(Object dataBindingComponent, View root, int localFieldCount,
										RecyclerView favouritesList, LinearLayout contentLayout,
										Toolbar toolbar) {
		super(dataBindingComponent, root, localFieldCount);
		this.favouritesList = favouritesList;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
	}

	public abstract void setAdapter(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory adapter);

	public abstract void setViewModel(FavoritesListController viewModel);

	/**
	 * Uses the app-wide default binding component from DataBindingUtil.
	 */
	public static FragmentFavouritesBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The view must come from the fragment_favourites layout, since the result is cast to this
	 * type.
	 */
	@Deprecated
	public static FragmentFavouritesBinding bind(View view, Object component) {
		return (FragmentFavouritesBinding) bind(component, view, R.layout.fragment_favourites);
	}
}
