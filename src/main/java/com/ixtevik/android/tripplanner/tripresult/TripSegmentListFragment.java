/*
 * Shows the segments of one trip group and turns the view model's streams into screen actions:
 * dialogs, toasts, activity launches, booking and Uber login. The trip group id arrives in the
 * arguments under trip_group_id. onActivityCreated injects the fields, builds a fragment-local
 * ErrorHandlingBus, subscribes to the streams, loads the trip group and binds the layout. onStart
 * and onStop register and unregister both buses, so the three onEvent handlers run only in
 * between. Results from the timetable, alerts, booking and Uber login screens return through
 * onActivityResult and go to the view model or to a LoginManager.
 */
package com.ixtevik.android.tripplanner.tripresult;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity;
import com.ixtevik.android.tripplanner.activity.ViewAlertsActivity;
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersViewModel;
import com.ixtevik.android.tripplanner.databinding.TripSegmentsBaseBinding;
import com.ixtevik.android.tripplanner.events.DataProvidersEvent;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragment;
import com.ixtevik.android.tripplanner.trip.details.TrackLineDecoration;
import com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper;
import com.elrilin.android.common.model.BookingConfirmation;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.util.ErrorHandlingBus;
import com.elrilin.android.tripgo.view.trip.SegmentHolder;
import com.elrilin.android.tripgo.view.trip.TripItemPresenter;
import com.elrilin.android.tripkit.booking.BookingException;
import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.QuickBooking;
import com.elrilin.android.tripkit.booking.ui.activity.ExternalProviderAuthActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import elrilin.rxlifecyclecomponents.RxFragment;
import elrilin.streetview.StreetViewActivity;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripkit.routing.TripGroup;

public class TripSegmentListFragment extends RxFragment {
    // Maps each list item view model to its binding variable and layout.
    public static final me.tatarka.bindingcollectionadapter2.ItemBinding<Object> typeMapping = me.tatarka.bindingcollectionadapter2.ItemBinding.of(new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass()
            .map(DataProvidersViewModel.class, BR.viewModel, R.layout.credit_sources_of_data)
            .map(SegmentDetailsViewModel.class, BR.viewModel, R.layout.trip_segment));
    /**
     * Kept from the binding so that onEvent can scroll to a segment. It is null until
     * onActivityCreated binds the view, and onEvent checks for that.
     */
    private RecyclerView segmentList;
    @Deprecated
    private Bus eventBus;
    TripSegmentsViewModel viewModel;
    @Deprecated
    Bus bus;
    /**
     * Receives the failures of the error-handled streams and of a failed service change, through
     * onFatalError.
     */
    ErrorListener errorListener;

    /**
     * The id is stored under trip_group_id, which onActivityCreated reads back to load the trip
     * group.
     */
    public static TripSegmentListFragment newInstance(String tripGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString("trip_group_id", tripGroupId);
        TripSegmentListFragment fragment = new TripSegmentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Injection runs first because every later line uses viewModel or errorListener, which are null
     * until then. The cast means this fragment only works inside a SingleTripResultActivity.
     */
    @Override public void onActivityCreated(Bundle packet) {
           super.onActivityCreated(packet);
         (((SingleTripResultActivity)getActivity())).component().inject(this);
        // A bus for this fragment, built with errorListener::onFatalError and given to the view
        // model before any stream is subscribed.
        eventBus = new ErrorHandlingBus(errorListener::onFatalError);
        viewModel.setBus(eventBus);
        // Each of these streams also gets errorListener::onFatalError next to its item handler.
        viewModel.bookingForms().subscribe((form) -> {handleBookingForm(form);}, errorListener::onFatalError);
        viewModel.activityIntents().subscribe((intent) -> {startActivity(intent);}, errorListener::onFatalError);
        viewModel.bookingErrors().subscribe((error) -> {showBookingError(error);}, errorListener::onFatalError);
        viewModel.quickBookings().subscribe((booking) -> {openCustomBooking(booking);}, errorListener::onFatalError);
        viewModel.bookingConfirmations().subscribe((confirmation) -> {openQrCode(confirmation);}, errorListener::onFatalError);
        viewModel.messages().subscribe((message) -> {showMessageDialog(message);}, errorListener::onFatalError);
        // State is restored before loadTripGroup, and both receive the saved bundle, which is null
        // on a first creation.
        viewModel.restoreState(packet);
        String results = this.getArguments().getString("trip_group_id");
        viewModel.loadTripGroup(results, packet);
        // This stream and the next four are subscribed without an error callback. All except
        // streetViewLocations go through bindToLifecycle, which ends them with the fragment's
        // lifecycle.
        viewModel.streetViewLocations().subscribe((location) -> {openStreetView(location);});
        viewModel.dataProviders().compose(this.bindToLifecycle()).map((providers) -> dataProvidersIntent(providers)).subscribe((intent) -> {startActivity(intent);});
        viewModel.finishRequests().compose(this.bindToLifecycle()).subscribe((error) -> {onFinish(error);});
        // Launch intents and external-app intents are merged into one stream and started through
        // the hosting activity.
        viewModel.launchIntents().mergeWith(viewModel.externalAppIntents()).compose(this.bindToLifecycle()).subscribe((intent) -> {startIntent(intent);});
        viewModel.alertMessages().compose(this.bindToLifecycle()).subscribe((message) -> {showMessageDialog(message);});
        // getView is already set here because onCreateView has inflated trip_segments before
        // onActivityCreated runs.
        TripSegmentsBaseBinding binding = TripSegmentsBaseBinding.bind(this.getView());
        binding.setSegments(viewModel);
        binding.segmentList.addItemDecoration(new TrackLineDecoration());
        binding.segmentList.setLayoutManager(new LinearLayoutManager(this.getActivity(),LinearLayoutManager.VERTICAL,false));
        segmentList = binding.segmentList;
        // Tapping the summary posts DataProvidersEvent on the shared bus; tapping its frequency
        // view opens AlternativeTripsFragment.
        binding.tripView.setOnClickListener((v) -> onDataProvidersClick(v));
        binding.tripView.getFrequencyView().setOnClickListener((v) -> onAlternativesClick(v));
        // Each emitted TripGroup redraws the summary with a new compact TripItemPresenter.
        viewModel.trips().compose(this.bindToLifecycle()).subscribe((trip) -> {bindTripSummary(binding, trip);});
    }

    /**
     * The Uber deeplink uses request code 3, the code that onActivityResult hands to the Uber
     * LoginManager. Other forms, and Uber forms when the deeplink isn't supported, open
     * ExternalProviderAuthActivity with code 2, and onActivityResult submits the form that comes
     * back.
     */
    private void handleBookingForm(BookingForm form) {
        com.uber.sdk.android.core.Deeplink loginHelper = UberBookingHelper.Companion.buildSsoDeeplink(this.getActivity(), 3);
        if (form.isUberProvider() && loginHelper.isSupported()) {
            loginHelper.execute();
        } else {
            this.startActivityForResult(ExternalProviderAuthActivity.createIntent(this.getActivity(), form), 2);
        }
    }

    private void showBookingError(BookingException error) {
        Toast.makeText(this.getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Uses code 2, so the booking page's result takes the same path in onActivityResult as the
     * provider auth screen.
     */
    private void openCustomBooking(QuickBooking booking) {
        this.startActivityForResult(new Intent(this.getActivity(), CustomBookingActivity.class).putExtra("url", booking.bookingURL()), 2);
    }

    private void openStreetView(Location location) {
        this.startActivity(StreetViewActivity.Companion.newIntent(this.getActivity(), location.getLat(), location.getLon(), location.getBearing()));
    }

    private Intent dataProvidersIntent(ArrayList results) {
        return DataProvidersActivity.Launcher.createIntent(this.getActivity(), results);
    }

    /**
     * The Unit value carries nothing; any emission finishes the hosting activity.
     */
    private void onFinish(kotlin.Unit error) {
        this.getActivity().finish();
    }

    private void startIntent(Intent intent) {
        this.getActivity().startActivity(intent);
    }

    private void onDataProvidersClick(View view) {
        bus.post(new DataProvidersEvent());
    }

    private void onAlternativesClick(View view) {
        this.showAlternativeTrips();
    }

    private void bindTripSummary(TripSegmentsBaseBinding binding, TripGroup tripGroup) {
        TripItemPresenter presenter = new TripItemPresenter(this.getActivity());
        presenter.setCompact(true);
        presenter.bindModel(tripGroup).bindView(binding.tripView).updateView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {return inflater.inflate(R.layout.trip_segments, container, false);}

    @Override public void onStart() {
           super.onStart();
         bus.register(this);
        eventBus.register(this);
        viewModel.onStart();
    }

    @Override public void onResume() {
           super.onResume();
         // Refreshes on every resume, including the first one right after loadTripGroup.
         viewModel.refresh();
    }

    @Override public void onDestroy() {
           super.onDestroy();
         // dispose runs only once the fragment is destroyed, not at each onStop.
         viewModel.dispose();
    }

    @Override public void onSaveInstanceState(Bundle results) {
           super.onSaveInstanceState(results);
         // Written to the same bundle that restoreState and loadTripGroup read in
         // onActivityCreated when the fragment is re-created.
         viewModel.saveState(results);
    }

    @Override public void onStop() {
           super.onStop();
         bus.unregister(this);
        eventBus.unregister(this);
        viewModel.onStop();
    }

    @Subscribe public void onEvent(SegmentWrapper result) {
           // A -1 index is skipped, and nothing scrolls before the list has been bound.
           int position = viewModel.indexOfSegment(result.getSegment());
        if (position != -1) {
               RecyclerView list = this.segmentList;
            if (list != null) {
                 list.smoothScrollToPosition(position);
            }
        }
    }

    @Subscribe public void onEvent(SegmentHolder result) {
           // Opens the segment's timetable with request code 0; the chosen service comes back
           // through onActivityResult.
           Intent intent = ViewTimetableActivity.createSegmentIntent(this.getActivity(), result.segment);
        this.startActivityForResult(intent, 0);
    }

    @Subscribe public void onEvent(RealtimeAlertList result) {
           // Copies the alerts into an ArrayList for the intent and uses code 1, so the picked
           // alert returns through onActivityResult.
           Intent intent = ViewAlertsActivity.createIntent(this.getActivity(), new ArrayList<RealtimeAlert>(result.getAlerts()));
        this.startActivityForResult(intent, 1);
    }

    // Request codes: 0 timetable, 1 alerts, 2 booking, 3 Uber login.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
           super.onActivityResult(requestCode, resultCode, data);
         // Cancelled results for codes 0 to 2 are ignored.
         if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                 // The picked alert is posted later through View.post, and only while the
                 // fragment's view still exists.
                 RealtimeAlert alert = data.getParcelableExtra(ViewAlertsActivity.selectedAlertExtraKey);
                View item = this.getView();
                if (item != null) {
                    item.post(() -> postAlertEvent(alert));
                }
            } else if (requestCode == 2) {
                // Booking results are handled only when they carry data. A returned form is
                // submitted; without one the trip is refreshed.
                if (data != null) {
                       BookingForm form = data.getParcelableExtra("form");
                    if (form != null) {
                         viewModel.submitBookingForm(form);
                    } else {
                         viewModel.refresh();
                    }
                }
            } else if (requestCode == 0) {
                   TripService service = data.getParcelableExtra("selected_service");
                // The segment id defaults to -1 when missing. The change is observed on the main
                // thread, and a failure shows a toast and also reaches errorListener.
                long segmentId = data.getLongExtra("segmentId", -1L);
                viewModel.changeService(segmentId, service)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle().forCompletable())
                        .subscribe(() -> doNothing(), (e) -> { showError(e); });
            }
        }
        // Code 3 is checked outside the RESULT_OK branch, so every Uber login result, cancelled
        // ones included, is passed to a newly built LoginManager.
        if (requestCode == 3) {
            this.createUberAuthFlow().onActivityResult(this.getActivity(), requestCode, resultCode, data);
        }
    }

    private void postAlertEvent(RealtimeAlert alert) {
        bus.post(new AlertItem(alert));
    }

    private void showError(Throwable error) {
        Toast.makeText(this.getContext(), R.string.an_unexpected_network_error_has_occurred_dot_please_retry_dot,Toast.LENGTH_LONG).show();
    this.errorListener.onFatalError(error);
    }

    /**
     * Builds a new LoginManager on each call, with an AccessTokenManager over the app context from
     * BaseApp and request code 3. On success it asks the view model for Uber booking forms for the
     * token and drops null forms. A form with an auth link opens the auth screen with code 2; any
     * other form is submitted. On failure the error goes to errorListener first, then a short
     * toast is shown.
     */
    private com.uber.sdk.android.core.auth.LoginManager createUberAuthFlow() {
              Context context = BaseApp.getComponent().context();
        com.uber.sdk.android.core.auth.AccessTokenManager tokenManager = new com.uber.sdk.android.core.auth.AccessTokenManager(context);
        return new com.uber.sdk.android.core.auth.LoginManager(tokenManager, new com.uber.sdk.android.core.auth.LoginCallback() {
            @Override
            public void onLoginError(com.uber.sdk.android.core.auth.AuthenticationError authError) {
                Toast.makeText(context, authError.name(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginSuccess(com.uber.sdk.core.auth.AccessToken accessToken) {
                TripSegmentListFragment.this.viewModel.uberBookingForms(accessToken)
                        .doOnError(TripSegmentListFragment.this.errorListener::onFatalError)
                        .filter(form -> isPresent(form))
                        .subscribe(form -> handleUberBookingForm(form), e -> showReportedError(context, e));
            }

            private Boolean isPresent(BookingForm form) {
                return form != null;
            }

            private void handleUberBookingForm(BookingForm form) {
                if (form.getAuthLink() != null) {
                    Intent intent = ExternalProviderAuthActivity.createIntent(TripSegmentListFragment.this.getActivity(), form);
                    TripSegmentListFragment.this.startActivityForResult(intent, 2);
                } else {
                    TripSegmentListFragment.this.viewModel.submitBookingForm(form);
                }
            }

            private void showReportedError(Context context, Throwable e) {
                Toast.makeText(context,
                        R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginCancel() {}

            @Override
            public void onAuthorizationCodeReceived(String code) {}
        }, UberBookingHelper.Companion.buildSessionConfig(context), 3);
    }

    private void showAlternativeTrips() {
              // Adds AlternativeTripsFragment with no container and no tag, built from the uuid of
              // the view model's current trip group.
              this.getFragmentManager().beginTransaction().add(AlternativeTripsFragment.newInstance(this.viewModel.tripGroup().uuid()),null).commit();
    }

    private void openQrCode(BookingConfirmation confirmation) {
              // Passes the view model's QR code data along with the booking confirmation.
              Intent intent = QrCodeViewerActivity.createIntent(this.getActivity(), confirmation, this.viewModel.qrCodeData());
        this.startActivity(intent);
    }

    private void showMessageDialog(String message) {
              // The OK button only dismisses the dialog.
              AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity()).setMessage(message).setPositiveButton(R.string.ok,(dialog,which) -> { onDialogOk(dialog, which);});
        builder.show();
    }

    /**
     * Success callback for changeService, which needs no action here.
     */
    private static void doNothing() {
    }

    private static void onDialogOk(final DialogInterface dialog, int which) {
           dialog.dismiss();
    }
}
