/*
 * Declares the injection entry points for the single-favourite fragment, the favourites list
 * fragment and the widget's remote views factory.
 */
package com.ixtevik.android.tripplanner.favorites;

import com.ixtevik.android.tripplanner.fragment.FavouritesFragment;
import com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory;

public interface FavoriteComponent {

    void injectFavoriteFragment(FavoriteFragment fragment);

    void injectFavouritesFragment(FavouritesFragment fragment);

    void injectWidget(FavoriteRemoteViewsFactory widget);


}
