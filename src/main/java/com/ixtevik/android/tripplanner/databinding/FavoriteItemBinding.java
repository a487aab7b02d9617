/*
 * Holds the views of a favorite list item, two image buttons, an icon and a title and subtitle
 * text view, together with the FavoriteItemViewModel they show. The concrete subclass passes in
 * the views it finds in the inflated layout through the constructor, and reads the protected
 * viewModel field each time it refreshes them.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel;

public abstract class FavoriteItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView unfavoriteButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Nullable
  protected FavoriteItemViewModel viewModel;

  protected FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView favoriteButton, ImageView unfavoriteButton, ImageView icon, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteButton = favoriteButton;
    this.unfavoriteButton = unfavoriteButton;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
