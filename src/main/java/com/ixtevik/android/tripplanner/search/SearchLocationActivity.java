/*
 * Hosts a map fragment and a search view model so the user can choose a location and hand it back
 * to the caller. onCreate binds the layout to the presenter, adds or restores the map fragment,
 * and subscribes to the presenter's streams, which move the map, show a range error or finish the
 * activity. Bus events and the city picker's activity result are passed to the presenter, while
 * search intents are posted on the bus. Back, toolbar navigation and the finish stream all end the
 * activity, and mapFragment must be set in onCreate before any result reaches it.
 */
package com.ixtevik.android.tripplanner.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.cities.CityPickerActivity;
import com.ixtevik.android.tripplanner.core.DaggerActivity;
import com.ixtevik.android.tripplanner.databinding.SearchLocationBaseBinding;
import com.ixtevik.android.tripplanner.location.SearchLocationResult;
import com.ixtevik.android.tripplanner.map.HomeMapFragment;
import com.ixtevik.android.tripplanner.map.SimpleCalloutAdapter;
import com.ixtevik.android.tripplanner.util.SnackbarHelper;
import com.elrilin.android.common.model.Location;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import elrilin.tripgo.errors.ErrorListener;

/**
 * Lets the user pick a location. It sets RESULT_OK with a "selectedLocation" extra only when the
 * result and its getLocation() value are non-null; otherwise it finishes without setting a result.
 */
public class SearchLocationActivity extends DaggerActivity {
    /**
     * Receives, through onFatalError, any error raised by the four presenter streams subscribed in
     * onCreate.
     */
    ErrorListener errorListener;

    Bus bus;

    /**
     * View model bound to the layout as the search model; it holds the selection read on back
     * press and drives the map through its streams.
     */
    LocationSearchViewModel presenter;
    /**
     * Created in onCreate on a fresh start or looked up from the fragment manager after
     * recreation; onActivityResult checks it for null before use.
     */
    private HomeMapFragment mapFragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchLocationActivity.class);
    }

    /**
     * The location travels as the "initialLocation" extra, and onCreate hands the whole launch
     * intent to presenter.handleInitialLocation.
     */
    public static Intent newIntentWithLocation(Context context, Location location) {
        return new Intent(context, SearchLocationActivity.class)
                .putExtra("initialLocation", location);
    }

    /**
     * Each resume passes the activity and presenter to bus.register, and onPause passes both to
     * bus.unregister, so the two calls stay paired.
     */
    @Override public void onResume() {
        super.onResume();
        bus.register(this);
        // The presenter is registered as well, so its own subscriber methods receive bus events
        // while the activity is resumed.
        bus.register(presenter);
    }

    @Override public void onPause() {
        super.onPause();
        bus.unregister(this);
        bus.unregister(presenter);
    }

    /**
     * When the fragment manager's getBackStackEntryCount() is zero, back finishes with the
     * presenter's current selection. Otherwise the default back handling runs.
     */
    @Override public void onBackPressed() {
        // After openSearchBox the count is 1, so back pops the search box and leaves the map
        // instead of finishing.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishWithResult(presenter.getSelectedLocation().get());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered only while registered, between onResume and onPause; the event's location becomes
     * the presenter's selection.
     */
    @Subscribe public void onEvent(LocationSelection event) {
        presenter.selectLocation(event.getLocation());
    }

    public void openCityPicker() {
        // Must match the case 0 branch in onActivityResult, the only request code handled there.
        int requestCode = 0;
        startActivityForResult(CityPickerActivity.Launcher.createIntent(this, presenter.getLastTarget()), requestCode);
    }

    public void openSearchBox() {
        SearchLocationFragment searchBoxFragment = new SearchLocationFragment.Builder()
                .bounds(presenter.getVisibleBounds())
                .near(presenter.getLastTarget())
                .hint(getString(R.string.search))
                .canOpenTimetable(false)
                .build();
        // Added over android.R.id.content and put on the back stack, so popping it removes only
        // the search box and keeps the map underneath.
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, searchBoxFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0: {
                // Without a map fragment or its view, the result is not passed to the presenter.
                if (mapFragment == null) {
                    break;
                }
                View view = mapFragment.getView();
                if (view == null) {
                    break;
                }
                // Posting to the map view's queue defers handling until that view processes its
                // messages, after this callback returns.
                view.post(() -> deliverResult(resultCode, data));
            }
        }
    }

    private void deliverResult(int resultCode, Intent data) {
        presenter.handleActivityResult(resultCode, data);
    }

    @Override protected void onNewIntent(Intent intent) {
        // Only ACTION_SEARCH intents are forwarded, wrapped so bus subscribers can receive them;
        // any other new intent is ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            bus.post(new IntentWrapper(intent));
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SearchLocationBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.search);
        // Toolbar navigation finishes without calling setResult, unlike back, which goes through
        // finishWithResult.
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        binding.setSearchModel(presenter);
        binding.setActivity(this);
        binding.titleView.setText(
                getString(R.string.sorry_dot_flavor_doesn_apostt_work_here_yet_exclam, getText(R.string.flavor_name))
        );

        // The launch intent carries the initialLocation extra when it was built by
        // newIntentWithLocation.
        presenter.handleInitialLocation(getIntent());

        // A fresh start adds the map with commitNow so it is attached synchronously before
        // setInfoWindowAdapter below; after recreation the fragment manager has already restored
        // it in mapLayout.
        if (savedInstanceState == null) {
            int containerViewId = R.id.mapLayout;
            mapFragment = new HomeMapFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(containerViewId, mapFragment)
                    .commitNow();
        } else {
            int id = R.id.mapLayout;
            Fragment untyped = getSupportFragmentManager().findFragmentById(id);
            mapFragment = (HomeMapFragment) untyped;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        mapFragment.setInfoWindowAdapter(new SimpleCalloutAdapter(layoutInflater));

        presenter.observeLocationSelected()
                .subscribe(location -> showLocationOnMap(location), errorListener::onFatalError);

        presenter.observeRegionErrors()
                .subscribe(error -> showLocationError(error), errorListener::onFatalError);

        presenter.observeAddressDecoded()
                .subscribe(location -> updateMapLocation(location), errorListener::onFatalError);

        // bindToLifecycle ties this subscription to the activity lifecycle; each emitted result
        // ends the activity through finishWithResult.
        presenter.getObserveShouldFinish()
                .compose(bindToLifecycle())
                .subscribe(result -> finishWithResult(result), errorListener::onFatalError);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void showLocationOnMap(SearchLocationResult location) {
        mapFragment.showLocation(location);
    }

    private void showLocationError(Throwable error) {
        SnackbarHelper.showMessage(
                this,
                getString(R.string.sorry_coma_that_location_is_outside_of_flavor_aposts_range_exclam, getString(R.string.flavor_name))
        );
    }

    private void updateMapLocation(SearchLocationResult location) {
        mapFragment.updateLocation(location);
    }

    @Override protected void onDestroy() {
        presenter.emit();
        super.onDestroy();
    }

    private void finishWithResult(SearchLocationResult location) {
        if (location == null || location.getLocation() == null) {
            finish();
        } else {
            // setResult must run before finish for the caller to receive it; for example, a result
            // wrapping a Location yields RESULT_OK with that Location under selectedLocation.
            finishWithLocation(location.getLocation());
            finish();
        }
    }

    private void finishWithLocation(Location location) {
        int resultCode = RESULT_OK;
        setResult(resultCode, buildResultIntent(location));
        // The toast appears only on this path, never when finishing without a selection.
        Toast.makeText(this, getString(R.string.location_selected), Toast.LENGTH_SHORT).show();
    }

    private Intent buildResultIntent(Location location) {
        Intent result = new Intent();
        // Callers read the chosen location from the "selectedLocation" extra.
        result.putExtra("selectedLocation", location);
        return result;
    }
}
