/*
 * Static helpers that assign a FavoriteRepository and an ErrorListener to the fields
 * QuickShortcutCreator reads inside onReceive.
 */
package com.ixtevik.android.tripplanner.shortcut;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import elrilin.tripgo.errors.ErrorListener;

public final class QuickShortcutCreatorInjector {
    public static void injectFavorites(QuickShortcutCreator instance, FavoriteRepository favorites) {
        instance.favorites = favorites;
    }

    public static void injectErrorHandler(QuickShortcutCreator instance, ErrorListener errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
