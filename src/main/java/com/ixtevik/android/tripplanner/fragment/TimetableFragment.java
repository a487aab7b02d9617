/*
 * Shows the upcoming services at one stop, passed in the arguments, and leaves loading, filtering,
 * paging and real-time to an injected TimetableDisplay view model bound to the layout. The
 * fragment pushes inputs into the view model's subjects (the stop, a load start time, filter text,
 * a picked time) and subscribes to its output streams (alerts, selected service, errors, scroll
 * positions), each until the view is destroyed. Injection in onCreate has to run before
 * onCreateView, which binds viewModel. Menu actions mark the stop or a single run as a favourite,
 * store that and manage reminders. Picked times and loaded stops arrive as bus events while
 * resumed.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.activity.ViewAlertsActivity;
import com.ixtevik.android.tripplanner.analytics.ViewTripsIntents;
import com.ixtevik.android.tripplanner.api.StopsCacheWriter;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.databinding.TimetableBaseBinding;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.module.TimetableModule;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.service.TimetableLoader;
import com.ixtevik.android.tripplanner.timetable.api.TimetableApi;
import com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay;
import com.ixtevik.android.tripplanner.util.AlarmUtils;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.ixtevik.android.tripplanner.util.QueryUtils;
import com.ixtevik.android.tripplanner.util.RegionUtils;
import com.ixtevik.android.tripplanner.util.SnackbarHelper;
import com.ixtevik.android.tripplanner.util.UiUtils;
import com.ixtevik.android.tripplanner.view.ServiceAlertWarningView;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.RealtimeAlerts;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.TimeTag;
import com.elrilin.android.common.service.DbService;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.common.util.StringHelper;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.elrilin.android.tripgo.model.TimeInfo;
import com.elrilin.android.tripgo.fragment.TimeDatePickerFragment;
import com.elrilin.android.tripgo.view.SearchInputView;
import com.elrilin.android.tripkit.RegionService;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.Triple;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.alerts.AlertStore;
import elrilin.tripgo.analytics.TripRequest;
import elrilin.tripgo.data.locations.LocationsResponse;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.factory.RequestBuilder;
import elrilin.tripgo.onboarding2.ScreenTracker;
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity;

public class TimetableFragment extends BaseFragment {

    /**
     * Stores the stop under the "stop" key, which onViewCreated reads back, so a fragment made
     * without these arguments cannot build its view.
     */
    public static TimetableFragment newInstance(ScheduledStop stop) {
        Bundle args = new Bundle();
        args.putParcelable("stop", stop);
        TimetableFragment fragment = new TimetableFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * These fields are set by the injection in onCreate and must not be used before that call.
     */
    Provider<MapSnapshotter> screenshotProvider;
    AppIndexing appIndexing;
    RegionService regionService;
    FavoriteRepository favouriteManager;
    AlertStore alertService;
    RealTimeViewModelFactory realTimeViewModelFactory;
    ReportBug shareHelper;
    ContentQueryHelper contentQueryHelper;
    TimetableDisplay viewModel;
    TimetableApi timetableLoader;
    ScreenTracker analyticsTracker;

    /**
     * Number of loads in progress; the refresh item shows progress while it is above zero. Only
     * beginLoading and endLoading change it.
     */
    private int loadingCount = 0;

    private ScheduledStop stop;

    private MenuItem refreshMenuItem;
    private ServiceAlertWarningView alertView;
    private SearchInputView searchInputView;
    private Button goToNowButton;
    private TimetableBaseBinding binding;
    /**
     * Last time picked through a TimeInfo event; until then it holds the moment the fragment was
     * created.
     */
    private long selectedTimeMillis = System.currentTimeMillis();
    /**
     * Filter text as last typed; it stays null until applyFilter runs and is written to the stop's
     * row on pause.
     */
    private String filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and helpers must be injected here, before onCreateView binds viewModel to
        // the layout.
        BaseApp.getComponent()
                .timetableComponent(new TimetableModule(getActivity()))
                .injectTimetable(this);
        // Without this, the options menu callbacks below are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_timetable, container, false);

        alertView = (ServiceAlertWarningView) root.findViewById(R.id.serviceAlertView);
        searchInputView = (SearchInputView) root.findViewById(R.id.serviceFilterView);
        goToNowButton = (Button) root.findViewById(R.id.goToNowButton);

        // The binding gives access to recyclerView and feeds the view model to the layout.
        binding = (TimetableBaseBinding) androidx.databinding.DataBindingUtil.bind(root);
        binding.setTimetable(viewModel);
        registerForContextMenu(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the list moved up towards earlier rows, so the go-to-now
                // button appears; for example dy = -12 shows it, while dy = 0 or more hides it.
                if (dy >= 0) {
                    goToNowButton.setVisibility(View.GONE);
                } else {
                    goToNowButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 is downward, so once the list cannot scroll further down the next
                // page is requested; each further state change at the bottom calls loadNext again.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadNext();
                }
            }
        });

        // Both streams start activities, so they are handled on the main thread and end with the
        // view, and a recreated view subscribes anew.
        viewModel.alertsSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(getSubjects().viewDestroyed())
                .subscribe(alerts -> openAlerts(alerts));

        viewModel.selectedAlertSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(getSubjects().viewDestroyed())
                .subscribe(serviceStopTime -> openServiceMap(serviceStopTime));

        return root;
    }

    private void openAlerts(ArrayList alerts) {
        startActivity(
                ViewAlertsActivity.createIntent(getActivity(), alerts)
        );
    }

    private void openServiceMap(Triple<TripService, ScheduledStop, Long> serviceStopTime) {
        TripService service = serviceStopTime.getFirst();
        ScheduledStop stop = serviceStopTime.getSecond();
        // The third element is unboxed here, so it must not be null.
        long selectedTime = serviceStopTime.getThird();

        startActivity(
                ServiceMapPagerActivity.newIntent(getActivity(), service.getServiceTripId(), stop, selectedTime)
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The stop is only read here, so it stays null until the view exists; the null checks in
        // the menu and pause handlers rely on this.
        stop = (ScheduledStop) getArguments().getParcelable("stop");
        getActivity().invalidateOptionsMenu();

        // Starting ten minutes back keeps services that have only just left in the list.
        loadFromTenMinutesAgo();

        setupSearchView();

        // The alert view starts fully transparent; showRealtimeAlert makes it visible once an
        // alert for this stop arrives.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(alertView).alpha(0.0F);

        setupGoToNowButton();

        // Handing the stop to the view model starts its timetable for this stop.
        viewModel.stopSubject()
                .call(stop);

        // Alerts are looked up by stop code; errors are only logged, so a failed lookup leaves the
        // alert view hidden.
        alertService.observeAlert(stop.getCode())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(getSubjects().viewDestroyed())
                .subscribe(alert -> showRealtimeAlert(alert), ErrorActions.getLogErrorAction());

        // The shown runs take their real-time from the view model the service pages use.
        viewModel.realTime(ViewModelProviders.of(getActivity(), realTimeViewModelFactory).get(RealTimeViewModel.class))
                .takeUntil(getSubjects().viewDestroyed())
                .subscribe(Actions.empty(), ErrorActions.getLogErrorAction());

        viewModel.errorSubject()
                .takeUntil(getSubjects().viewDestroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessage -> showMessage(errorMessage));

        // Snapping to start places the target row at the top of the list instead of just bringing
        // it into view.
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // Each requested position waits 500 ms, then is applied on the main thread; the single
        // scroller above is reused for every request.
        viewModel.scrollSubject()
                .delay(500L, TimeUnit.MILLISECONDS)
                .takeUntil(getSubjects().viewDestroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(position -> smoothScrollTo(scroller, position));
    }

    private void showRealtimeAlert(RealtimeAlert alert) {
        alertView.setTitle(alert.title());
        alertView.setText(RealtimeAlerts.getDisplayText(alert));
        alertView.show();
    }

    private void showMessage(String errorMessage) {
        SnackbarHelper.showMessage(getActivity(), errorMessage);
    }

    private void smoothScrollTo(RecyclerView.SmoothScroller scroller, Integer position) {
        // The target has to be set before the layout manager starts the scroll.
        scroller.setTargetPosition(position);
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public void onStart() {
        super.onStart();
        startTracking();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the indexing begun in onStart, although startTracking starts nothing when no region
        // is found.
        appIndexing.finishIndexing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated has read the stop, so the title can use it.
        updateActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The bus is registered only from onResume to onPause, so TimeInfo and StopLoadedEvent
        // events reach this fragment only while it is resumed.
        BaseApp.getComponent().bus()
               .unregister(this);

        // Stores the current filter on the row matching this stop's code, escaped as a string
        // literal; a null filter is stored as null.
        if (stop != null) {
            ContentValues values = new ContentValues();
            values.put(DbColumns.CURRENT_FILTER.getName(), filter);
            contentQueryHelper.update(DbColumns.STOP_CODE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(stop.getCode())), null,
                    values).subscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.trackScreen(getActivity(), "see_timetable");
        BaseApp.getComponent()
                .bus()
                .register(TimetableFragment.this);

        // Puts the stop's saved filter back into the search field.
        if (stop != null && !TextUtils.isEmpty(stop.getCurrentFilter())) {
            searchInputView.getQueryField().setText(stop.getCurrentFilter());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than with the view, matching the injection in onCreate, so
        // the view model outlives view recreation.
        viewModel.release();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        Log.e("**", "CCM");
        if (v == null) {
            return;
        }

        // OK, now let's check which one has been clicked
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The menu position is used as an index into the view model's current items; rows without
        // a trip service get no menu.
        int position = info.position;

        TripService tripService = viewModel.items()
                .getValue()
                .get(position)
                .getTripService();

        if (tripService == null) {
            return;
        }

        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.cm_timetable_list, menu);
        MenuItem favourite = menu.findItem(R.id.favourite);
        // The title offers the opposite of the run's current state.
        if (tripService.isFavourite()) {
            favourite.setTitle(R.string.remove_from_agenda);
        } else {
            favourite.setTitle(R.string.add_to_agenda);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Finds the run the same way as onCreateContextMenu.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        TripService tripService = viewModel.items()
                .getValue()
                .get(position)
                .getTripService();
        if (tripService == null) {
            return true;
        }

        // Can not mark trip which is in the past
        if (!tripService.isFavourite()
                && (tripService.getEndTimeInSecs() * 1000L) <= System.currentTimeMillis()) {
            SnackbarHelper.showMessage(getActivity(), this.getString(R.string.cannot_add_reminder_for_past_trip));
            return true;
        }

        // The flag is flipped first, so the message, the stored value and the reminders all use
        // the new state.
        tripService.setFavourite(!tripService.isFavourite());
        if (tripService.isFavourite()) {
            SnackbarHelper.showMessage(getActivity(), this.getString(R.string.added));
        } else {
            SnackbarHelper.showMessage(getActivity(), this.getString(R.string.removed));
        }

        // The row is matched by service trip id and by the Julian day of the start time, so the
        // same service on another day keeps its own flag.
        String where = DbColumns.SERVICE_TRIP_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(tripService.getServiceTripId())) + " AND "
                + DbColumns.JULIAN_DAY + " = "
                + JulianDay.fromMillis(tripService.getStartTimeInSecs() * 1000L);
        ContentValues values = new ContentValues();
        // Stored as 1 for a favourite and 0 otherwise.
        values.put(DbColumns.IS_FAVOURITE.getName(), tripService.isFavourite() ? 1 : 0);
        DbService.update(getActivity(), TimetableProvider.SERVICES_TABLE.getContentUri(), where, values);

        final AlarmUtils alarmUtils = AlarmUtils.getInstance(getActivity());
        // Reminders for this run are cancelled on every toggle and scheduled again only when it is
        // now a favourite.
        alarmUtils.cancelTimetableReminders(tripService);
        if (tripService.isFavourite()) {
            final Region region = findRegion();
            // The region is looked up on the calling thread, then scheduling runs on a new thread
            // away from the main thread.
            Thread thread = new Thread(() -> syncReminder(alarmUtils, tripService, region));
            thread.start();
        }

        // Returning true marks the item handled, as the early exits above also do.
        return true;
    }

    private void syncReminder(AlarmUtils alarmUtils, TripService tripService, Region region) {
        // Uses the fragment's current stop as the stop for the reminders.
        alarmUtils.scheduleTimetableReminders(tripService, stop, region);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_stop_timetable, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        refreshMenuItem = menu.findItem(R.id.refresh);
        // The menu item is looked up again on every preparation, so its progress state is restored
        // from loadingCount.
        UiUtils.setProgressVisible(refreshMenuItem, loadingCount > 0);

        MenuItem favourite = menu.findItem(R.id.favourite);
        MenuItem goHereItem = menu.findItem(R.id.go_here);

        MenuItem shareQueryMenuItem = menu.findItem(R.id.shareQuery);

        favourite.setVisible(stop != null);
        favourite.setEnabled(stop != null);
        goHereItem.setVisible(stop != null);
        goHereItem.setEnabled(stop != null);

        // Sharing is offered only once items are loaded and the list is not empty.
        shareQueryMenuItem.setVisible(!(viewModel.items().getValue() == null || viewModel.items().getValue().isEmpty()));
        shareQueryMenuItem.setEnabled(!(viewModel.items().getValue() == null || viewModel.items().getValue().isEmpty()));

        if (stop != null) {
            if (stop.isFavourite()) {
                favourite.setTitle(R.string.remove_from_favorites);
                favourite.setIcon(R.drawable.ic_action_favourite);
            } else {
                favourite.setTitle(R.string.add_to_favourites);
                favourite.setIcon(R.drawable.ic_action_favourite_empty);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            refresh();
        } else if (itemId == R.id.reportProblem) {
            reportProblem();
        } else if (itemId == R.id.shareQuery) {
            viewModel.getShareText(stop)
                    .subscribe(text -> shareText(text));
        } else if (itemId == R.id.favourite) {
            if (stop != null) {
                // The flag is flipped first, so the stored favourite, the message and the menu
                // item all follow the new state.
                stop.isFavourite(!stop.isFavourite());
                if (stop.isFavourite()) {
                    // Errors from storing or removing go to the error action instead of the
                    // screen, and the message is shown without waiting for either.
                    favouriteManager.createFavoriteFromStop(stop).subscribe(Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
                    SnackbarHelper.showMessage(getActivity(), getString(R.string.added));
                } else {
                    // Removal scans all favourites and deletes each one whose stop code equals
                    // this stop's code.
                    favouriteManager.fetchFavorite()
                            .filter(favorite -> favorite.getStop() != null && TextUtils.equals(stop.getCode(), favorite.getStop().getCode()))
                            .flatMap(favorite -> favouriteManager.deleteFavorite(favorite))
                            .subscribe(Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
                    SnackbarHelper.showMessage(getActivity(), getString(R.string.removed));
                }
                // Makes onPrepareOptionsMenu run again so the title and icon follow the new state.
                getActivity().invalidateOptionsMenu();
            }
        } else if (itemId == R.id.go_here) {
            // Builds a leave-now trip query that uses this stop and opens the trip results for it.
            Query query = QueryUtils.createQuery(getActivity(), null, stop, TimeTag.createForLeaveNow());
            Intent intent = ViewTripsIntents.toIntent(new TripRequest.TimetableTripRequest(query), getActivity());
            startActivity(intent);
        } else if (itemId == R.id.setTimeMenuItem) {
            // The picked time comes back later as a TimeInfo event on the bus, handled by onEvent
            // below.
            TimeDatePickerFragment.newInstanceForNow(getString(R.string.set_time))
                    .show(getFragmentManager(), null);
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    private void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share this using..."));
    }

    /**
     * The text is always recorded on the fragment and the stop, but reaches the view model only
     * while resumed; onResume later puts the stop's saved filter back into the search field.
     */
    public void applyFilter(String text) {
        filter = text;

        if (stop != null) {
            stop.setCurrentFilter(filter);
        }

        if (!isResumed()) {
            return;
        }

        viewModel.filterSubject()
                .call(text);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(TimeInfo event) {
        // The picked time is kept in millis and pushed to the view model, which reloads around it.
        selectedTimeMillis = event.time.toMillis(false);
        viewModel.selectedTimeSubject()
                .call(selectedTimeMillis);
    }

    /**
     * Keeps the stop of a loaded timetable, with its child stops, among the map's stops (under its
     * own code as key) unless the map has it, so that its reminders find it after a reboot.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(TimetableLoader.StopLoadedEvent event) {
        // The stop is saved only when no row for its code exists yet, so a repeated event writes
        // nothing; the code is passed as a bound argument.
        if (contentQueryHelper.queryStops(DbColumns.STOP_CODE + "=?", new String[] { event.stop.getCode() }).isEmpty()) {
            LocationsResponse.Group group = new LocationsResponse.Group(0, event.stop.getCode());
            // The group is keyed by the stop's own code and holds the stop in a mutable list.
            group.setStops(new ArrayList<>(Collections.singletonList(event.stop)));
            new StopsCacheWriter(getContext(), BaseApp.getComponent().gson(), contentQueryHelper).saveGroups(Collections.singletonList(group));
        }
    }

    private void startTracking() {
        final Region region = findRegion();
        // Indexing needs a region, so nothing is indexed for a stop without one.
        if(region != null) {
            appIndexing.indexTimetable(region, stop);
            appIndexing.indexLocation(stop);
        }
    }

    private void setupGoToNowButton() {
        goToNowButton.setOnClickListener(view -> scrollToNow(view));
    }

    private void scrollToNow(View view) {
        // Jumps straight to the current row without animation, unlike smoothScrollTo.
        binding.recyclerView.scrollToPosition(viewModel.getNowPosition());
    }

    private void setupSearchView() {
        searchInputView.getQueryField()
                .setHint(R.string.filter_by_service_name_coma_number_or_stop);
        // Each change of the query text runs through filterTimetable into applyFilter.
        searchInputView.setOnQueryTextListener(sequence -> filterTimetable(sequence));
    }

    private void filterTimetable(CharSequence query) {
        applyFilter(String.valueOf(query));
    }

    private void updateActionBar() {
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        String title = null;
        String subtitle = null;
        if (stop != null) {
            // The title is the first non-empty of name, address, code and capitalised type; for
            // example an empty name and the address "12 High St" give that address.
            title = StringHelper.firstNonEmpty(stop.getName(),
                    stop.getAddress(),
                    stop.getCode(),
                    stop.getType() == null ? null : StringHelper.capitalize(stop.getType().toString()));
            subtitle = stop.getServices();

            // Without a services line, the subtitle falls back to the capitalised type followed by
            // " stop".
            if (TextUtils.isEmpty(subtitle)) {
                if (stop.getType() != null) {
                    subtitle = StringHelper.capitalize(stop.getType().toString());
                }
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle = subtitle + " stop";
                }
            }
        }
        // With no stop or no usable values, fixed fallbacks fill the title and the subtitle.
        ab.setTitle(TextUtils.isEmpty(title) ? "Unknown Service" : title);
        ab.setSubtitle(TextUtils.isEmpty(subtitle) ? getString(R.string.upcoming_services) : subtitle);

    }

    private void reportProblem() {
        // Takes a screenshot, wraps it in a report request and hands it to shareHelper;
        // beginLoading on request and endLoading on termination keep the refresh item showing
        // progress meanwhile, and the chain stops if the fragment is destroyed.
        screenshotProvider.get()
                .snapshotBytes(getActivity())
                .map(bs -> buildScreenshotShare(bs))
                .takeUntil(getSubjects().destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnRequest(l -> onTimetableLoading(l))
                .doOnTerminate(() -> endLoading())
                .subscribe(r -> shareScreenshot(r), ErrorToastActions.createErrorHandler(getActivity(), R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again));
    }

    /**
     * The request count passed in is ignored; it only opens a load.
     */
    private void onTimetableLoading(Long aBoolean) {
        beginLoading();
    }

    private void shareScreenshot(RequestBuilder requestBuilder) {
        shareHelper.report(getActivity(), requestBuilder);
    }

    private RequestBuilder buildScreenshotShare(byte[] bytes) {
        final Region region = findRegion();
        // The report carries a fixed screen name, the stop, its region and the screenshot as a PNG
        // attachment.
        RequestBuilder requestBuilder = new RequestBuilder()
                .setScreenName("ViewTimetableActivity")
                .addStop(stop)
                .addRegion(region)
                .addImage("screenshot.png", bytes);
        return requestBuilder;
    }

    private void refresh() {
        // Reloads only when the refresh item has no action view, so a tap while its action view is
        // shown does nothing.
        if (!UiUtils.hasActionView(refreshMenuItem)) {
            loadFromTenMinutesAgo();
        }
    }

    private void loadFromTenMinutesAgo() {
        // For example, at 12:00 the timetable is loaded from 11:50.
        long tenMinuteInMillis = TimeUnit.MINUTES.toMillis(10);
        long startTime = System.currentTimeMillis() - tenMinuteInMillis;
        loadFromTime(startTime);
    }

    private void loadFromTime(long startTime) {
        viewModel.loadTimeSubject()
                .call(startTime);
    }

    private void beginLoading() {
        // Progress is shown only if the menu has been prepared and refreshMenuItem is set.
        loadingCount++;
        if (refreshMenuItem != null) {
            UiUtils.setProgressVisible(refreshMenuItem, true);
        }
    }

    private void endLoading() {
        loadingCount--;
        // Clamped so that an extra endLoading never leaves the count below zero.
        if (loadingCount < 0) {
            loadingCount = 0;
        }

        // Progress is hidden only when the last open load ends.
        if (refreshMenuItem != null && loadingCount == 0) {
            UiUtils.setProgressVisible(refreshMenuItem, false);
        }
    }

    @Deprecated
    private Region findRegion() {
        // The region comes from the stop and can be null, which startTracking checks.
        return RegionUtils.getRegion(stop);
    }
}
