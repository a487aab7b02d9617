/*
 * Broadcast receiver that rebuilds the app's dynamic launcher shortcuts from stored favorites
 * whenever it receives any intent. It injects its own fields, streams favorites capped at the
 * launcher's per-activity limit, turns each into a ShortcutInfo, and gathers them into a list. On
 * the main thread it then replaces all dynamic shortcuts with that list. Any stream error goes to
 * errorHandler.onFatalError.
 */
package com.ixtevik.android.tripplanner.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;
import elrilin.tripgo.errors.ErrorListener;

import java.util.List;

/**
 * Creates shortcuts listed in "long-press" of the app icon on the home
 * screen.
 */
public class QuickShortcutCreator extends BroadcastReceiver {
    /**
     * Filled by component injection inside onReceive and null until then.
     */
    FavoriteRepository favorites;
    ErrorListener errorHandler;

    @Override public void onReceive(Context context, Intent intent) {
        // ShortcutManager appeared in API 25, so older devices return before injection and do
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;

        // Must run before the stream below, which reads favorites and errorHandler.
        BaseApp.getComponent().quickShortcutInjector().inject(this);
        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        // take caps the count, so with a limit of 4 and 6 favorites only the first four are used.
        // toList emits only after the source completes, and no favorites yields an empty list that
        // clears every dynamic shortcut.
        favorites.fetchFavorite()
                .take(shortcuts.getMaxShortcutCountPerActivity())
                .map(favorite -> createShortcutInfo(context, favorite))
                .toList()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(results -> publishShortcuts(shortcuts, results), errorHandler::onFatalError);
    }

    private ShortcutInfo createShortcutInfo(Context context, Favorite favorite) {
        return buildShortcut(context, favorite);
    }

    private static void publishShortcuts(ShortcutManager shortcuts, List<ShortcutInfo> favorites) {
        // Clearing first means the launcher ends up with exactly the new list and no leftovers.
        shortcuts.removeAllDynamicShortcuts();
        shortcuts.setDynamicShortcuts(favorites);
    }

    private ShortcutInfo buildShortcut(Context context, Favorite favorite) {
        // The same generated id is used both as the shortcut id and as the favoriteId extra on its
        // launch intent.
        String id = favorite.generateId();
        return new ShortcutInfo.Builder(context, id)
                .setIntent(createOpenIntent(id))
                .setIcon(Icon.createWithResource(context, R.drawable.quick_shortcut))
                .setShortLabel(FavoriteViewModel.formatTitle(favorite.resolveLocation()))
                .build();
    }

    private Intent createOpenIntent(String shortcutId) {
        // The intent names only this action and one extra, so the system resolves it to whichever
        // component handles the action.
        return new Intent("com.ixtevik.android.tripplanner.action.OPEN_FAVORITE")
                .putExtra("favoriteId", shortcutId)
                ;
    }
}
