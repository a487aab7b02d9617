/*
 * Drives the favourites home-screen widget. It draws each widget instance, points its list at
 * FavoriteRemoteViewsService, and routes row taps back through itself as a broadcast. A
 * FAVORITES_UPDATED broadcast redraws every instance, and a FAVORITE_TAPPED broadcast opens the
 * screen that FavoriteIntents chooses. All other actions fall through to the standard widget
 * callbacks.
 */
package com.ixtevik.android.tripplanner.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.main.MainActivity;

public class FavouriteListWidgetProvider extends AppWidgetProvider {
    /**
     * Built lazily on the first request and then reused for every later call.
     */
    private static ComponentName componentName;

    public static ComponentName getComponentName(Context context) {
        if (componentName == null) {
            componentName = new ComponentName(context, FavouriteListWidgetProvider.class);
        }
        return componentName;
    }

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped here before the superclass sees them.
        if (TextUtils.isEmpty(action)) return;
        if ("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED".equals(action)) {
            updateAllWidgets(context);
        } else if ("com.ixtevik.android.tripplanner.action.FAVORITE_TAPPED".equals(action)) {
            Intent target = FavoriteIntents.createTapIntent(context, intent);
            // Starting an activity from a receiver's context requires NEW_TASK. CLEAR_TASK also
            // clears the existing task that the activity would join.
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(target);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    @Override public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidgets(context, appWidgetManager, appWidgetId);
    }

    public static void updateAllWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = manager.getAppWidgetIds(getComponentName(context));
        // Returns quietly when no instance of this widget is placed.
        if (appWidgetIds == null || appWidgetIds.length <= 0) return;
        updateWidgets(context, manager, appWidgetIds);
    }

    private static void updateWidgets(Context context, AppWidgetManager manager, int... appWidgetIds) {
        if (appWidgetIds == null || appWidgetIds.length == 0) return;

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_favorites);

            // 1) Header tap -> open app
            Intent openApp = new Intent(context, MainActivity.class);
            openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Using the widget ID as the request code keeps one PendingIntent per widget. The
            // intents themselves are identical, so without it FLAG_UPDATE_CURRENT would make all
            // widgets share one.
            PendingIntent openPI = PendingIntent.getActivity(context, appWidgetId, openApp,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.header, openPI);

            // 2) Setup list with RemoteViewsService
            Intent svcIntent = new Intent(context, FavoriteRemoteViewsService.class);
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Make the intent unique per widget
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.list, svcIntent);
            // Asks the host to call the factory's onDataSetChanged, so the list reloads the
            // favourites.
            manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list);
            // Shown instead of the list whenever the factory reports a count of zero.
            views.setEmptyView(R.id.list, android.R.id.empty);

            // 3) Template broadcast for item taps -> filled in by fillInIntent
            Intent clickIntent = new Intent(context, FavouriteListWidgetProvider.class);
            clickIntent.setAction("com.ixtevik.android.tripplanner.action.FAVORITE_TAPPED");
            // Rows supply only extras through their fill-in intents. This template supplies the
            // FAVORITE_TAPPED action and this provider as the receiver.
            PendingIntent clickTemplate = PendingIntent.getBroadcast(context, appWidgetId, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setPendingIntentTemplate(R.id.list, clickTemplate);

            manager.updateAppWidget(appWidgetId, views);
        }
    }
}
