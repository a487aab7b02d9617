/*
 * Lists favourite places and trips through data binding over FavoritesListController, and turns
 * taps, item menus, drags and the toolbar into navigation, deletion or home-screen shortcuts.
 * onCreate injects dependencies and starts loading. onCreateView finds the toolbar that
 * onViewCreated fills with the menu, next to the list adapter and drag helper. Item taps and
 * item-menu taps arrive as Otto bus events, received only between the register in onResume and the
 * unregister in onPause. Each options dialog lists its rows in a fixed order, and its click
 * listener maps the row index back to an action, so the two must change together.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity;
import com.ixtevik.android.tripplanner.analytics.TripResultIntentsKt;
import com.ixtevik.android.tripplanner.analytics.ViewTripsIntents;
import com.ixtevik.android.tripplanner.coreui.ToolbarExtensionsKtKt;
import com.ixtevik.android.tripplanner.databinding.FragmentFavouritesBinding;
import com.ixtevik.android.tripplanner.databinding.ShortcutBinding;
import com.ixtevik.android.tripplanner.favorites.DragViewHolder;
import com.ixtevik.android.tripplanner.favorites.FavoriteActivity;
import com.ixtevik.android.tripplanner.favorites.FavoriteItemEvent;
import com.ixtevik.android.tripplanner.favorites.FavoriteItemHolder;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesListController;
import com.ixtevik.android.tripplanner.favorites.viewmodel.GotItViewModel;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem.FavoriteItem;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem.FavoriteTripItem;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel;
import com.ixtevik.android.tripplanner.util.QueryUtils;
import com.ixtevik.android.tripplanner.util.SnackbarHelper;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.TimeTag;

import kotlin.Unit;

import elrilin.binding.ItemMoveCallback;
import elrilin.tripgo.analytics.TripOrigin;
import elrilin.tripgo.analytics.TripRequest;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.favorites.FavoriteTrip;
import elrilin.tripgo.onboarding2.AnalyticsEvent;
import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.onboarding2.ScreenTracker;

/**
 * The editMode field mirrors the edit state sent to favoritesListController and survives
 * recreation through the "isInEditMode" key.
 */
public class FavouritesFragment extends LocationEnabledFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Picks the row layout by the runtime class of each list element: FavoriteItemViewModel uses
     * favorite_item and GotItViewModel the add-to-home-screen card, both through the viewModel
     * binding variable.
     */
    public static final me.tatarka.bindingcollectionadapter2.ItemBinding<Object> itemTypes = me.tatarka.bindingcollectionadapter2.ItemBinding.of(new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass()
            .map(FavoriteItemViewModel.class, BR.viewModel, R.layout.favorite_item)
            .map(GotItViewModel.class, BR.viewModel, R.layout.add_to_home_screen_card)
    );

    /**
     * None of these is assigned in this class; the injectFavouritesFragment call in onCreate is
     * expected to set them before their first use just after it.
     */
    FavoriteShortcutViewModel shortcutViewModel;
    FavoritesListController favoritesListController;
    com.squareup.otto.Bus eventBus;
    ErrorListener errorLogger;
    ScreenTracker analyticsTracker;
    EventTracker eventTracker;

    /**
     * Flipped by the toggle menu item, saved under isInEditMode and restored in onActivityCreated;
     * while true, tapping a favourite opens its editor.
     */
    private boolean editMode;
    /**
     * Found in onCreateView so that onViewCreated can inflate the menu into it.
     */
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        BaseApp.getComponent().favoriteComponent()
                .injectFavouritesFragment(this);

        // Loading runs on the io scheduler with results on the main thread, and takeUntil ends the
        // stream when the fragment is destroyed. Emitted values are ignored; only errors reach
        // errorLogger.
        favoritesListController.loadFavorites()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil(getSubjects().destroyed())
                .subscribe(rx.functions.Actions.empty(), errorLogger::onError);

        // Same threading and lifetime as the load above; values are ignored here and only errors
        // are reported.
        favoritesListController.observeShouldShowAddCard()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil(getSubjects().destroyed())
                .subscribe(rx.functions.Actions.empty(), errorLogger::onError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_favourites, container, false);

        toolbar = (Toolbar) root.findViewById(R.id.toolbar);

        return root;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // The local flag is flipped before the controller's toggle is subscribed, and the item's
        // title and icon follow the new value: Done with no icon while editing, Edit with the
        // pencil icon otherwise.
        if (id == R.id.toggleModeMenuItem) {
            // Toggle edit mode
            editMode = !editMode;

            // Send mode to model
            favoritesListController.toggleEditMode()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .takeUntil(getSubjects().destroyed())
                    .subscribe(rx.functions.Actions.empty(), errorLogger::onError);

            // Asks the activity to rebuild its options menu; the toolbar item itself is changed
            // directly below.
            getActivity().supportInvalidateOptionsMenu();

            // Toggle item states
            if (editMode) {
                item.setTitle(R.string.done);
                item.setIcon(0);
            } else {
                item.setTitle(R.string.edit);
                item.setIcon(R.drawable.ic_action_edit);
            }

            return true;
        } else if (id == R.id.newFavoriteMenuItem) {
            // Passes a null favourite, unlike openFavorite, which passes the one to edit.
            Intent intent = FavoriteActivity.createIntent(getActivity(), null);

            startActivity(intent);

            return true;
        }
        // Other ids go to the inherited onOptionsItemSelected, and its result is returned as this
        // click's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup list
        FragmentFavouritesBinding binding = FragmentFavouritesBinding.bind(view);
        binding.setViewModel(favoritesListController);

        // Register the app component with data binding
        androidx.databinding.DataBindingUtil.setDefaultComponent(BaseApp.getComponent());

        // Create an ItemTouchHelper that will handle the drag events
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(this::moveFavorite));

        // Each row holder is a DragViewHolder holding the same ItemTouchHelper, so a row can start
        // a drag on it.
        binding.setAdapter((binding1) -> FavouritesFragment.createViewHolder(itemTouchHelper, binding1));
        binding.favouritesList.addItemDecoration(itemTouchHelper);
        // Connects the helper's touch handling to the list; without it no drag reaches
        // moveFavorite.
        itemTouchHelper.attachToRecyclerView(binding.favouritesList);

        // Inflate the menu items for use in the toolbar
        toolbar.inflateMenu(R.menu.menu_favorites);
        // Menu clicks come back to onMenuItemClick, with this fragment as the listener.
        toolbar.setOnMenuItemClickListener(this);
        ToolbarExtensionsKtKt.applyMenuTintColor(toolbar);
    }

    /**
     * Returns the controller's answer unchanged, and ItemMoveCallback receives it as the result of
     * the move.
     */
    private boolean moveFavorite(int startId, int endId) {
        return favoritesListController.moveItem(startId, endId);
    }

    private static RecyclerView.ViewHolder createViewHolder(ItemTouchHelper itemTouchHelper, ViewDataBinding binding) {
        return new DragViewHolder(binding, itemTouchHelper);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a recreated fragment has saved state; a new one keeps editMode false. This runs
        // after onCreate, so the loading started there is not affected.
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("isInEditMode");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with eventBus.register(this) in onResume, so the @Subscribe handlers below are tied to the
        // resumed period.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // The screen view is tracked on every resume, not only the first.
        analyticsTracker.trackScreen(getActivity(), "favourites_tab_selected");
    }

    @com.squareup.otto.Subscribe
    public void onMenuClickedEvent(FavoriteItemEvent event) {
        // Only the two known item kinds open a dialog; any other kind of item is ignored.
        FavoriteListItem favoriteItem = event.getFavoriteItem();
        if (favoriteItem instanceof FavoriteItem) {
            showFavoriteOptions((FavoriteItem) favoriteItem);
        } else if (favoriteItem instanceof FavoriteTripItem) {
            showItemOptions(favoriteItem);
        }
    }

    @com.squareup.otto.Subscribe
    public void onItemClick(FavoriteItemHolder holder) {
        FavoriteListItem favoriteItem = holder.getFavoriteItem();
        if (favoriteItem instanceof FavoriteItem) {
            Favorite favorite = ((FavoriteItem) favoriteItem).getFavorite();
            Location location = favorite.resolveLocation();
            // Edit mode or an invalid location sends the tap to the editor; a valid ScheduledStop
            // opens its timetable; any other valid location starts a route search leaving now.
            if (editMode || !com.elrilin.android.common.model.Location.isValidLocation(location)) {
                openFavorite(favorite);
            } else if (location instanceof ScheduledStop) {
                openTimetable((ScheduledStop) location);
            } else {
                showRoutesTo(location);
            }
        } else if (favoriteItem instanceof FavoriteTripItem) {
            FavoriteTrip trip = ((FavoriteTripItem) favoriteItem).getFavoriteTrip();
            // The trip is reopened by its UUID, so the results screen receives only the trip's
            // identifier.
            startActivity(TripResultIntentsKt.toIntent(new TripOrigin.ForFavoriteTrip(trip.getUuid()), getContext()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated with the same key.
        outState.putBoolean("isInEditMode", editMode);
    }

    private void showFavoriteOptions(final FavoriteItem item) {
        final Favorite favorite = item.getFavorite();
        Location location = favorite.resolveLocation();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // Row order in each branch must match the index checks in the listener passed with it; for
        // example, the default case with a valid location has 0 go here, 1 edit, 2 remove and 3
        // add shortcut, as LocationOptionsClickListener checks.
        switch (favorite.getType()) {
            // These favourite types offer no removal
            case 2:
            case 3:
                // Without a valid location the only row is edit, handled by
                // EditFavoriteClickListener at index 0.
                if (!Location.isValidLocation(location)) {
                    builder.setAdapter(new MenuItemAdapter(new int[]{
                                    R.string.edit_favorite}),
                            new EditFavoriteClickListener(favorite));
                } else {
                    builder.setAdapter(new MenuItemAdapter(new int[]{
                                    R.string.go_here,
                                    R.string.edit_favorite,
                                    R.string.add_to_home_screen}),
                            new FavoriteLocationOptionsListener(favorite));
                }
                break;
            default:
                if (com.elrilin.android.common.model.Location.isValidLocation(location)) {
                    builder.setAdapter(new MenuItemAdapter(new int[]{
                                    R.string.go_here,
                                    R.string.edit_favorite,
                                    R.string.remove_from_favorites,
                                    R.string.add_to_home_screen}),
                            new LocationOptionsClickListener(item));
                } else {
                    // Invalid location: 0 is edit and 1 is remove, the indices
                    // FavoriteOptionsClickListener checks.
                    builder.setAdapter(new MenuItemAdapter(new int[]{
                                    R.string.edit_favorite,
                                    R.string.remove_from_favorites}),
                            new FavoriteOptionsClickListener(item));
                }
                break;
        }
        builder.create().show();
    }

    private void showItemOptions(final FavoriteListItem favoriteItem) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // Row 0 shows the trip and row 1 removes it, as TripOptionsClickListener expects; this
        // dialog is only reached for FavoriteTripItem, which that listener casts to.
        builder.setAdapter(new MenuItemAdapter(new int[]{
                        R.string.show_trip,
                        R.string.remove_from_favorites}),
                new TripOptionsClickListener(favoriteItem));
        builder.create().show();
    }

    private void openTimetable(ScheduledStop stop) {
        startActivity(ViewTimetableActivity.createStopIntent(getActivity(), stop));
    }

    private void openFavorite(Favorite favorite) {
        Intent intent = FavoriteActivity.createIntent(getActivity(), favorite);
        startActivity(intent);
    }

    private void showRoutesTo(Location location) {
        // Create a new query to the favourite's location, leaving now
        Query routeQuery = QueryUtils.createQuery(getActivity(), null, location, TimeTag.createForLeaveNow());

        eventTracker.track(AnalyticsEvent.FavoriteRouteRequested.INSTANCE);

        // Start new activity to display the results
        Intent intent = ViewTripsIntents.toIntent(new TripRequest.FavoriteTripRequest(routeQuery), getActivity());
        getActivity().startActivity(intent);
    }

    private void removeFavorite(final FavoriteListItem item) {
        // Unlike the subscriptions in onCreate, this one is not cut off by destroyed(), so its
        // result can arrive after the fragment has left its activity; onFavoriteRemoved checks for
        // that.
        favoritesListController.deleteFavorite(item)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onFavoriteRemoved(item, result), errorLogger::onError);
    }

    /**
     * The delete result carries nothing used; success alone triggers removal from the list and the
     * message. The message is skipped when the fragment is detached.
     */
    private void onFavoriteRemoved(FavoriteListItem item, Unit na) {
        favoritesListController.removeItem(item);
        if (getActivity() != null) {
            SnackbarHelper.showMessage(getActivity(), getString(R.string.removed));
        }
    }

    private void showAddShortcutDialog(Favorite favorite) {
        // The view is built and the favourite is bound to shortcutViewModel before the dialog
        // shows, so the Add button's launch acts on this favourite.
        View contentView = createShortcutView(LayoutInflater.from(getActivity()), favorite);

        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setTitle(R.string.add_to_home_screen)
                .setPositiveButton(R.string.add, (dialogInterface, i) -> FavouritesFragment.this.addShortcut(dialogInterface, i))
                .setNegativeButton(R.string.cancel, FavouritesFragment::dismissDialog)
                .show();
    }

    private View createShortcutView(LayoutInflater inflater, Favorite favorite) {
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        View view = inflater.inflate(R.layout.layout_create_shortcut, null);
        ShortcutBinding binding = androidx.databinding.DataBindingUtil.bind(view);
        binding.setShortcutViewModel(shortcutViewModel);

        // The dialog is reused for all favorites, so the favorite is passed to the view model here
        shortcutViewModel.bind(favorite);

        return view;
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void addShortcut(DialogInterface dialogInterface, int i) {
        // Both parameters are unused; launch works from the favourite bound in createShortcutView.
        shortcutViewModel.launch();
    }

    /**
     * Handles click events on the list of options displayed for each favorite item
     */
    private class FavoriteOptionsClickListener implements DialogInterface.OnClickListener {

        private final FavoriteListItem item;

        FavoriteOptionsClickListener(FavoriteListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Items other than FavoriteItem are ignored.
            if (item instanceof FavoriteItem) {
                Favorite favorite = ((FavoriteItem) item).getFavorite();
                // 0 is edit and 1 is remove, matching the two-row menu in showFavoriteOptions.
                if (which == 0) {
                    openFavorite(favorite);
                } else if (which == 1) {
                    removeFavorite(item);
                }
            }
        }
    }

    /**
     * Handles click events on the list of options displayed for each favorite item with a valid location
     */
    private class LocationOptionsClickListener implements DialogInterface.OnClickListener {

        private final FavoriteListItem item;

        LocationOptionsClickListener(FavoriteListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (item instanceof FavoriteItem) {
                Favorite favorite = ((FavoriteItem) item).getFavorite();
                // Indices follow the four-row menu: 0 routes to the resolved location, 1 edits, 2
                // removes and 3 adds to the home screen.
                if (which == 0) {
                    showRoutesTo(favorite.resolveLocation());
                } else if (which == 1) {
                    openFavorite(favorite);
                } else if (which == 2) {
                    removeFavorite(item);
                } else if (which == 3) {
                    showAddShortcutDialog(favorite);
                }
            }
        }
    }

    /**
     * Handles the three-row menu shown for favourite types 2 and 3 with a valid location.
     */
    private class FavoriteLocationOptionsListener implements DialogInterface.OnClickListener {

        private final Favorite favorite;

        FavoriteLocationOptionsListener(Favorite favorite) {
            this.favorite = favorite;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // No removal row here: 0 routes, 1 edits and 2 adds to the home screen.
            if (which == 0) {
                showRoutesTo(favorite.resolveLocation());
            } else if (which == 1) {
                openFavorite(favorite);
            } else if (which == 2) {
                showAddShortcutDialog(favorite);
            }
        }
    }

    /**
     * Handles the one-row menu shown for favourite types 2 and 3 without a valid location.
     */
    private class EditFavoriteClickListener implements DialogInterface.OnClickListener {

        private final Favorite favorite;

        EditFavoriteClickListener(Favorite favorite) {
            this.favorite = favorite;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // The menu has a single row, so only index 0 can arrive.
            if (which == 0) {
                openFavorite(favorite);
            }
        }
    }

    /**
     * Handles the two-row menu shown for a favourite trip.
     */
    private class TripOptionsClickListener implements DialogInterface.OnClickListener {

        private final FavoriteListItem item;

        TripOptionsClickListener(FavoriteListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (which == 0) {
                // The cast holds because this listener is only created by showItemOptions, which
                // onMenuClickedEvent calls only for FavoriteTripItem.
                FavoriteTrip trip = ((FavoriteTripItem) item).getFavoriteTrip();
                Intent intent = TripResultIntentsKt.toIntent(new TripOrigin.ForFavoriteTrip(trip.getUuid()), getContext());
                startActivity(intent);
            } else if (which == 1) {
                removeFavorite(item);
            }
        }
    }
}
