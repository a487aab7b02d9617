/*
 * Base binding for the favorite-detail layout: it holds the seven views handed over by the
 * generated subclass and the FavoriteViewModel that the subclass's setViewModel stores for
 * binding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;
import com.google.android.gms.maps.MapView;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
	public final TextView summaryText;
	public final ImageView favoriteIcon;
	public final MapView mapView;
	public final TextView titleText;
	public final EditText nameEdit;
	public final Toolbar toolbar;
	public final ViewStubProxy workTimeStub;
	protected FavoriteViewModel viewModel;

	/**
	 * localFieldCount is the number of observable slots the subclass tracks; the view arguments
	 * are stored exactly as given.
	 */
	protected FragmentFavoriteBinding(Object dataBindingComponent, View root, int localFieldCount,
									  TextView summaryText, ImageView favoriteIcon, MapView mapView,
									  TextView titleText, EditText nameEdit, Toolbar toolbar,
									  ViewStubProxy workTimeStub) {
		super(dataBindingComponent, root, localFieldCount);
		this.summaryText = summaryText;
		this.favoriteIcon = favoriteIcon;
		this.mapView = mapView;
		this.titleText = titleText;
		this.nameEdit = nameEdit;
		this.toolbar = toolbar;
		this.workTimeStub = workTimeStub;
	}

	public abstract void setViewModel(FavoriteViewModel viewModel);

	/**
	 * Binds an already inflated view against the fragment_favorite layout and casts the result, so
	 * the view must come from that layout.
	 */
	@Deprecated
	public static FragmentFavoriteBinding bind(View view, Object component) {
		return (FragmentFavoriteBinding) bind(component, view, R.layout.fragment_favorite);
	}
}
