/*
 * Supplies the rows of the favourites home-screen widget list. onDataSetChanged loads every stored
 * favourite synchronously into a list of view models. getCount, getViewAt and getItemId then read
 * that list by position. Each row binds a title, a subtitle and an icon, and carries two fill-in
 * intents from FavoriteIntents. The provider's click template turns these into directions or
 * location launches.
 */
package com.ixtevik.android.tripplanner.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.StopIconBindings;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;
import com.google.gson.Gson;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import rx.functions.Func1;
import elrilin.tripkit.routing.ModeInfo;

public class FavoriteRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * These fields are package-private so FavoriteRemoteViewsFactoryInjector can set them.
     * favoritesStore and favoriteProvider must be set before onDataSetChanged runs.
     */
    FavoriteRepository favoritesStore;
    Provider<FavoriteViewModel> favoriteProvider;
    Picasso picasso;
    Gson gson;

    private final Context context;

    /**
     * Starts empty, so the widget reports a count of zero until the first onDataSetChanged
     * replaces the list.
     */
    private List<FavoriteViewModel> items = Collections.emptyList();

    public FavoriteRemoteViewsFactory(Context context) {
        this.context = context;
        BaseApp.getComponent().favoriteComponent().injectWidget(this);
    }

    @Override public void onCreate() {
        // no-op
    }

    @Override public void onDestroy() {
        // no-op
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.widget_loading);
    }

    @Override public RemoteViews getViewAt(int i) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.li_widget_favorite);
        FavoriteViewModel viewModel = items.get(i);
        // Each view model holds its favourite in the holder filled during onDataSetChanged. The
        // row binds to the location that favourite resolves to.
        Location location = ((Favorite) viewModel.getFavorite().get()).resolveLocation();

        // Bind simple fields; the title is the favourite's own, as the favourites tab shows it.
        String primary = FavoriteViewModel.formatTitle(location);
        rv.setTextViewText(R.id.primary, primary);
        rv.setViewVisibility(R.id.primary, ViewBindingAdapters.textVisibility(primary));

        String secondary = (String) viewModel.subtitle.get();
        rv.setTextViewText(R.id.secondary, secondary);
        rv.setViewVisibility(R.id.secondary, ViewBindingAdapters.textVisibility(secondary));

        // Bind the location image
        bindLocationImage(location, rv, R.id.image);

        // The directions target is always shown. On tap, its type 0 fill-in intent is merged into
        // the list's broadcast template.
        rv.setViewVisibility(R.id.direction_wrapper, View.VISIBLE);
        Intent dirFill = FavoriteIntents.createDirectionsIntent(location);
        rv.setOnClickFillInIntent(R.id.direction_wrapper, dirFill);

        // Map tap -> open the location or its timetable
        Intent mapFill = FavoriteIntents.createMapIntent(location);
        // The type 1 fill-in intent carries the location itself, which decides between the
        // timetable and the location screen.
        rv.setOnClickFillInIntent(R.id.container_map, mapFill);

        return rv;
    }

    @Override public int getViewTypeCount() {
        // Every row is inflated from the same layout.
        return 1;
    }

    @Override public long getItemId(int i) {
        // Each ID is the view model's hashCode, and hasStableIds reports these IDs as stable.
        return items.get(i).hashCode();
    }

    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public void onDataSetChanged() {
        // Map each favorite to a view model and collect them, falling back to an empty list.
        items = (List<FavoriteViewModel>) favoritesStore.fetchFavorite()
                .map(new Func1<Favorite, FavoriteViewModel>() {
                    @Override public FavoriteViewModel call(Favorite favorite) {
                        FavoriteViewModel item = favoriteProvider.get();
                        item.getFavorite().set(favorite);
                        return item;
                    }
                })
                .toList()
                .toBlocking()
                .firstOrDefault(Collections.<FavoriteViewModel>emptyList());
    }

    private void bindLocationImage(Location location, RemoteViews rv, int imageViewId) {
        // Stops without mode info hide the icon. Stops with mode info first show the bundled icon
        // for their type. If an icon URL exists, that icon is replaced by the image Picasso
        // fetches synchronously, which is allowed because rows are built off the main thread. A
        // failed download leaves the bundled icon in place.
        if (location instanceof ScheduledStop) {
            ScheduledStop stop = (ScheduledStop) location;
            ModeInfo modeInfo = stop.getModeInfo();
            if (modeInfo == null) {
                rv.setViewVisibility(imageViewId, View.GONE);
                return;
            }
            rv.setViewVisibility(imageViewId, View.VISIBLE);
            rv.setImageViewResource(imageViewId, StopIconBindings.stopIconFor(stop.getType()));
            String url = com.elrilin.android.common.util.IconUrls.getUrl(context.getResources(), modeInfo);
            if (url != null) {
                try {
                    rv.setImageViewBitmap(imageViewId, picasso.load(url).get());
                } catch (IOException ignored) {
                    // Keep placeholder
                }
            }
        } else {
            // Other locations get the star icon
            rv.setViewVisibility(imageViewId, View.VISIBLE);
            // Any location that is not a stop always shows the star.
            rv.setImageViewResource(imageViewId, R.drawable.ic_action_star_light);
        }
    }
}
