/*
 * Shows one favourite on a map for editing. onCreate injects dependencies, restores
 * FavoriteViewModel state from the arguments, and wires the trip syncer's start- and end-time
 * editors to time-picker dialogs. onViewCreated binds the layout, toolbar menu and map. Location
 * changes go to SearchLocationActivity under request code 1, and the result reaches
 * presenter.publishLocation through onActivityResult. The report-problem item turns a map snapshot
 * into a RequestBuilder for the ReportBug sharer, and the Rx subscriptions end when the destroyed
 * subject fires.
 */
package com.ixtevik.android.tripplanner.favorites;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.FragmentFavoriteBinding;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.ixtevik.android.tripplanner.settings.SettingsFragment;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.elrilin.android.common.model.Location;

import elrilin.common.view.BindableSingleMapFragment;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.factory.RequestBuilder;

public class FavoriteFragment extends BindableSingleMapFragment {

    /**
     * Package-private so FavoriteFragmentMembersInjector can assign it; it stays null until
     * injectFavoriteFragment runs in onCreate.
     */
    ReportBug sharer;

    FavoriteViewModel presenter;
    javax.inject.Provider<MapSnapshotter> tripKitProvider;

    private Location location;

    /**
     * Item binding that puts each list item into the work_day layout as its viewModel variable.
     */
    public static me.tatarka.bindingcollectionadapter2.ItemBinding createWorkDayMarker() {
        return me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.viewModel, R.layout.work_day);
    }

    public static FavoriteFragment newInstance(Favorite favorite) {
        FavoriteFragment fragment = new FavoriteFragment();

        // The arguments come from FavoriteViewModel.toBundle, in the shape that restoreState reads
        // back in onCreate.
        Bundle args = FavoriteViewModel.toBundle(favorite);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because presenter, sharer and tripKitProvider are all used
        // from here on.
        BaseApp.getComponent().favoriteComponent().injectFavoriteFragment(this);
        presenter.restoreState(getArguments());

        // Read once here and reused by onSetLocationClicked as the starting point of the search.
        location = presenter.getFavorite().get().resolveLocation();

        // On first creation, a favourite without a valid location sends the user straight to
        // location search; a recreated fragment does not reopen it.
        if (savedInstanceState == null) {
            if (!Location.isValidLocation(location)) {
                openLocationSearch(null);
            }
        }

        // Each tap carries a pair of the current LocalTime and an Action1 to call with the chosen
        // time; takeUntil ends the subscription when the fragment is destroyed.
        presenter.tripSyncer.get().getStartTimeEditor()
                .observeTaps()
                .takeUntil(getSubjects().destroyed())
                .subscribe(startTime -> this.showStartTimePicker(startTime));

        presenter.tripSyncer.get().getEndTimeEditor()
                .observeTaps()
                .takeUntil(getSubjects().destroyed())
                .subscribe(endTime -> this.showEndTimePicker(endTime));
    }

    /**
     * Opens a 24-hour TimePickerDialog preset to the pair's time, so 08:30 shows hour 8 and minute
     * 30; confirming hands the new time to the pair's callback.
     */
    private void showStartTimePicker(kotlin.Pair startTime) {
        new TimePickerDialog(getContext(), (timePicker, hour, minute)
                -> onStartTimeSet(startTime, timePicker, hour, minute),
                ((org.joda.time.LocalTime) startTime.getFirst()).getHourOfDay(),
                ((org.joda.time.LocalTime) startTime.getFirst()).getMinuteOfHour(),
                true)
                .show();
    }

    /**
     * Builds a LocalTime from the picked hour and minute and passes it to the Action1 in the
     * pair's second slot; the TimePicker argument is unused.
     */
    private static void onStartTimeSet(kotlin.Pair localTime, TimePicker timePicker, int hour, int minute) {
        ((rx.functions.Action1) localTime.getSecond()).call(new org.joda.time.LocalTime(hour, minute));
    }


    /**
     * Same flow as the start-time picker, driven by the end-time editor's pair.
     */
    private void showEndTimePicker(kotlin.Pair startTime) {
        new TimePickerDialog(getContext(), (timePicker, hour, minute)
                -> onEndTimeSet(startTime, timePicker, hour, minute),
                ((org.joda.time.LocalTime) startTime.getFirst()).getHourOfDay(),
                ((org.joda.time.LocalTime) startTime.getFirst()).getMinuteOfHour(),
                true)
                .show();
    }

    private static void onEndTimeSet(kotlin.Pair localTime, TimePicker timePicker, int hour, int minute) {
        ((rx.functions.Action1) localTime.getSecond()).call(new org.joda.time.LocalTime(hour, minute));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view inflated in onCreateView is bound here, with the app component as the binding
        // component.
        FragmentFavoriteBinding binding = FragmentFavoriteBinding.bind(view, BaseApp.getComponent());
        binding.setViewModel(presenter);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        binding.toolbar.inflateMenu(R.menu.menu_favorite);
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);

        binding.titleText.setOnClickListener(this::onSetLocationClicked);

        Context context = getContext();
        // getMapAsync calls back later, so the context is captured now; configureMap is static and
        // takes it as a parameter.
        assert context != null;
        mapView.getMapAsync(map -> configureMap(context, map));
    }

    private void onNavigationClicked(View view) {
        getActivity().onBackPressed();
    }

    private boolean onMenuItemClicked(MenuItem item) {
        int id = item.getItemId();

        // Save subscribes with an empty success action and logged errors, and the activity then
        // finishes at once without waiting for the save.
        if (id == R.id.saveMenuItem) {
            presenter.save()
                    .subscribe(rx.functions.Actions.empty(), ErrorActions.getLogErrorAction());

            getActivity().finish();

            return true;
        } else if (id == R.id.reportProblem) {
            sendProblemReport();

            return true;
        } else {
            return false;
        }
    }

    private void onSetLocationClicked(View view) {
        openLocationSearch(location);
    }

    private static void configureMap(Context context, com.google.android.gms.maps.GoogleMap map) {
        // The map type comes from the saved setting and the style from the raw map_style resource.
        map.setMapType(SettingsFragment.Companion.getSavedMapType(context));

        com.google.android.gms.maps.model.MapStyleOptions mapStyle = com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style);
        map.setMapStyle(mapStyle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1, the location search, is handled, and a result
        // without selectedLocation is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Location selectedLocation = data.getParcelableExtra("selectedLocation");
                if (selectedLocation != null) {
                    presenter.publishLocation(selectedLocation);
                }
            }
        }
    }

    @Override
    protected int getMapViewId() {
        return R.id.mapView;
    }

    void sendProblemReport() {
        // The snapshot bytes become a report, the chain stops if the fragment is destroyed, and
        // the result is delivered on the main thread because submitReport uses the activity.
        tripKitProvider.get()
                .snapshotBytes(getActivity())
                .map(this::buildReport)
                .takeUntil(getSubjects().destroyed())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::submitReport, ErrorActions.getLogErrorAction());

    }

    private void submitReport(RequestBuilder report) {
        sharer.report(getActivity(), report);
    }

    RequestBuilder buildReport(byte[] screenshot) {
        // Tags the report with this class's simple name and attaches the snapshot as
        // screenshot.png.
        return new RequestBuilder()
                .setScreenName(FavoriteFragment.class.getSimpleName())
                .addImage("screenshot.png", screenshot);
    }

    private void openLocationSearch(Location curentLocation) {
        // A null location is passed when this is called from onCreate for a favourite that has no
        // valid location.
        Intent intent = SearchLocationActivity.newIntentWithLocation(getActivity(), curentLocation);
        startActivityForResult(intent, 1 /* requestCode */);
    }
}
