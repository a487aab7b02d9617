/*
 * Robolectric tests for the favourites tab and its home-screen widget. They cover saving through
 * SaveFavouriteFragment's dialog, listing in FavouritesFragment and FavoriteRemoteViewsFactory,
 * reordering by drag in edit mode, and removal through a row's menu, which must also reach storage
 * and the dynamic shortcuts. Seeding and storage reads go through the favouritesManager injected
 * into a SaveFavouriteFragment that is never shown. MainActivity is opened on tab 1, and helpers
 * find its RecyclerView, read the titles of its FavoriteItemViewModels, open a row's menu and send
 * synthetic drag touches. Work runs in the background, so most checks wait in loops of up to 600
 * rounds of 50 ms, idling the main looper between rounds.
 */
package com.ixtevik.android.tripplanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrilin.android.common.model.Location;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.FavoriteItemBinding;
import com.ixtevik.android.tripplanner.favorites.FavoriteActivity;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite;
import com.ixtevik.android.tripplanner.main.MainActivity;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel;
import com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest {

    @Test
    public void aPlaceSavedUnderANewNameIsListedInTheTabAndInTheWidget() throws Exception {
        // A bare FragmentActivity is enough to host the dialog fragment.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Location place = new Location(-33.8688, 151.2093);
        place.setAddress("1 Macquarie St, Sydney");
        // Idling after show lets the fragment transaction commit, so the dialog exists when it is
        // fetched.
        SaveFavouriteFragment.newInstance(place).show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is the only fragment added, hence index 0.
        AlertDialog dialog = (AlertDialog) SaveFavouriteFragment.class.cast(
                activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) dialog.findViewById(R.id.titleEditText)).setText("Office");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FavouritesFragment tab = new FavouritesFragment();
        // The tab is never attached to an activity; injecting it and loading its controller
        // exercises only the list logic.
        BaseApp.getComponent().favoriteComponent().injectFavouritesFragment(tab);
        tab.favoritesListController.loadFavorites().subscribe();
        // The save runs in the background; the tab's list follows the favourites-updated broadcast.
        List<String> titles = new ArrayList<>();
        // Titles are rebuilt from the controller's current items each round, so a list replaced
        // after a broadcast is read afresh; the wait stops after 600 rounds of 50 ms.
        for (int waited = 0; !titles.contains("Office") && waited < 600; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            titles.clear();
            for (Object item : tab.favoritesListController.getItems()) {
                titles.add(((FavoriteItemViewModel) item).getTitle().get());
            }
        }
        assertTrue(titles.toString(), titles.contains("Office"));

        // onDataSetChanged loads the rows before the widget factory is counted or asked for views.
        FavoriteRemoteViewsFactory widget = new FavoriteRemoteViewsFactory(RuntimeEnvironment.getApplication());
        widget.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        List<String> named = new ArrayList<>();
        for (int i = 0; i < widget.getCount(); i++) {
            // Each RemoteViews is inflated into a throwaway FrameLayout just to read the texts of
            // its primary and secondary views.
            View row = widget.getViewAt(i).apply(activity, new FrameLayout(activity));
            rows.add(((TextView) row.findViewById(R.id.secondary)).getText().toString());
            named.add(((TextView) row.findViewById(R.id.primary)).getText().toString());
        }
        assertTrue(rows.toString(), rows.contains("1 Macquarie St, Sydney"));
        // The widget names its rows as the tab does.
        assertEquals(new HashSet<>(titles), new HashSet<>(named));

        // The favourites-updated notices (the seeding's, then the save's) name the app, so that the
        // widget and the shortcuts, which the manifest registers, get them on Android 8 and later.
        Set<Boolean> saves = new HashSet<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED".equals(sent.getAction())) {
                assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getPackage());
                // Each matching broadcast adds whether it carried affectedTypes, so the assertion
                // below needs at least one broadcast with the extra and one without.
                saves.add(sent.hasExtra("affectedTypes"));
            }
        }
        assertEquals(Set.of(false, true), saves);
    }

    /**
     * From the main screen's favourites tab: in edit mode a row dragged by its handle above another
     * keeps its place when the tab is opened again, and a tap opens the favourite's screen; out of
     * it, a place's menu removes it from storage, the tab, the widget and the app shortcuts, while
     * home's menu offers no removal.
     */
    @Test
    public void editModeReordersAndEditsAndAPlaceButNotHomeIsRemoved() throws Exception {
        SaveFavouriteFragment saver = new SaveFavouriteFragment();
        BaseApp.getComponent().inject(saver);
        for (String name : new String[]{"Gym", "Office"}) {
            // Distinct latitudes make two separate favourites.
            Location place = new Location(name.equals("Gym") ? -33.87 : -33.86, 151.2);
            place.setName(name);
            place.setAddress(name + " St");
            saver.favouritesManager.saveFavorite(ImmutableFavorite.builder().setLocation(place)
                    .setType(0).setOrder(name.equals("Gym") ? 2 : 3).build()).toBlocking().single();
        }
        ActivityController<MainActivity> main = openTab();
        // Waits for four rows: the two seeded here and the two listed before them.
        RecyclerView list = rows(main, 4);
        assertEquals(List.of("Home", "Optus", "Gym", "Office"), titles(list));

        Toolbar toolbar = main.get().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.toggleModeMenuItem, 0);
        // The rows enter edit mode in the background; their drag handles work from then on.
        for (int waited = 0; !((FavoriteItemViewModel) ((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>)
                list.getAdapter()).getAdapterItem(3)).getExpanded().get() && waited < 600; waited++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging row 3, Office, above row 2 swaps it with Gym in the adapter.
        dragAboveThePreviousRow(list, 3);
        assertEquals(List.of("Home", "Optus", "Office", "Gym"), titles(list));
        ((View) binding(list, 2).titleView.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Office", edit.<Favorite>getParcelableExtra("favorite").getLocation().getName());
        // Toggling again leaves edit mode, which stores the new order.
        toolbar.getMenu().performIdentifierAction(R.id.toggleModeMenuItem, 0);
        // Leaving edit mode saves the order in the background; the tab opened again reads it.
        for (int waited = 0; order(saver, "Office") >= order(saver, "Gym") && waited < 600; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The activity is destroyed so that the reopened tab rebuilds its list from storage.
        main.pause().stop().destroy();

        main = openTab();
        list = rows(main, 4);
        assertEquals(List.of("Home", "Optus", "Office", "Gym"), titles(list));

        // Row 0 is Home; its menu must lack the remove entry. The dialog is dismissed so that the
        // next latest dialog is Gym's.
        assertFalse(menuOf(list, 0).contains(R.string.remove_from_favorites));
        ShadowDialog.getLatestDialog().dismiss();
        // After the reorder Gym is row 3; menuOf returns string ids, so indexOf gives the position
        // to click.
        List<Integer> gymMenu = menuOf(list, 3);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, gymMenu.indexOf(R.string.remove_from_favorites), 0);
        // Waits until the tab's adapter no longer holds Gym.
        for (int waited = 0; titles(list).contains("Gym") && waited < 600; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of("Home", "Optus", "Office"), titles(list));
        List<String> stored = new ArrayList<>();
        // Reads every stored favourite to confirm that Gym has left storage as well as the list.
        for (Favorite favorite : saver.favouritesManager.fetchFavorite().toList().toBlocking().single()) {
            stored.add(favorite.resolveLocation().getName());
        }
        assertFalse(stored.toString(), stored.contains("Gym"));
        FavoriteRemoteViewsFactory widget = new FavoriteRemoteViewsFactory(RuntimeEnvironment.getApplication());
        widget.onDataSetChanged();
        // The widget shows exactly as many rows as are stored.
        assertEquals(stored.size(), widget.getCount());
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<String> labels = new ArrayList<>();
        // Shortcuts update in the background, so the wait runs until their count matches storage.
        for (int waited = 0; labels.size() != stored.size() && waited < 600; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            labels.clear();
            for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
                labels.add(shortcut.getShortLabel().toString());
            }
        }
        assertTrue(labels.toString(), labels.contains("Office") && !labels.contains("Gym"));
    }

    /** A place removed just before its screen closes leaves storage, with no error reported. */
    @Test
    public void aPlaceRemovedAsTheScreenClosesIsRemovedWithoutAnError() throws Exception {
        SaveFavouriteFragment saver = new SaveFavouriteFragment();
        BaseApp.getComponent().inject(saver);
        Location place = new Location(-33.87, 151.2);
        place.setName("Gym");
        place.setAddress("Gym St");
        saver.favouritesManager.saveFavorite(ImmutableFavorite.builder().setLocation(place)
                .setType(0).setOrder(2).build()).toBlocking().single();
        ActivityController<MainActivity> main = openTab();
        // Waits for three rows: the seeded Gym as row 2 after the two rows already listed.
        RecyclerView list = rows(main, 3);
        List<Integer> gymMenu = menuOf(list, 2);
        // Exceptions recorded before this point are ignored; only those recorded after the removal
        // are compared.
        int reported = FirebaseCrashlytics.getInstance().getRecordedExceptions().size();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, gymMenu.indexOf(R.string.remove_from_favorites), 0);
        // The screen is torn down right after the tap, while the removal may still be running.
        main.pause().stop().destroy();
        for (int waited = 0; titles(list).contains("Gym") && waited < 600; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // order returns -1 when no stored favourite has the name, so -1 means Gym is gone.
        assertEquals(-1, order(saver, "Gym"));
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().getRecordedExceptions();
        // An empty sublist means the removal recorded no exception.
        assertEquals(List.of(), recorded.subList(reported, recorded.size()));
    }

    /** The stored order of the favourite of that name. */
    private static int order(SaveFavouriteFragment saver, String name) {
        // Returns the first favourite whose resolved location has that name, or -1 when none does.
        for (Favorite favorite : saver.favouritesManager.fetchFavorite().toList().toBlocking().single()) {
            if (name.equals(favorite.resolveLocation().getName())) {
                return favorite.getOrder();
            }
        }
        return -1;
    }

    /** The entries of the menu that a row's action button opens. */
    private static List<Integer> menuOf(RecyclerView list, int row) {
        // The tap opens a list dialog; idling lets it show before it is read. Its adapter items
        // are string resource ids, which callers look up with indexOf.
        binding(list, row).favoriteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<Integer> entries = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            entries.add((Integer) menu.getAdapter().getItem(i));
        }
        return entries;
    }

    private static FavoriteItemBinding binding(RecyclerView list, int row) {
        // The row must have a laid-out view holder; findViewHolderForAdapterPosition gives null
        // for a row that is not on screen.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Presses the row's drag handle, moves it up by more than a row and lets go. */
    private static void dragAboveThePreviousRow(RecyclerView list, int row) {
        // In edit mode this button serves as the row's drag handle.
        View handle = binding(list, row).unfavoriteButton;
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Events go to the list in its own coordinates, so the handle's window position is taken
        // relative to the list. For example, a handle at window y 500 with height 48 in a list at
        // y 100 gives y = 424.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        View dragged = binding(list, row).getRoot();
        // The distance between the two row tops plus a quarter row carries the finger past the
        // previous row's top; 72 px rows give 72 + 18 = 90.
        float up = dragged.getTop() - binding(list, row - 1).getRoot().getTop() + dragged.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of a quarter of the distance each, 20 ms apart, with the looper idled after
        // each so the list handles every step before the next.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y - up * step / 4, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The finger is lifted at the final point, 100 ms after the press.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y - up, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> openTab() {
        // Tab index 1 is the favourites tab; visible() attaches the window so the rows are laid
        // out and can be touched.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntentForTab(RuntimeEnvironment.getApplication(), 1)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The tab's list once it shows at least the given number of favourites. */
    private static RecyclerView rows(ActivityController<MainActivity> main, int count) throws InterruptedException {
        // The list is searched again each round from the toolbar's root view, since it may be
        // created or replaced after the tab opens.
        for (int waited = 0; waited < 600; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = find(main.get().findViewById(R.id.toolbar).getRootView(), RecyclerView.class);
            if (list != null && titles(list).size() >= count) {
                return list;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the favourites were not listed");
    }

    /**
     * Depth-first search that returns the first view of that type in child order, or null when
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles of the favourites the tab's list holds, in its order. */
    private static List<String> titles(RecyclerView list) {
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?> adapter =
                (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // A list with no adapter yet gives no titles, and items that are not FavoriteItemViewModel
        // are skipped, so the count covers favourites only.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getAdapterItem(i) instanceof FavoriteItemViewModel) {
                titles.add(((FavoriteItemViewModel) adapter.getAdapterItem(i)).getTitle().get());
            }
        }
        return titles;
    }
}
