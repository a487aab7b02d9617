package com.ixtevik.android.tripplanner.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrilin.android.common.model.Location;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel;
import com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest {

    @Test
    public void aPlaceSavedUnderANewNameIsListedInTheTabAndInTheWidget() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Location place = new Location(-33.8688, 151.2093);
        place.setAddress("1 Macquarie St, Sydney");
        SaveFavouriteFragment.newInstance(place).show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) SaveFavouriteFragment.class.cast(
                activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) dialog.findViewById(R.id.titleEditText)).setText("Office");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FavouritesFragment tab = new FavouritesFragment();
        BaseApp.getComponent().favoriteComponent().injectFavouritesFragment(tab);
        tab.favoritesStore.loadFavorites().subscribe();
        // The save runs in the background; the tab's list follows the favourites-updated broadcast.
        List<String> titles = new ArrayList<>();
        for (int waited = 0; !titles.contains("Office") && waited < 100; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            titles.clear();
            for (Object item : tab.favoritesStore.getItems()) {
                titles.add(((FavoriteItemViewModel) item).getTitle().get());
            }
        }
        assertTrue(titles.toString(), titles.contains("Office"));

        FavoriteRemoteViewsFactory widget = new FavoriteRemoteViewsFactory(RuntimeEnvironment.getApplication());
        widget.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < widget.getCount(); i++) {
            TextView row = widget.getViewAt(i).apply(activity, new FrameLayout(activity)).findViewById(R.id.secondary);
            rows.add(row.getText().toString());
        }
        assertTrue(rows.toString(), rows.contains("1 Macquarie St, Sydney"));
    }
}
