/*
 * Shows the timetable of services for one trip segment and returns the service the user taps to
 * the calling activity. onCreate injects through a timetable component and has the presenter load
 * the segment from the arguments. onViewCreated waits for the first segment, then starts loader 0
 * at ten minutes before its start. The loader callbacks feed the cursor to the adapter and build
 * TripService rows, which the presenter resolves into routes for the adapter. TimeInfo bus events
 * restart the loader at a new time. Pull-to-refresh and request-more are forwarded to presenter
 * relays, and the loading relay drives both spinners.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.adapter.TimetableAdapter;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.TimetableData;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.module.TimetableModule;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.tripgo.model.TimeInfo;
import com.elrilin.android.tripgo.fragment.TimeDatePickerFragment;
import com.elrilin.android.tripgo.view.CustomSwipeRefreshLayout;
import com.elrilin.android.tripgo.view.RequestMoreListView;
import com.elrilin.android.tripgo.view.TimetableEntryView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.factory.RequestBuilder;
import elrilin.tripkit.routing.Segment;

public class SegmentTimetableFragment extends BaseFragment {
    com.squareup.otto.Bus bus;
    ErrorListener errorHandler;
    javax.inject.Provider<MapSnapshotter> screenshotProvider;
    ReportBug shareHelper;

    TimetableAdapter timetableAdapter;
    TimetableData timetableData;
    SegmentTimetablePresenter presenter;

    private RequestMoreListView listView;
    private CustomSwipeRefreshLayout refreshLayout;

    private View goToNowButton;
    private ViewAnimator emptyAnimator;

    /**
     * Emits each time routes are set, but onCreate listens only for the first emission, so the
     * initial scroll happens once.
     */
    private com.jakewharton.rxrelay.PublishRelay<Unit> reloadSubject = com.jakewharton.rxrelay.PublishRelay.create();

    private androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Both keys are put by loadTimetable and onEvent, the only callers of initLoader here.
            long timeInSecs = args.getLong("timeInSecs");
            String pairIdentifier = args.getString("pairIdentifier");
            return timetableData.createLoader(getActivity(), pairIdentifier, timeInSecs);
        }

        @Override
        public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
            // The full cursor goes to the adapter; the filtering below affects only the services
            // sent for route resolution.
            timetableAdapter.swapCursor(data);
            if (data != null && data.getCount() > 0) {
                int routeDisplayNameIndex = data.getColumnIndex(DbColumns.ROUTE_DISPLAY_NAME.getName());
                int serviceNumberIndex = data.getColumnIndex(DbColumns.SERVICE_NUMBER.getName());
                int realtimeStatusIndex = data.getColumnIndex(DbColumns.REALTIME_STATUS.getName());
                int startTimeIndex = data.getColumnIndex(DbColumns.START_TIME.getName());
                int wheelchairAccessibleIndex = data.getColumnIndex(DbColumns.WHEELCHAIR_ACCESSIBLE.getName());
                int realtimeAlternativeTextIndex = data.getColumnIndex(DbColumns.REALTIME_ALTERNATIVE_TEXT.getName());

                // Divided by 1000 to be on the same seconds scale as START_TIME.
                long nowInSecs = JulianDay.now() / 1000;

                List<TripService> services = new ArrayList<>();
                // A row is kept only if it is real-time or real-time capable and has not started
                // yet. For example, a row starting at 1000 s is skipped when now is 1200 s.
                for (int row = 0; row < data.getCount(); row++) {
                    data.moveToPosition(row);
                    RealTimeStatus realTimeStatus = RealTimeStatus.from(data.getString(realtimeStatusIndex));

                    if (!(realTimeStatus == RealTimeStatus.IS_REAL_TIME || realTimeStatus == RealTimeStatus.CAPABLE)) {
                        continue;
                    }

                    if (data.getLong(startTimeIndex) < nowInSecs) {
                        continue;
                    }

                    TripService service = new TripService();
                    service.setRouteDisplayName(data.getString(routeDisplayNameIndex));
                    service.setServiceNumber(data.getString(serviceNumberIndex));
                    service.setRealtimeAlternativeText(data.getString(realtimeAlternativeTextIndex));
                    service.setStartTimeInSecs(data.getLong(startTimeIndex));
                    // These columns are looked up by name on every row, unlike the indexes cached
                    // above.
                    service.setOperator(data.getString(data.getColumnIndex(DbColumns.SERVICE_OPERATOR.getName())));
                    service.setServiceTripId(data.getString(data.getColumnIndex(DbColumns.SERVICE_TRIP_ID.getName())));
                    service.setStopCode(data.getString(data.getColumnIndex(DbColumns.STOP_CODE.getName())));
                    service.setEndStopCode(data.getString(data.getColumnIndex(DbColumns.END_STOP_CODE.getName())));

                    // -1 means the accessibility is unknown
                    int wheelchairAccessible = data.getInt(wheelchairAccessibleIndex);
                    // For -1 the setter is never called; otherwise 1 maps to accessible and any
                    // other value, such as 0, to not accessible.
                    if(wheelchairAccessible != -1)
                        service.setWheelchairAccessible(wheelchairAccessible == 1);

                    services.add(service);
                }
                // This runs only when the cursor has rows, so an empty result leaves the adapter's
                // routes unchanged. The routes are delivered on the main thread and dropped once
                // the fragment is destroyed.
                presenter.resolveElements(services)
                        .takeUntil(getSubjects().destroyed())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(routes -> onRoutesLoaded(routes), errorHandler::onError);
            }
        }

        private void onRoutesLoaded(List routes) {
            timetableAdapter.setRoutes(routes);
            // Routes are set before this emits, so the scroll in onReload sees the new routes.
            reloadSubject.call(Unit.INSTANCE);
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
            // The adapter releases its cursor when the loader is reset.
            timetableAdapter.swapCursor(null);
        }
    };

    public static Fragment newInstance(long tripSegmentId, String tripId) {
        // Only -1 is rejected; other values pass through to the arguments.
        if (tripSegmentId == -1) {
            throw new IllegalArgumentException("tripSegmentId is invalid");
        }

        Bundle args = new Bundle();
        args.putLong("segmentId", tripSegmentId);
        args.putString("tripId", tripId);

        SegmentTimetableFragment fragment = new SegmentTimetableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        BaseApp.getComponent().timetableComponent(new TimetableModule(getActivity())).injectSegmentTimetable(this);
        // The presenter reads segmentId and tripId from the same bundle that newInstance built.
        presenter.loadSegment(getArguments());
        // take(1) scrolls only after the first route load, so later loads keep the user's
        // position.
        reloadSubject.take(1)
                .takeUntil(getSubjects().destroyed())
                .subscribe(unit -> SegmentTimetableFragment.this.onReload(unit));
    }

    private void onReload(Unit unit) {
        // Uses the same path as go-to-now, with -2 instead of 0, and both are mapped to a list row
        // by the adapter's getRowPosition.
        scrollToPosition(-2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_segment_timetable, container, false);
        listView = (RequestMoreListView) rootView.findViewById(R.id.timetableListView);
        refreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(R.id.timetableRefreshLayout);
        goToNowButton = rootView.findViewById(R.id.goToNowButton);
        emptyAnimator = (ViewAnimator) rootView.findViewById(android.R.id.empty);
        return rootView;
    }

    @Override public void onStart() {
        super.onStart();
        // This is paired with bus.unregister in onStop, so onEvent is tied to the started state.
        bus.register(this);
    }

    @Override public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_segment_timetable, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.setTimeMenuItem) {
            // The picker is seeded with the presenter's current now value, which onEvent updates.
            Long nowMillis = presenter.getNowRelay().getValue();
            TimeDatePickerFragment.newInstance(200, null, getString(R.string.set_time), nowMillis)
                    .show(getFragmentManager(), null);
            return true;
        }

        if (id == R.id.reportProblem) {
            shareScreenshot();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @com.squareup.otto.Subscribe public void onEvent(TimeInfo timeInfo) {
        // Milliseconds are truncated to whole seconds; for example, 90,500 ms becomes 90 s.
        long timeInSecs = TimeUnit.MILLISECONDS.toSeconds(timeInfo.time.toMillis(false));

        Bundle args = new Bundle();
        args.putLong("timeInSecs", timeInSecs);
        args.putString("pairIdentifier", presenter.getSegmentRelay().getValue().getPairIdentifier());
        // The old loader is destroyed first because initLoader on an existing id reuses that
        // loader and ignores the new arguments.
        getLoaderManager().destroyLoader(0);
        // This reuses loader id 0 from loadTimetable, so the picked time replaces the current
        // timetable. These args carry timeInSecs and the segment's pairIdentifier.
        getLoaderManager().initLoader(0, args, loaderCallbacks);

        // The picked time goes to both relays in milliseconds, so the next time picker also starts
        // at it.
        presenter.getNowRelay().call(timeInfo.time.toMillis(false));
        presenter.getTimeOverrideRelay().call(timeInfo.time.toMillis(false));
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(getString(R.string.timetable));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        setupListView();
        setupRefresh();
        setupScrollListener();

        // Updates stop with the view, so refreshLayout and listView are never touched after they
        // are gone.
        presenter.getLoadingRelay()
                .takeUntil(getSubjects().viewDestroyed())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(isLoading -> SegmentTimetableFragment.this.setLoading(isLoading));
        // Only the first segment starts loader 0; after that the loader is replaced only by
        // onEvent.
        presenter.getSegmentRelay()
                .take(1)
                .takeUntil(getSubjects().viewDestroyed())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(segment -> SegmentTimetableFragment.this.loadTimetable(segment));
    }

    private void setLoading(Boolean isLoading) {
        refreshLayout.setRefreshing(isLoading);
        listView.setRequesting(isLoading);
    }

    private void shareScreenshot() {
        screenshotProvider.get()
                .snapshotBytes(getActivity())
                .map((byte[] screenshot1) -> createShareContent(screenshot1))
                .takeUntil(getSubjects().destroyed())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(requestBuilder ->  share(requestBuilder),
                        ErrorToastActions.createErrorHandler(getActivity(),
                                R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again));
    }

    private void share(RequestBuilder requestBuilder) {
        shareHelper.report(getActivity(), requestBuilder);
    }

    private RequestBuilder createShareContent(byte[] screenshot) {
        return new RequestBuilder()
                .setScreenName("SegmentTimetableFragment")
                .addImage("screenshot.png", screenshot);
    }

    private void setupScrollListener() {
        // The content padding serves as the scroll distance used to show or hide the go-to-now
        // button.
        int delta = getResources().getDimensionPixelSize(R.dimen.v4_content_padding);
        ScrollVisibilityToggler scrollToggler = new ScrollVisibilityToggler(delta);
        scrollToggler.setView(goToNowButton);
        listView.setOnScrollListener(scrollToggler);

        goToNowButton.setOnClickListener(v -> onGoToNowClicked(v));
    }

    private void onGoToNowClicked(View v) {
        scrollToPosition(0);
    }

    private void scrollToPosition(int pos) {
        // Does nothing while the adapter is empty; otherwise the value is translated by
        // getRowPosition and that row is selected.
        if (timetableAdapter.getCount() > 0) {
            pos = timetableAdapter.getRowPosition(pos);
            listView.setSelection(pos);
        }
    }

    private void loadTimetable(final Segment segment) {
        Bundle args = new Bundle();
        // The timetable starts ten minutes before the segment; for example, a start of 36,000 s
        // loads from 35,400 s.
        args.putLong("timeInSecs", segment.getStartTimeInSecs() - TimeUnit.MINUTES.toSeconds(10));
        args.putString("pairIdentifier", segment.getPairIdentifier());

        getLoaderManager().initLoader(0, args, loaderCallbacks);
    }

    private void setupListView() {
        // The adapter's timezone is updated each time the region emits, until the view is
        // destroyed.
        presenter.getRegionObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil(getSubjects().viewDestroyed())
                .subscribe(region -> applyTimezone(region), errorHandler::onError);
        listView.setAdapter(timetableAdapter);
        listView.setEmptyView(emptyAnimator);
        listView.setOnRequestMoreListener(() -> fetchMore());
        listView.setOnItemClickListener((parent, view, position, id) -> onServiceSelected(parent, view, position, id));
    }

    private void applyTimezone(Region region) {
        timetableAdapter.setTimezone(region.getTimezone());
    }

    private void fetchMore() {
        DebugLog.debug("A2B_Timetable", "Fetch more please!");
        // The adapter's latest time is sent on the presenter's time relay to request services
        // after it.
        long timeInMillis = timetableAdapter.getLatestTime();
        presenter.getTimeRelay().call(timeInMillis);
    }

    private void onServiceSelected(AdapterView parent, View view, int position, long id) {
        // The tapped row's TimetableEntryView provides the service. The result carries the segment
        // id and that service, and the activity finishes right away.
        TimetableEntryView entryView = (TimetableEntryView) com.elrilin.views.ViewFinder.findView(view, R.id.serviceView);
        TripService service = entryView.getService();

        Intent intent = new Intent();
        intent.putExtra("segmentId", presenter.getSegmentRelay().getValue().getId());
        intent.putExtra("selected_service", service);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void setupRefresh() {
        refreshLayout.setTargetView(listView);
        // A pull only fires the refresh relay; the spinner is turned off through the loading relay
        // in setLoading.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        presenter.getRefreshRelay().call(Unit.INSTANCE);
    }
}
