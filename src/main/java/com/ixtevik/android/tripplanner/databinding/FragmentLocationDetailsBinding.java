/*
 * Declares the view references of the location-details layout, together with the
 * LocationDetailsViewModel that the generated subclass binds into them. The views run from the
 * background and avatar images through the text fields and map container to the floating action
 * button and icons. The constructor only stores what it is given, and filling the views is left to
 * the subclass.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentLocationDetailsBinding extends ViewDataBinding {
	public final ImageView backgroundImage;
	public final ImageView avatarImage;
	public final TextView titleText;
	public final TextView subtitleText;
	public final FrameLayout mapContainer;
	public final TextView addressText;
	public final LinearLayout detailsLayout;
	public final TextView phoneText;
	public final FloatingActionButton fab;
	public final ScrollView scrollView;
	public final Toolbar toolbar;
	public final ImageView shareIcon;
	public final TextView priceText;
	public final TextView ratingText;
	public final ImageView favoriteIcon;
	/**
	 * Protected, so only subclasses write it, through setViewModel.
	 */
	protected LocationDetailsViewModel viewModel;

	/**
	 * The views arrive already located by the subclass from the inflated layout, in this parameter
	 * order. localFieldCount is the number of observable slots that subclass tracks.
	 */
	protected FragmentLocationDetailsBinding(Object dataBindingComponent, View root, int localFieldCount,
											 ImageView backgroundImage, ImageView avatarImage, TextView titleText,
											 TextView subtitleText, FrameLayout mapContainer, TextView addressText,
											 LinearLayout detailsLayout, TextView phoneText, FloatingActionButton fab,
											 ScrollView scrollView, Toolbar toolbar, ImageView shareIcon,
											 TextView priceText, TextView ratingText, ImageView favoriteIcon) {
		super(dataBindingComponent, root, localFieldCount);
		this.backgroundImage = backgroundImage;
		this.avatarImage = avatarImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.mapContainer = mapContainer;
		this.addressText = addressText;
		this.detailsLayout = detailsLayout;
		this.phoneText = phoneText;
		this.fab = fab;
		this.scrollView = scrollView;
		this.toolbar = toolbar;
		this.shareIcon = shareIcon;
		this.priceText = priceText;
		this.ratingText = ratingText;
		this.favoriteIcon = favoriteIcon;
	}

	public abstract void setViewModel(LocationDetailsViewModel viewModel);
}
