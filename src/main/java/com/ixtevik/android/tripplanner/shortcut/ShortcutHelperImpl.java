package com.ixtevik.android.tripplanner.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.util.QueryUrlUtils;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;

import app.prefs.PreferencesKtKt;

public final class ShortcutHelperImpl implements ShortcutHelper {
    private final Context context;
    private final SharedPreferences preferences;

    public ShortcutHelperImpl(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void addStopShortcut(Region currentRegion, ScheduledStop stop,
                                String stopName) {
        // A null region or stop skips everything, so no broadcast is sent and nothing is saved.
        // stopName is not checked here.
        if (currentRegion != null && stop != null) {
            String stopPath = QueryUrlUtils.buildStopPath(stop, currentRegion);

            // The string resource supplies everything between the scheme and the stop path, so
            // changing it changes every new timetable link.
            String timetableUri = "tripgo://"
                    + context.getResources().getString(R.string.APP_URI_TIMETABLE)
                    + stopPath;

            sendInstallBroadcast(
                    timetableUri,
                    stopName,
                    R.drawable.favorite_shortcut_stop);

            saveShortcut(stop.getId(), timetableUri, stopName);
        }
    }

    @Override
    public void addLocationShortcut(Location location, String name,
                                    int drawableResourceId) {
        if (location != null && name != null) {
            String encodedLocation = QueryUrlUtils.encodeLocationNow(location);

            String routeFromToUri = "tripgo://"
                    + context.getResources().getString(R.string.APP_URI_ROUTE_FROM_TO)
                    + encodedLocation;

            sendInstallBroadcast(
                    routeFromToUri,
                    name,
                    drawableResourceId);

            // Stops and locations are both keyed by numeric id in the same preferences, so a stop
            // and a location with equal ids write the same entries.
            saveShortcut(location.getId(), routeFromToUri, name);
        }
    }

    @Override
    public rx.Observable<Boolean> observeShortcutAdded() {
        // fromCallable reads the flag once per subscription, and repeatWhen resubscribes each time
        // the notifier emits. For example, a subscriber first gets false, and after saveShortcut
        // sets the key it gets true.
        return rx.Observable.fromCallable(this::getHasAddedShortcut).repeatWhen(this::filterShortcutAdded);
    }

    private Boolean getHasAddedShortcut() throws Exception {
        return preferences.getBoolean("hasAddedAShortcut", false);
    }

    private rx.Observable filterShortcutAdded(rx.Observable bool) {
        // The completion stream passed in is ignored, so repeats are driven only by preference
        // changes filtered to the flag's key.
        return PreferencesKtKt.onChanged(preferences).filter(s -> "hasAddedAShortcut".equals(s));
    }

    private void sendInstallBroadcast(String launcherUri, String name, int drawableResourceId) {
        Intent shortcutIntent = new Intent();
        // ACTION_VIEW with the deep-link data means tapping the shortcut opens whatever handles
        // that tripgo URI.
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.setData(Uri.parse(launcherUri));

        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        broadcastIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        broadcastIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, drawableResourceId));

        // sendBroadcast returns no result, so a launcher that ignores this action adds no
        // shortcut, yet saveShortcut still records one.
        broadcastIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        context.sendBroadcast(broadcastIntent);
    }

    private void saveShortcut(long locationId, String uri, String name) {
        // For id 42 this writes "shortcutName42" holding the name, "42" holding the URI, and the
        // flag set to true. apply updates memory at once and writes to disk asynchronously.
        preferences.edit()
                .putString("shortcutName" + locationId, name)
                .putString(Long.toString(locationId), uri)
                .putBoolean("hasAddedAShortcut", true)
                .apply();
    }
}
