/*
 * Pages through the services at a stop and overlays real-time data on them. showService sets the
 * stop, the initial trip code and the time, then starts loader 1 for the timetable rows and looks
 * up the stop's region for its timezone. When loader 1 finishes, the adapter is refilled and the
 * pager jumps once to the requested trip. Ids of real-time-capable services that have not yet
 * started are fed to loader 2, whose alert rows become a per-service cache in the adapter, and the
 * vehicle stream is restarted. Page changes post ServiceSelectedEvent and refresh the menu, whose
 * alerts item opens a dialog for the current service's first alert.
 */
package elrilin.tripgo.servicedetails;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.TimetableData;
import com.ixtevik.android.tripplanner.fragment.BaseFragment;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.module.TimetableModule;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.ixtevik.android.tripplanner.view.ServiceAlertWarningView;
import com.elrilin.android.common.model.ImmutableRealtimeAlert;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.RealtimeAlerts;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.common.util.StringHelper;
import com.elrilin.android.tripkit.RegionService;
import elrilin.tripgo.errors.ErrorListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class TimetablePagerFragment extends BaseFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {
  private ServicePagerAdapter adapter;
  private ViewPager pager;
  private ScheduledStop stop;
  /**
   * Set by showService and cleared after the first non-empty result of loader 1, so later reloads
   * keep the page the user is on.
   */
  private String initialServiceCode;
  /**
   * Passed to the timetable loader together with the stop and its current filter.
   */
  private long time;

  private RealTimeViewModel viewModel;

  CursorToServiceConverter cursorToServiceConverter;
  RegionService regionService;
  javax.inject.Provider<ServiceItem> serviceItemProvider;
  ServiceLoader serviceLoader;
  ErrorListener errorHandler;
  RealTimeViewModelFactory viewModelFactory;

  /**
   * At most one dialog is tracked. It is replaced on each alerts tap and dropped when a
   * ServiceAlertClearedEvent arrives.
   */
  private Dialog alertDialog;
  /**
   * Kept so that each reload of loader 1 can cancel the previous vehicle stream before starting a
   * new one.
   */
  private Subscription vehiclesSubscription;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, the menu callbacks below are never called for this fragment.
    setHasOptionsMenu(true);

    // Must run before the next statement, because viewModelFactory is read there.
    BaseApp.getComponent().timetableComponent(new TimetableModule(getActivity())).injectTimetablePager(this);

    // Scoped to the activity, so other fragments of the same activity that ask for
    // RealTimeViewModel get this same instance.
    viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
        .get(RealTimeViewModel.class);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The fragment is on the bus only between resume and pause, so alert-cleared events that
    // arrive while it is paused are not received.
    BaseApp.getComponent().bus().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    BaseApp.getComponent().bus().unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int resourceId = R.layout.fragment_timetable_pager;
    View v = inflater.inflate(resourceId, container, false);

    // The stop is still null if showService has not run yet. showService later pushes the stop
    // into the adapter.
    adapter = new ServicePagerAdapter(
        serviceItemProvider, serviceLoader, stop, cursorToServiceConverter);
    pager = (ViewPager) v.findViewById(R.id.pager);
    pager.setAdapter(adapter);
    // A 10-pixel transparent gap separates neighbouring pages.
    pager.setPageMargin(10);
    pager.setPageMarginDrawable(new ColorDrawable(Color.TRANSPARENT));
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        TripService service = adapter.getService(position);
        BaseApp.getComponent().bus().post(new ServiceSelectedEvent(service));
        // Invalidating the menu makes onPrepareOptionsMenu show or hide the alerts item for the
        // newly selected service.
        getActivity().invalidateOptionsMenu();
      }
    });

    return v;
  }

  @Override
  public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
    androidx.loader.content.Loader<Cursor> loader;
    if (id == 1) {
      // Dereferences stop, so showService must have set it before this loader is started.
      loader = TimetableData.Companion.createLoader(getActivity().getApplicationContext(),
          stop, stop.getCurrentFilter(), time);

    } else if (id == 2) {
      String selection;
      String[] selectionArgs;

      // Expects the ids under the key "ids". A missing or empty list gives the clause "1 = 0", so
      // the loader still runs but returns no rows.
      ArrayList<Integer> serviceIds = args == null ? null : args.getIntegerArrayList("ids");
      if (serviceIds == null || serviceIds.isEmpty()) {
        selection = "1 = 0";
        selectionArgs = null;
      } else {
        // One placeholder per id. The ids are bound as decimal strings in the same order, so [12,
        // 40] binds "12" and "40".
        selection = DbColumns.SERVICE_ID + " IN (" +
            StringHelper.placeholders(serviceIds.size()) + ")";
        selectionArgs = new String[serviceIds.size()];
        for (int i = 0, size = serviceIds.size(); i < size; i++) {
          selectionArgs[i] = serviceIds.get(i).toString();
        }
      }
      loader = new androidx.loader.content.CursorLoader(getActivity(),
          TimetableProvider.SERVICE_ALERTS.getContentUri(),
          null, selection, selectionArgs, null
      );
    } else {
      // Only ids 1 and 2 are handled.
      throw new UnsupportedOperationException("Unknown loader id: " + id);
    }
    return loader;
  }

  @Override
  public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
    switch (loader.getId()) {
      case 1: {
        // The adapter is refilled before the empty check, so an empty result still replaces the
        // previous pages.
        adapter.updateFromCursor(data);
        if (data.getCount() == 0) {
          return;
        }

        // initialServiceCode is used once and then cleared, so later reloads of loader 1 keep the
        // user's current page. If the trip is not in the loaded rows, errorHandler is told.
        if (!TextUtils.isEmpty(initialServiceCode)) {
          int indexOfServiceTrip = adapter.indexOfServiceTrip(initialServiceCode);
          // A negative index means the requested trip is not among the loaded rows.
          if (indexOfServiceTrip >= 0) {
            pager.setCurrentItem(indexOfServiceTrip, false);

            TripService service = adapter.getService(indexOfServiceTrip);
            // The selection is posted directly rather than left to the page-change listener.
            BaseApp.getComponent().bus().post(new ServiceSelectedEvent(service));
          } else {
            errorHandler.onError(new IllegalStateException("Initial service not found"));
          }
          initialServiceCode = null;
        }

        // A set, so a service id that appears on several rows is queried only once.
        Set<Integer> serviceIds = new HashSet<>();

        int scheduledIdColumn = data.getColumnIndex(DbColumns.ID.getName());
        int metricsDepartColumn = data.getColumnIndex(DbColumns.SERVICE_TIME.getName());
        int realTimeColumn = data.getColumnIndex(DbColumns.REAL_TIME_STATUS.getName());
        int canonicalTimeColumn = data.getColumnIndex(DbColumns.START_TIME.getName());
        // The result is compared with the START_TIME column below, so both must be in the same
        // unit.
        long nowInUtcInSeconds = JulianDay.now() / 1000;

        for (int i = 0; i < data.getCount(); ++i) {
          data.moveToPosition(i);
          RealTimeStatus status = RealTimeStatus.from(data.getString(realTimeColumn));
          // A row qualifies only if its status is real-time or capable, it has not started yet,
          // and its service time is positive. A capable row starting 60 seconds from now counts;
          // one that started a second ago does not.
          if ((status == RealTimeStatus.IS_REAL_TIME || status == RealTimeStatus.CAPABLE) &&
              data.getLong(canonicalTimeColumn) >= nowInUtcInSeconds &&
              data.getInt(metricsDepartColumn) > 0) {
            serviceIds.add(data.getInt(scheduledIdColumn));
          }
        }

        if (!serviceIds.isEmpty()) {
          Bundle args = new Bundle();
          ArrayList<Integer> array = new ArrayList<>();
          array.addAll(serviceIds);
          args.putIntegerArrayList("ids", array);

          // Loader 2 is created on first use and restarted afterwards, so the new id list replaces
          // the old query.
          androidx.loader.content.Loader<Cursor> loader2 = getLoaderManager().getLoader(2);
          if (loader2 == null) {
            getLoaderManager().initLoader(2, args, this);
          } else {
            getLoaderManager().restartLoader(2, args, this);
          }

        }

        // Cancelling first keeps a single stream writing vehicle results into the adapter.
        if (vehiclesSubscription != null) {
          vehiclesSubscription.unsubscribe();
        }

        // Region lookup, then a vehicle load for the adapter's current services. Results are
        // applied on the main thread. The stream stops when the fragment is destroyed, and errors
        // go to errorHandler.
        vehiclesSubscription = regionService.getRegionByLocation(stop)
            .flatMap(this::loadVehicles)
            .takeUntil(getSubjects().destroyed())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((rx.functions.Action1<List>) adapter::updateRealTimeResults, errorHandler::onError);
      }
      break;

      case 2: {
        // A null or empty cursor clears the alert cache instead of keeping stale alerts.
        if (data == null || !data.moveToFirst()) {
          adapter.setServiceAlertCache((SparseArray<ArrayList<RealtimeAlert>>) null);
          return;
        }

        SparseArray<ArrayList<RealtimeAlert>> alertCache = new SparseArray<>();
        int titleColumn = data.getColumnIndex(DbColumns.ALERT_TITLE.getName());
        int textColumn = data.getColumnIndex(DbColumns.ALERT_TEXT.getName());
        int stopCodeColumn = data.getColumnIndex(DbColumns.STOP_CODE.getName());
        int serviceTripIdColumn = data.getColumnIndex(DbColumns.SERVICE_TRIP_ID.getName());
        int remoteHashCodeColumn = data.getColumnIndex(DbColumns.REMOTE_HASH_CODE.getName());
        int serviceIdColumn = data.getColumnIndex(DbColumns.SERVICE_ID.getName());

        // Alerts are grouped by service id. Within one service, rows sharing a remoteHashCode are
        // kept once, the first one winning. Rows (5,h1), (5,h1), (5,h2) leave service 5 with two
        // alerts.
        do {
          RealtimeAlert alert = ImmutableRealtimeAlert.builder()
              .title(data.getString(titleColumn))
              .text(data.getString(textColumn))
              .stopCode(data.getString(stopCodeColumn))
              .serviceTripID(data.getString(serviceTripIdColumn))
              .remoteHashCode(data.getLong(remoteHashCodeColumn))
              .build();

          int serviceId = data.getInt(serviceIdColumn);
          ArrayList<RealtimeAlert> currentAlerts = alertCache.get(serviceId);

          if (currentAlerts == null) {
            currentAlerts = new ArrayList<>();
          }

          boolean addAlert = true;
          for (RealtimeAlert currentAlert : currentAlerts) {
            if (currentAlert.remoteHashCode() == alert.remoteHashCode()) {
              addAlert = false;
              break;
            }
          }

          if (addAlert) {
            currentAlerts.add(alert);
          }

          // Needed for a newly created list. For an existing list it only re-stores the same
          // reference.
          alertCache.put(serviceId, currentAlerts);
        }
        while (data.moveToNext());

        adapter.setServiceAlertCache(alertCache);
      }
      break;
    }
  }

  private rx.Observable<List<elrilin.tripkit.routing.RealtimeVehicle>> loadVehicles(Region region) {
    // Reads the adapter's service list at subscription time, which is after updateFromCursor has
    // run for this load.
    return viewModel.loadVehicles(region, adapter.getServiceList());
  }

  /**
   * Nothing is released here, so the adapter keeps whatever it last received.
   */
  @Override
  public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.frag_timetable_pager, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Before onCreateView the adapter is null, so the alerts item stays hidden and disabled.
    TripService currentService = adapter == null ? null : adapter.getService(pager.getCurrentItem());
    boolean showAlerts = currentService != null && currentService.hasAlerts();
    MenuItem alerts = menu.findItem(R.id.alerts);
    alerts.setEnabled(showAlerts);
    alerts.setVisible(showAlerts);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.alerts) {
      // Checked again because the menu state may be older than the current page.
      TripService currentService = adapter.getService(pager.getCurrentItem());
      if (currentService != null && currentService.hasAlerts()) {
        if (alertDialog != null && alertDialog.isShowing()) {
          alertDialog.dismiss();
        }

        alertDialog = new Dialog(getActivity(), R.style.Theme_ServiceAlertDialog);
        ServiceAlertWarningView warningView = new ServiceAlertWarningView(getActivity());
        // Only the first alert of the service is shown, even when it has several.
        warningView.setTitle(currentService.getAlerts().get(0).title());
        warningView.setText(RealtimeAlerts.getDisplayText(currentService.getAlerts().get(0)));
        alertDialog.setContentView(warningView);
        alertDialog.show();
      }
      // The alerts item is always reported as handled. Any other item returns false.
      return true;
    }
    return false;
  }

  @com.squareup.otto.Subscribe
  public void onServiceAlertClearedEvent(ServiceAlertWarningView.ServiceAlertClearedEvent event) {
    // Dismisses the dialog and drops the reference, so the next alerts tap builds a new one.
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
    alertDialog = null;
  }

  /**
   * Uses regionService, so it must be called after onCreate. Loader 1 is restarted before the
   * region request, so the timetable and the timezone arrive independently.
   */
  public void showService(String serviceTripId, ScheduledStop stop, long time) {
    this.initialServiceCode = serviceTripId;
    this.stop = stop;
    this.time = time;

    if (adapter != null) {
      adapter.setStop(this.stop);
    }

    restartLoader();

    regionService.getRegionByLocation(this.stop)
        .takeUntil(getSubjects().destroyed())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::applyTimezone, errorHandler::onError);
  }

  private void applyTimezone(Region region) {
    // The adapter must already exist when the region arrives, which means the view has to have
    // been created.
    adapter.setRegionTimezone(region.getTimezone());
  }

  /**
   * Creates loader 1 on the first call. An existing loader is recreated with the current stop,
   * filter and time.
   */
  private void restartLoader() {
    androidx.loader.content.Loader<Cursor> loader = getLoaderManager().getLoader(1);
    if (loader == null) {
      getLoaderManager().initLoader(1, null, this);

    } else {
      getLoaderManager().restartLoader(1, null, this);
    }
  }

  public static class ServiceSelectedEvent {
    public final TripService service;

    public ServiceSelectedEvent(TripService service) {
      this.service = service;
    }
  }
}
