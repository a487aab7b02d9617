/*
 * Hosts the trip-planning home screen: a map child fragment, a bound header and trip view model,
 * an expandable location panel, and tooltips. In onCreate it subscribes to the view model's Rx
 * streams, turning region errors and messages into snackbars, search requests into a trips screen,
 * and routing failures into a location permission request. Between onResume and onPause the
 * fragment and the view model are registered on the Otto bus, so location taps, tooltip requests
 * and tooltip closes reach the @Subscribe handlers only while the screen is resumed. View model
 * state is restored in onCreate, saved in onSaveInstanceState and cleared in onDestroy.
 */
package com.ixtevik.android.tripplanner.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.activity.ViewLocationActivity;
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity;
import com.ixtevik.android.tripplanner.adapter.CachingArrowInfoWindowAdapter;
import com.ixtevik.android.tripplanner.analytics.ViewTripsIntents;
import com.ixtevik.android.tripplanner.databinding.HomeBaseBinding;
import com.ixtevik.android.tripplanner.fragment.LocationEnabledFragment;
import com.ixtevik.android.tripplanner.permissions.PermissionGroup;
import com.ixtevik.android.tripplanner.permissions.PermissionRequester;
import com.ixtevik.android.tripplanner.permissions.PermissionSnackbarsKt;
import com.ixtevik.android.tripplanner.permissions.RationaleDialogsKt;
import com.ixtevik.android.tripplanner.routing.PerformRouting;
import com.ixtevik.android.tripplanner.service.DeletePastRoutesService;
import com.ixtevik.android.tripplanner.trip.planning.AdditionalLocationInfo;
import com.ixtevik.android.tripplanner.trip.planning.ExpandableViewToggle;
import com.ixtevik.android.tripplanner.trip.planning.QueryRequest;
import com.ixtevik.android.tripplanner.trip.planning.TripPlanNavigator;
import com.ixtevik.android.tripplanner.trip.planning.TripViewModel;
import com.ixtevik.android.tripplanner.util.PrefUtils;
import com.ixtevik.android.tripplanner.util.SnackbarHelper;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.elrilin.android.tripgo.fragment.StringPair;
import com.elrilin.android.tripgo.fragment.TooltipFragment;
import com.elrilin.android.tripkit.RegionService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import elrilin.permission.PermissionResult;
import elrilin.tripgo.analytics.TripRequest;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.routing.Unavailable;
import elrilin.tripgo.onboarding2.ScreenTracker;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import rx.Single;

public class HomeFragment extends LocationEnabledFragment implements HasSupportFragmentInjector {

    /**
     * Registered in onResume and unregistered in onPause, so bus events posted while the fragment
     * is paused are not delivered to its handlers.
     */
    Bus eventBus;
    PerformRouting requestHelper;
    Provider<rx.Observable<com.google.android.gms.location.LocationResult>> locationStreamProvider;


    /**
     * Returned from supportFragmentInjector, which is how child fragments of this fragment get
     * their dependencies.
     */
    DispatchingAndroidInjector<Fragment> childFragmentInjector;
    RegionService tripKitHelper;
    /**
     * Supplies every Rx stream subscribed in onCreate, is bound to the layout as the trip view
     * model, and is also put on the event bus alongside this fragment.
     */
    TripViewModel presenter;
    ScreenTracker analytics;
    AppIndexing lifecycleHelper;
    ErrorListener errorHandler;

    /**
     * Holds the tooltip flags: onCreate reads two of them, and closing a tooltip stores true under
     * that tooltip's tag.
     */
    @Deprecated private PrefUtils prefUtils;
    /**
     * Set in onCreate only on a fresh start when a flag is unset, and replaced whenever onShowTip
     * builds a new tooltip.
     */
    private TooltipFragment tooltipFragment;
    /**
     * Created in onViewCreated on a fresh start; after a restore it is looked up again in
     * onViewStateRestored.
     */
    private HomeMapFragment homeMapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first because the view model, the error listener and the other
        // dependencies are used further down in this method.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // A retained instance keeps these fields across configuration changes instead of
        // rebuilding the fragment.
        setRetainInstance(true);
        presenter.restoreState(savedInstanceState);
        prefUtils = PrefUtils.getInstance(getActivity());
        // A tooltip is prepared only on a fresh start and only if at least one flag is still
        // false; for example, prefZoomToSee true with prefTapPublicStops false still creates it.
        if (savedInstanceState == null &&
                (!prefUtils.get("prefZoomToSee", false) ||
                        !prefUtils.get("prefTapPublicStops", false))) {
            tooltipFragment = TooltipFragment.newInstance("");
        }

        presenter.getOnRegionUnavailable()
                .subscribe(this::showOutOfRangeError, errorHandler::onFatalError);


        presenter.showFeedback(getActivity());

        // Scheduling succeeds silently through the empty action; only a failure reaches the error
        // listener.
        DeletePastRoutesService.Companion.scheduleJob(getActivity().getApplicationContext())
                .subscribe(rx.functions.Actions.empty(), errorHandler::onFatalError);

        presenter.getSearchRequests()
                .subscribe(this::showPlaceResult, errorHandler::onFatalError);

        // Every routing failure starts a fresh permission request through flatMap, and a Granted
        // result triggers a refresh, so routing is retried once location access exists.
        presenter.getRoutingFailures()
                .flatMap(this::locationStream)
                .subscribe(this::onPermissionResult, errorHandler::onFatalError);


        presenter.getUnavailableMessages()
                .subscribe(this::showErrorMessage, errorHandler::onFatalError);

        presenter.getUnavailableRegionMessages()
                .subscribe(this::showMessage, errorHandler::onFatalError);
    }

    /**
     * The throwable is ignored; the snackbar text is built only from the flavor name string.
     */
    private void showOutOfRangeError(Throwable e) {
        SnackbarHelper.showMessage(getActivity(), getString(R.string.sorry_coma_that_location_is_outside_of_flavor_aposts_range_exclam,
                getString(R.string.flavor_name)));
    }

    private void showPlaceResult(QueryRequest it) {
        openAnalyticsScreen(it.getQuery(), it.getAdditionalLocationInfo());
    }

    /**
     * The Unavailable value only triggers the request; its contents are not read.
     */
    private rx.Observable<PermissionResult> locationStream(Unavailable it) {
        return requestLocationPermission().toObservable();
    }

    /**
     * Any result other than Granted, such as a denial, is dropped without a retry.
     */
    private void onPermissionResult(PermissionResult it) {
        if (it instanceof PermissionResult.Granted) {
            presenter.getRefreshRequests().notifyTap();
        }
    }

    private void showErrorMessage(String it) {
        SnackbarHelper.showMessage(getActivity(), it);
    }

    private void showMessage(String it) {
        SnackbarHelper.showMessage(getActivity(), it);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.home,
                container,
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is forwarded. If the fragment has no view at that moment, the result
        // is dropped.
        if (requestCode == 0) {
            // Handle the result later on the view's message queue.
            View view = getView();
            if (view != null) {
                view.post(() -> forwardActivityResult(resultCode, data));
            }
        }
    }

    private void forwardActivityResult(int resultCode, Intent data) {
        presenter.onActivityResult(resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // The view model is cleared before the superclass tears the fragment down.
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map fragment is added only on a fresh start, because on restore the child fragment
        // manager recreates it. commitNow attaches it synchronously so it exists before this
        // method continues.
        if (savedInstanceState == null) {
            homeMapFragment = new HomeMapFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.homeMapLayout, homeMapFragment)
                    .commitNow();
        }

        HomeBaseBinding binding = HomeBaseBinding.bind(view);
        // The toggle moves between the info layout and the details layout, offset by the location
        // indicator's height, and is given the view model's routing refresh action.
        ExpandableViewToggle expandableViewToggle =
                new ExpandableViewToggle(presenter.getRoutingRefreshAction())
                        .setOffset(getResources().getDimension(R.dimen.v4_location_indicator_height))
                        .setToggleView(binding.editButton)
                        .setTopView(binding.infoLayout)
                        .setBottomView(binding.detailsLayout);
        binding.editButton
                .setOnClickListener(v -> onLocationIndicatorClick(expandableViewToggle, v));

        // The fallback text shown in durationText embeds the flavor name.
        binding.durationText.setText(getString(R.string.sorry_dot_flavor_doesn_apostt_work_here_yet_exclam, getText(R.string.flavor_name)));


        // The navigator is given the activity's fragment manager, not this fragment's child
        // manager.
        binding.setHeaderViewModel(
                new TripPlanNavigator(this, getActivity().getSupportFragmentManager(), presenter));
        binding.setTripViewModel(presenter);
    }

    /**
     * The clicked view is unused, and a click only ever expands the panel.
     */
    private static void onLocationIndicatorClick(ExpandableViewToggle toggle, View it) {
        toggle.expand();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // After a restore the field may not point at the child that was recreated, so it is
        // fetched from the container by id.
        if (savedInstanceState != null) {
            homeMapFragment = (HomeMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.homeMapLayout);
        }

        if (homeMapFragment != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            homeMapFragment.setInfoWindowAdapter(new CachingArrowInfoWindowAdapter(inflater));

            View homeMapFragmentView = homeMapFragment.getView();
            if (homeMapFragmentView != null) {
                // Asks this fragment's root view to take the map view's transparent region into
                // account, and only when both views exist.
                if (getView() != null) {
                    ((ViewGroup) getView()).requestTransparentRegion(homeMapFragmentView);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);
        eventBus.unregister(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);
        eventBus.register(presenter);
        // The screen is tracked on every resume, not only the first one.
        analytics.trackScreen(getActivity(), "trip_screen_selected");
    }

    @Subscribe
    public void onEvent(LocationRequest2 event) {
        Intent intent;

        FragmentActivity activity = getActivity();
        if (event.getLocation() instanceof ScheduledStop) {
            intent =
                    ViewTimetableActivity.createStopIntent(activity, (ScheduledStop) event.getLocation());
        } else {
            intent = new Intent(activity, ViewLocationActivity.class);
            intent.putExtra("location", event.getLocation());
            intent.putExtra("is_from_marker", event.isEnabled());
            intent.putExtra("locationId", event.getLocationId());
        }

        startActivity(intent);
    }

    @Subscribe
    public void onEvent(TooltipFragment.TooltipCloseEvent event) {
        // The tooltip is removed only if the event has a non-empty tag and the tooltip is actually
        // added. Its tag is then stored as a true preference so later checks see it as dismissed.
        if (!TextUtils.isEmpty(event.tag) && tooltipFragment != null && tooltipFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .remove(tooltipFragment)
                    .commitNow();
            prefUtils.set(event.tag, true);
        }
    }

    @Subscribe
    public void onShowTip(StringPair event) {
        // event.second is the tooltip text and event.first becomes its tag, which is later used as
        // the preference key when the tooltip closes.
        tooltipFragment = TooltipFragment.newInstance(event.second)
                .setPinVisible(false)
                .setTag(event.first);
        showTooltip();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHelper.indexIntro();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHelper.finishIndexing();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }

    private void openAnalyticsScreen(Query query, AdditionalLocationInfo additionalLocationInfo) {
        // The query and the unwrapped additional location value become a manual A-to-B trip
        // request for the trips screen.
        startActivity(ViewTripsIntents.toIntent(new TripRequest.ManualA2bTripRequest(
                query,
                additionalLocationInfo.getValue()
        ), getActivity()));
    }

    private Single<PermissionResult> requestLocationPermission() {
        // The host activity must implement PermissionRequester, otherwise this cast throws.
        PermissionRequester requester = (PermissionRequester) getActivity();

        // The same location-required message is used for the rationale dialog and for the snackbar
        // shown after a never-ask-again denial.
        return requester.requestPermission(
                new PermissionGroup.LocationPermissionGroup(),
                RationaleDialogsKt.genericRationale(getActivity(), null, getString(R.string.access_to_location_services_required_dot)),
                PermissionSnackbarsKt.neverAskAgainDenialAction(getActivity(), getString(R.string.access_to_location_services_required_dot))
        );
    }
    private void showTooltip() {
        // replace drops any tooltip already in the container, so only the newest one is shown.
        // commitNow applies the change at once.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tooltipContainerView, tooltipFragment)
                .commitNow();
    }
}
