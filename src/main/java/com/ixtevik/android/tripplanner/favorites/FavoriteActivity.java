/*
 * Hosts the screen for one favourite. The favourite arrives as a parcelable extra and is handed to
 * a FavoriteFragment. A PrivateVehiclesFragment for its location is added below it when that
 * location is valid and the screen was not opened from onboarding. createIntentWithOnBoarding
 * builds on createIntent, so both extras travel together.
 */
package com.ixtevik.android.tripplanner.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListViewModel;

public class FavoriteActivity extends BaseActivity {

    public static String EXTRA_IS_FROM_ON_BOARDING = "IS_FROM_ON_BOARDING";

    public static Intent createIntent(Context context, Favorite favorite) {
        return new Intent(context, FavoriteActivity.class)
                .putExtra("favorite", favorite);
    }

    public static Intent createIntentWithOnBoarding(Context context, Favorite favorite,
                                                    boolean isFromOnBoarding) {
        return createIntent(context, favorite)
                .putExtra(EXTRA_IS_FROM_ON_BOARDING, isFromOnBoarding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them, so they are not created twice.
        if (savedInstanceState == null) {
            final Favorite favorite = getIntent().getParcelableExtra("favorite");
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.locationDetailsLayout, FavoriteFragment.newInstance(favorite))
                    .commit();

            // A missing extra reads as false, so a plain createIntent launch shows vehicles
            // whenever the location qualifies.
            boolean isFromOnBoarding = getIntent().getBooleanExtra(EXTRA_IS_FROM_ON_BOARDING, false);
            // favorite is checked first because resolveLocation is called on it; a null favourite
            // still reaches FavoriteFragment.newInstance above.
            if (favorite != null
                    && !isFromOnBoarding
                    && VehicleListViewModel.isValidLocation(favorite.resolveLocation())) {
                Bundle arguments = PrivateVehiclesFragment.createLocationArguments(favorite.resolveLocation());
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.privateVehiclesLayout, PrivateVehiclesFragment.newInstance(arguments))
                        .commit();
            }
        }
    }
}
