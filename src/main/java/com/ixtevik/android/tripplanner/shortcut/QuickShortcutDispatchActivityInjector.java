/*
 * Static helpers that store a FavoriteShortcutLoader in the viewModel field and an ErrorListener
 * in the errorLogger field of QuickShortcutDispatchActivity.
 */
package com.ixtevik.android.tripplanner.shortcut;

import elrilin.tripgo.errors.ErrorListener;

public final class QuickShortcutDispatchActivityInjector {
    public static void injectDispatchFavorites(QuickShortcutDispatchActivity instance, FavoriteShortcutLoader favorites) {
        instance.viewModel = favorites;
    }

    public static void injectDispatchErrorHandler(QuickShortcutDispatchActivity instance, ErrorListener errorHandler) {
        instance.errorLogger = errorHandler;
    }
}
