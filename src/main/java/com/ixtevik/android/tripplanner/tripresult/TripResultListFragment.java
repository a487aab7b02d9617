/*
 * Shows the list of routed trips for one query and reacts to user choices on it. The fragment
 * arguments carry the query and a trip-source string, which onCreate feeds into the injected view
 * model before it subscribes the adapter to routes and starts routing, with routing gated behind a
 * location permission request made through the host activity. onViewCreated wires the binding,
 * toolbar, sort subtitle and progress spinner. onActivityCreated combines the query and sort order
 * to fetch routes into the view model's relay. Otto bus events for time picks, trip clicks, group
 * selection and rating actions reach this fragment only between onResume and onPause.
 */
package com.ixtevik.android.tripplanner.tripresult;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.analytics.TripResultIntentsKt;
import com.ixtevik.android.tripplanner.analytics.TripSourceParser;
import com.ixtevik.android.tripplanner.databinding.TripResultsBinding;
import com.ixtevik.android.tripplanner.events.TripGroupSelectedEvent;
import com.ixtevik.android.tripplanner.permissions.PermissionSnackbarsKt;
import com.ixtevik.android.tripplanner.permissions.PermissionGroup;
import com.ixtevik.android.tripplanner.permissions.PermissionRequester;
import com.ixtevik.android.tripplanner.permissions.RationaleDialogsKt;
import com.ixtevik.android.tripplanner.routing.RouteRepository;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity;
import com.ixtevik.android.tripplanner.trip.alternatives.TripAndGroup;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragment;
import com.ixtevik.android.tripplanner.trip.planning.TimeSelectedEvent;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.TimeTag;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.elrilin.android.tripgo.fragment.ExternalActionsHandler;
import com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

import elrilin.common.PlayStore;
import elrilin.permission.PermissionResult;
import elrilin.rxlifecyclecomponents.RxFragment;
import elrilin.tripgo.tripresults.TripDetailsAction;
import elrilin.tripgo.analytics.TripSourceKtKt;
import elrilin.tripgo.analytics.TripOrigin;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripkit.routing.TripGroup;
import elrilin.tripkit.storage.RoutesStatus;

import java.util.List;

public class TripResultListFragment extends RxFragment {
    /**
     * The argument keys "query" and "tripSource" are read back in onCreate, so both methods must
     * use the same keys.
     */
    public static TripResultListFragment newInstance(Query query, String tripSource) {
        Bundle args = new Bundle();
        args.putParcelable("query", query);
        args.putString("tripSource", tripSource);

        TripResultListFragment fragment = new TripResultListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are filled by bindFragment in onCreate and are null until then.
     */
    @Inject TripResultAdapter adapter;
    @Inject TripResultViewModel2 viewModel;
    @Inject Provider<RouteRepository> routeProvider;
    @Inject AppIndexing appIndexing;
    @Inject ErrorListener errorHandler;
    @Inject Bus eventBus;

    /**
     * Registered on the bus with the fragment in onResume and unregistered in onPause, so it only
     * receives events while the fragment is resumed.
     */
    private final ExternalActionsHandler lifecycleProvider = ExternalActionsHandler.create(this);

    @CallSuper @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps the view model and its subscriptions across configuration
        // changes, so onCreate, and with it routing, does not rerun on rotation.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // Injection must come before any use of viewModel below.
        BaseApp.getComponent()
                .tripResultListener(new TripResultModule(getActivity()))
                .bindFragment(this);

        // Requires arguments set by newInstance.
        Query query = getArguments().getParcelable("query");
        viewModel.getQuery().put(query);
        viewModel.setTripSource(TripSourceKtKt.toTripSource(getArguments().getString("tripSource")));
        viewModel.markFirstUse(System.currentTimeMillis());

        // Every stream here is composed with bindToLifecycle so it ends with the fragment, and
        // errors go to onFatalError.
        viewModel.observeRoutes()
                .compose(bindToLifecycle())
                .subscribe(adapter::setItems, errorHandler::onFatalError);

        viewModel.observeShouldPromptRating()
                .compose(bindToLifecycle())
                .subscribe(adapter::setAskNicelyVisible, errorHandler::onFatalError);

        // Single.defer postpones the permission request until performRouting subscribes, so the
        // prompt appears only when routing asks for it, not when this line runs.
        Observable<Boolean> permissionResult = Single.defer(this::checkPermissions).toObservable();

        // The emitted values are ignored and only errors are handled, because routing reports its
        // results through the view model's other streams.
        viewModel.performRouting(permissionResult)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(),   errorHandler::onFatalError);

        // Each emission finishes the host activity.
        viewModel.observePlanNewTrip()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> finishActivity(s));

        // Each emission asks the host, which must be a TripResultActivity, to replay its
        // permission result relay.
        viewModel.observeSupport()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> refreshResultActivity(s));
    }

    /**
     * Only a PermissionResult.Granted result maps to true; every other permission outcome yields false.
     */
    private Single<Boolean> checkPermissions() throws Exception {
        // The host activity must implement PermissionRequester, since createPermissionRequest
        // casts it to that type.
        Single<PermissionResult> permissionRequest = createPermissionRequest();

        return permissionRequest.map(e -> isPermissionGranted(e));
    }

    private static Boolean isPermissionGranted(PermissionResult e) {
        return e instanceof PermissionResult.Granted;
    }

    private void finishActivity(Unit s) {
        getActivity().finish();
    }

    private void refreshResultActivity(Unit it) {
        ((TripResultActivity) getActivity()).requestPermissionsResultRelay();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.routes, container, false);
    }

    @CallSuper @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds to the view already inflated from R.layout.routes, and gives the layout's
        // expressions access to the view model.
        TripResultsBinding binding = TripResultsBinding.bind(view);
        binding.setViewModel(viewModel);

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        // After setSupportActionBar this returns the action bar backed by binding.toolbar, so the
        // home and up settings apply to that toolbar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding.tripList.setAdapter(adapter);

        // Each sort status value becomes the toolbar subtitle.
        viewModel.getSortStatus()
                .observe()
                .compose(bindToLifecycle())
                .subscribe(binding.toolbar::setSubtitle, errorHandler::onFatalError);

        // A query change invalidates the options menu so that onCreateOptionsMenu reruns and
        // relabels the time item.
        viewModel.getQuery()
                .observe()
                .compose(bindToLifecycle())
                .subscribe(query -> { refreshOptionsMenu(query); }, errorHandler::onFatalError);

        // Each sort order value is passed to the adapter through setFrequency.
        viewModel.getSortOrder()
                .observe()
                .compose(bindToLifecycle())
                .subscribe(integer -> { setSortOrder(integer); }, errorHandler::onFatalError);

        // Pull-to-refresh is turned off, so the layout only shows the spinner driven by
        // observeInProgress.
        binding.refreshLayout.setEnabled(false);
        viewModel.observeInProgress()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(binding.refreshLayout::setRefreshing, errorHandler::onFatalError);

        binding.sortButton.setOnClickListener(view1 -> onTimeClicked(view1));
        binding.shareButton.setOnClickListener(view1 -> onModeClicked(view1));
    }

    private void refreshOptionsMenu(Query query) { getActivity().invalidateOptionsMenu(); }

    private void setSortOrder(Integer integer) {
        adapter.setFrequency(integer);
    }

    private void onTimeClicked(View view) {
        // The picker needs the current query, so a click made before any query is set does
        // nothing.
        Query query = viewModel.getQuery().value();
        if (query != null) {
            showTimePicker(query);
        }
    }

    private void onModeClicked(View view) {
        openTransportSelector();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // combineLatest first emits once both the query and the sort order have a value, then
        // again whenever either changes. switchMap drops the previous route request, so only
        // results for the latest pair reach the relay.
        Observable.combineLatest(viewModel.getQuery().observe(), viewModel.getSortOrder().observe(), Pair::new)
                .switchMap(pair -> fetchRoutes(pair))
                .compose(bindToLifecycle())
                .subscribe(pair -> { saveQuery(pair); }, errorHandler::onFatalError);
    }

    private Observable<Pair<List<TripGroup>, RoutesStatus>> fetchRoutes(Pair<Query, Integer> it) {
        // The provider is asked for a repository on every new pair, and the sort order is passed
        // as the second argument.
        return routeProvider.get().route(it.getFirst(), it.getSecond());
    }

    private void saveQuery(Pair pair) {
        viewModel.getRoutesRelay().put(pair);
    }

    @Override public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        eventBus.unregister(lifecycleProvider);
    }

    @Override public void onResume() {
        super.onResume();
        eventBus.register(this);
        eventBus.register(lifecycleProvider);
    }

    @Subscribe
    public void onEvent(TimeSelectedEvent schedulePickedEvent) {
        // applyTimeTag returns the query updated with the picked time, and the host activity
        // routes it again through its location-permission path.
        Query query = viewModel.applyTimeTag(schedulePickedEvent.getTime());
        ((TripResultActivity) getActivity()).routeWithLocationPermission(query);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_routes, menu);
        // The label comes from getArriveByLabel and is recomputed whenever a query change
        // invalidates the menu.
        menu.findItem(R.id.timeMenuItem).setTitle(viewModel.getArriveByLabel());

        MenuItemCompat.setIconTintList(menu.findItem(R.id.sortMenuItem),
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.menuItemTintColor)));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onStart() {
        super.onStart();
        // Each start indexes the current query, and onStop ends indexing, so the two calls pair up
        // per visible period.
        updateLocations(viewModel.getQuery().value());
    }

    @Override public void onStop() {
        super.onStop();
        appIndexing.finishIndexing();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Because the instance is retained, this runs only when the fragment is finally destroyed,
        // not on rotation.
        viewModel.clear();
    }

    /**
     * Price maps to sort order 3, duration to 2 and preferred to 5, while the time item derives
     * the order from the query. Any put to the sort order re-triggers the route fetch set up in
     * onActivityCreated and updates the adapter through setFrequency.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.priceMenuItem) {
            viewModel.getSortOrder().put(3);
            return true;
        }

        if (id == R.id.durationMenuItem) {
            viewModel.getSortOrder().put(2);
            return true;
        }

        if (id == R.id.preferredMenuItem) {
            viewModel.getSortOrder().put(5);
            return true;
        }

        if (id == R.id.timeMenuItem) {
            viewModel.setSortOrderFromQuery();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(TripResultAdapter.TripClickEvent tripClickEvent) {
        // The view model decides whether to run the callback, which opens the analytics screen for
        // the clicked trip's group.
        viewModel.chooseTrip(new TripDetailsAction((AppCompatActivity) getActivity(), tripClickEvent.trip, () -> handleTripClick(tripClickEvent)));
    }

    private Unit handleTripClick(TripResultAdapter.TripClickEvent tripClickEvent) {
        openAnalyticsScreen(tripClickEvent.trip);
        // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    @Subscribe
    public void onEvent(TripGroupSelectedEvent tripGroupSelected) {
        // An event without a group is ignored. Otherwise the alternatives dialog opens as a child
        // fragment for that group's uuid.
        if (tripGroupSelected.tripGroup == null) return;
        AlternativeTripsFragment.newInstance(tripGroupSelected.tripGroup.uuid()).show(getChildFragmentManager(), null);
    }

    @Subscribe
    public void onEvent(TripResultAdapter.DislikeAction action) { viewModel.markRated(); }

    @Subscribe
    public void onEvent(TripResultAdapter.FeedbackAction action) { viewModel.markRated(); }

    @Subscribe
    public void onEvent(TripResultAdapter.RateAction action) {
        Context context = getContext();
        // Opens the store listing for this app's own package name.
        PlayStore.openListing(getActivity(), context.getPackageName());
        viewModel.markRated();
    }

    @Subscribe
    public void onEvent(TripAndGroup tripAndGroup) {
        // Setting the display trip first makes getDisplayTripId in openAnalyticsScreen report the
        // trip that was picked.
        tripAndGroup.getGroup().setDisplayTrip(tripAndGroup.getTrip());
        openAnalyticsScreen(tripAndGroup.getGroup());
    }

    public TripResultViewModel2 getViewModel() {
        return viewModel;
    }

    /**
     * Defaults to 0 and is read only by updateLocations.
     */
    private int tripMode;

    public void setTripMode(int tripMode) {
        this.tripMode = tripMode;
    }

    void openTransportSelector() {
        // Each region emission is turned into a transport-selector intent and started on the main
        // thread.
        viewModel.observeRegion()
                .map(region -> { return createTransportSelectorIntent(region); })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startActivity, errorHandler::onFatalError);
    }

    private Intent createTransportSelectorIntent(Region region) {
        return TransportModeSelectorActivity.IntentFactory.newIntent(getActivity(), region);
    }

    private Single<PermissionResult> createPermissionRequest() {
        PermissionGroup group = new PermissionGroup.LocationPermissionGroup();
        // The rationale dialog and the never-ask-again snackbar both show the same location-access
        // string.
        return ((PermissionRequester) getActivity()).requestPermission(group,
                RationaleDialogsKt.genericRationale(getActivity(), null, getString(R.string.access_to_location_services_required_dot)),
                PermissionSnackbarsKt.neverAskAgainDenialAction(getActivity(), getString(R.string.access_to_location_services_required_dot)));
    }

    private void updateLocations(Query query) {
        appIndexing.indexQuery(query, tripMode);

        // With tripMode 1 only the destination is indexed, with 2 only the origin, and with any
        // other value, such as the default 0, both are indexed. The query itself is indexed in
        // every case.
        if (tripMode != 1) {
            appIndexing.indexLocation(query.getFromLocation());
        }

        if (tripMode != 2) {
            appIndexing.indexLocation(query.getToLocation());
        }
    }

    private void openAnalyticsScreen(TripGroup tripGroup) {
        // The origin sent to the next screen records the query, the group uuid, its display trip
        // id, the current sort order and the trip source parsed from the activity's intent.
        Intent intent = TripResultIntentsKt.toIntent(new TripOrigin.FromRoutesScreen(viewModel.getQuery().value(),
                        tripGroup.uuid(),
                        tripGroup.getDisplayTripId(),
                        viewModel.getSortOrder().value(),
                        TripSourceParser.parseTripSource(getActivity().getIntent())),
                getActivity());
        startActivity(intent);
    }

    private void showTimePicker(Query query) {
        long currentTimeInMillis = System.currentTimeMillis();
        TimeTag timeTag = query.getTimeTag();

        // A dynamic tag keeps the current time. A fixed tag uses its seconds converted to
        // milliseconds, for example 1,500 s becomes 1,500,000 ms.
        if (!timeTag.isDynamic()) {
            currentTimeInMillis = TimeUnit.SECONDS.toMillis(timeTag.getTimeInSecs());
        }

        // A missing location passes a null time zone to the builder.
        String fromTimeZone = query.getFromLocation() != null ? query.getFromLocation().getTimeZone() : null;
        String toTimeZone = query.getToLocation() != null ? query.getToLocation().getTimeZone() : null;
        try {
            NewDateTimePickerDialogFragment fragment = new NewDateTimePickerDialogFragment.Builder(fromTimeZone, toTimeZone)
                    .timeType(timeTag.getType())
                    .timeInMillis(currentTimeInMillis)
                    .build();
            fragment.show(getFragmentManager(), "timePicker");
        } catch (IllegalStateException e) {
            errorHandler.onFatalError(e);
        }
    }
}
