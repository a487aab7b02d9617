/*
 * Hosts the timetable pager and hands it the service, stop and time from the launching intent,
 * which newIntent builds. The service map component fills the fields in onCreate before the layout
 * is set. While resumed, the activity listens on the app bus and closes itself on any CloseEvent.
 */
package elrilin.tripgo.servicedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.tripkit.RegionService;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.ixtevik.android.tripplanner.events.CloseEvent;
import com.squareup.otto.Subscribe;

import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.onboarding2.ScreenTracker;

/**
 * A departure's service details: the pages of the stop's services from the given time (in
 * seconds), opened at the given run, each with its stops, below the map of the service shown.
 */
public class ServiceMapPagerActivity extends BaseActivity {

    javax.inject.Provider<MapSnapshotter> mapSnapshotterProvider;
    ReportBug shareHelper;
    ErrorListener errorHandler;
    RegionService regionLoader;
    ScreenTracker analytics;

    public static Intent newIntent(Context context, String serviceTripId, ScheduledStop stop, long timeInSecs) {
        // These extra keys must match the ones read in onCreate.
        return new Intent(context, ServiceMapPagerActivity.class)
                .putExtra("initial_service_trip_id", serviceTripId)
                .putExtra("stop", stop)
                .putExtra("time", timeInSecs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApp.getComponent().serviceMapComponent().injectPagerActivity(this);
        setContentView(R.layout.activity_service_map_pager);
        TimetablePagerFragment pager = (TimetablePagerFragment) getSupportFragmentManager().findFragmentById(R.id.servicePages);
        // After recreation the fragment manager restores the pager, so a new one is added only on
        // first creation. commitNow makes it ready for showService below.
        if (pager == null) {
            pager = new TimetablePagerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.servicePages, pager).commitNow();
        }
        Intent intent = getIntent();
        // A missing time extra falls back to the current time in seconds, the same unit that
        // newIntent takes.
        pager.showService(intent.getStringExtra("initial_service_trip_id"), (ScheduledStop) intent.getParcelableExtra("stop"),
                intent.getLongExtra("time", System.currentTimeMillis() / 1000));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackScreen(this, "service_details");
        // Because registration happens in onResume and unregistration in onPause, a CloseEvent
        // posted while the activity is paused does not close it.
        BaseApp.getComponent().bus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApp.getComponent().bus().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseEvent event) {
        finish();
    }
}
