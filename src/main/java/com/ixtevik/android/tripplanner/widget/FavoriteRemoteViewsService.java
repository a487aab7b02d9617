/*
 * Hands the widget host a new favourites factory for each bound intent, built on the application
 * context.
 */
package com.ixtevik.android.tripplanner.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class FavoriteRemoteViewsService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FavoriteRemoteViewsFactory(getApplicationContext());
    }
}
