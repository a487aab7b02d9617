/*
 * Static binding helpers that put images into ImageViews. A favorite's icon is chosen by its type:
 * 2 and 3 pick fixed drawables, and 1 with a stop shows that stop's mode icon through setModeInfo.
 * Any other favorite gets the generic favourite-location drawable. Remote images load through the
 * Picasso instance of the app component.
 */
package com.ixtevik.android.tripplanner.binding;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.module.AppComponent;
import com.elrilin.android.common.util.IconUrls;

import elrilin.tripkit.routing.ModeCompat;
import elrilin.tripkit.routing.ModeInfo;

public final class ImageViewBindingAdapters {

    /**
     * Private so the class is not instantiated from outside.
     */
    private ImageViewBindingAdapters() {
    }

    /**
     * favorite must be non-null; a type-1 favorite whose stop is null falls through to the generic
     * location icon.
     */
    public static void setFavoriteIcon(ImageView view, Favorite favorite) {
        int type = favorite.getType();
        if (type == 2) {
            view.setImageResource(R.drawable.home);
        } else if (type == 3) {
            view.setImageResource(R.drawable.work);
        } else if (type == 1 && favorite.getStop() != null) {
            setModeInfo(view, favorite.getStop().getModeInfo());
        } else {
            view.setImageResource(R.drawable.ic_favourite_location);
        }
    }

    public static void setFavoriteItemIcon(ImageView view, FavoriteListItem favoriteListItem) {
        // Items of any other kind leave the view's image unchanged.
        if (favoriteListItem instanceof FavoriteListItem.FavoriteItem) {
            FavoriteListItem.FavoriteItem favoriteItem = (FavoriteListItem.FavoriteItem) favoriteListItem;
            Favorite favorite = favoriteItem.getFavorite();

            int type = favorite.getType();
            if (type == 2) {
                view.setImageResource(R.drawable.home);
            } else if (type == 3) {
                view.setImageResource(R.drawable.work);
            } else if (type == 1 && favorite.getStop() != null) {
                setModeInfo(view, favorite.getStop().getModeInfo());
            } else {
                view.setImageResource(R.drawable.ic_favourite_location);
            }
        } else if (favoriteListItem instanceof FavoriteListItem.FavoriteTripItem) {
            view.setImageResource(R.drawable.ic_favourite_trip);
        }
    }

    /**
     * Does nothing while the app component is null, and a null modeInfo loads the public-transport
     * drawable. Otherwise it loads the icon URL from IconUrls, showing the mode's compat icon
     * while loading and on failure, or the public-transport drawable when there is no compat mode.
     */
    public static void setModeInfo(ImageView view, ModeInfo modeInfo) {
        AppComponent appComponent = BaseApp.getComponent();
        if (appComponent == null) return;

        if (modeInfo == null) {
            appComponent
                    .picasso()
                    .load(R.drawable.ic_public_transport)
                    .into(view);
            return;
        }

        ModeCompat modeCompat = modeInfo.getModeCompat();

        int defaultRes =
                (modeCompat != null)
                        ? modeCompat.getIconRes()
                        : R.drawable.ic_public_transport;

        String imageUrl = IconUrls.getUrl(view.getResources(), modeInfo);
        appComponent
                .picasso()
                .load(imageUrl)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(view);
    }

    /**
     * Loads the URL exactly as given, with no IconUrls resolution, placeholder or error image.
     */
    public static void setImageUrl(ImageView view, String imageUrl) {
        BaseApp.getComponent()
                .picasso()
                .load(imageUrl)
                .into(view);
    }

  public static void setImageBitmap(ImageView view, Bitmap bitmap) {
    view.setImageBitmap(bitmap);
  }

}
