/*
 * Fragment that shows one transport mode's details, speed settings and booking options. It reads
 * the mode id and region from the host activity's intent, hands them to TransitModeListViewModel
 * and binds the view models into a data-binding layout. Tapping the header runs a booking request.
 * The resulting form either starts an authorisation screen (Uber sign-in, a custom booking
 * activity or an external provider screen) or refreshes the auth providers. onActivityResult
 * passes results to an Uber LoginManager and refreshes providers after the booking screens return.
 * Rx subscriptions go through bindToLifecycle.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel;
import com.ixtevik.android.tripplanner.databinding.TransportModeDetailsBinding;
import com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences;
import com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.tripkit.booking.BookingException;
import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.ui.activity.ExternalProviderAuthActivity;

import elrilin.rxlifecyclecomponents.RxFragment;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.factory.RequestBuilder;

public class TransportModeDetailsFragment extends RxFragment implements View.OnClickListener {

    /**
     * Both values come from the host activity's intent extras and are null if the extras are
     * absent.
     */
    private String modeId;

    private Region region;

    /**
     * The four collaborator fields below are package-visible so the injector can assign them. They
     * are null until injectDetails runs in onCreate.
     */
    TransportPreferences transportModePreferences;

    TransitModeListViewModel transportModePresenter;

    BookingAuthViewModel bookingController;

    ErrorListener errorReporter;

    ReportBug tripNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because every collaborator used below is still null before
        // it.
        BaseApp.getComponent().transportModeComponent().injectDetails(this);

        // Reads from the activity's intent rather than fragment arguments, so the host activity
        // must be started with the "modeId" and "region" extras.
        Intent intent = getActivity().getIntent();
        modeId = intent.getStringExtra("modeId");
        region = intent.getParcelableExtra("region");

        transportModePresenter.setModeId(modeId);
        transportModePresenter.setRegion(region);
        transportModePresenter.loadPreferences();
        // Only loadTransitModes below passes an error handler; these three subscribe with none.
        transportModePresenter.observeIsIncluded().compose(bindToLifecycle()).subscribe();
        transportModePresenter.loadTransportMode().compose(bindToLifecycle()).subscribe();
        transportModePresenter.observeIsMinimized().compose(bindToLifecycle()).subscribe();
        transportModePresenter.loadTransitModes().compose(bindToLifecycle()).subscribe(rx.functions.Actions.empty(), errorReporter::onFatalError);

        // savedInstanceState is null on first creation. It pairs with saveState in
        // onSaveInstanceState.
        bookingController.restoreState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mode states are saved each time the fragment stops, so changes made on screen are stored
        // whenever the user leaves.
        transportModePresenter.saveModeStates();
    }

    @Override
    public void onDestroy() {
        // emit is called before super.onDestroy, while the fragment is still in its
        // destroyed-pending state.
        bookingController.emit();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bookingController.saveState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.transport_mode_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TransportModeDetailsBinding binding = TransportModeDetailsBinding.bind(view, BaseApp.getComponent());
        // Each transit mode list item is inflated with the transit_mode layout and bound to the
        // viewModel variable.
        binding.setPresenter(me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.viewModel, R.layout.transit_mode));
        binding.setModeDetails(transportModePresenter);
        binding.setTransportModel(transportModePreferences);
        binding.setTripSettings(bookingController);

        Toolbar toolbar = binding.toolbar;
        // The navigation icon goes to onClick, which acts as a back press.
        toolbar.setNavigationOnClickListener(this);
        toolbar.inflateMenu(R.menu.menu_transport_mode_details);
        toolbar.setOnMenuItemClickListener(this::handleMenuItem);

        // Both spinners share these labels. Position 0, 1 or 2 maps to slow, medium or fast, and
        // the preference stores that index as a string; choosing fast, for example, stores "2".
        final String[] items = {getString(R.string.slow), getString(R.string.medium), getString(R.string.fast)};

        final Spinner unitSpinner = binding.unitSpinner;
        unitSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, items));
        // The stored walking speed must be a number string. A non-numeric value makes parseInt
        // throw NumberFormatException.
        unitSpinner.setSelection(Integer.parseInt(transportModePreferences.getWalkingSpeed()));
        // The listener is attached after setSelection. If the spinner reports the initial
        // selection, the same index is written back.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                transportModePreferences.setWalkingSpeed(String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Despite its name, this spinner holds the cycling speed.
        final Spinner modeSpinner = binding.modeSpinner;
        modeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, items));
        modeSpinner.setSelection(Integer.parseInt(transportModePreferences.getCyclingSpeed()));
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                transportModePreferences.setCyclingSpeed(String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Watches bookingState, drops null values and switches to that company info's website
        // events. Each URL emitted is opened in a Custom Tab.
        elrilin.observables.ObservableFieldsKt.observeField(bookingController.bookingState)
                .filter(TransportModeDetailsFragment::isPresent)
                .flatMap(CompanyInfoViewModel::getViewWebsiteEvents)
                .compose(bindToLifecycle())
                .subscribe(this::openCustomTab);

        // Loads the auth providers for this region and mode when the view is created.
        bookingController.requestAuthProviders(region, modeId)
                .compose(bindToLifecycle())
                .subscribe(rx.functions.Actions.empty(),
                        errorReporter::onFatalError);

        // Tapping the details area opens the mode URL; tapping the header starts a booking
        // attempt.
        binding.detailsContainer.setOnClickListener(this::openProviderUrl);
        binding.headerLayout.setOnClickListener(this::onRetryClick);
    }

    /**
     * Returns true for every item, so all menu clicks count as handled, but only reportProblem
     * does any work.
     */
    private boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.reportProblem) {
            // The RequestBuilder emitted after the screenshot is taken is passed on to
            // tripNavigator.report.
            transportModePresenter.reportBugWithScreenshot(getActivity())
                    .compose(bindToLifecycle())
                    .subscribe(this::openBookingResult, errorReporter::onFatalError);

        }

        return true;
    }

    private void openBookingResult(RequestBuilder requestBuilder) {
        tripNavigator.report(getActivity(), requestBuilder);
    }

    /**
     * Returns a boxed Boolean so it can serve as the filter function.
     */
    private static Boolean isPresent(CompanyInfoViewModel info) {
        return info != null;
    }

    private void openCustomTab(String url) {
        new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(url));
    }

    private void openProviderUrl(View v) {
        // Does nothing when the mode has no URL. With a URL, startActivity throws
        // ActivityNotFoundException if no app can view it.
        if (transportModePresenter.getModeUrl() != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(transportModePresenter.getModeUrl()));
            startActivity(browserIntent);
        }
    }

    private void onRetryClick(View v) {
        subscribeBookingState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new LoginManager is built for each result and receives every result, including the
        // Uber sign-in started with request code 2.
        com.uber.sdk.android.core.auth.LoginManager manager = createUberLoginManager();
        manager.onActivityResult(getActivity(), requestCode, resultCode, data);

        // Request code 1 covers both the custom booking screen and the external provider screen.
        // Providers are refreshed after either returns, whatever the result code.
        if (requestCode == 1) { //custom booking
            bookingController.requestAuthProviders(region, modeId)
                    .compose(bindToLifecycle())
                    .subscribe(rx.functions.Actions.empty(),
                            errorReporter::onFatalError);
        }
    }

    @Override
    public void onClick(View v) {
        getActivity().onBackPressed();
    }

    private void subscribeBookingState() {
        // observeOn moves the callbacks to the main thread, because they show toasts and start
        // activities.
        bookingController.book().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(this::onBookingStateChanged, this::onBookingError);
    }

    private void onBookingStateChanged(BookingForm form) {
        // A form that needs auth, or is of type "bookingForm", leads to an authorisation screen.
        // Any other form refreshes providers.
        if (form.requiresAuth() || "bookingForm".equals(form.getType())) {
            // Request code 2 here matches the one given to the LoginManager in
            // createUberLoginManager.
            com.uber.sdk.android.core.Deeplink loginHelper = UberBookingHelper.Companion.buildSsoDeeplink(getActivity(), 2);
            // Uber sign-in is used only when the provider is Uber and the deeplink reports
            // support. Otherwise the form chooses between the custom booking activity and the
            // generic provider screen.
            if (form.isUberProvider() && loginHelper.isSupported()) {
                loginHelper.execute();
            } else if (form.usesCustomBooking()) {
                // The provider id is passed under the extra key "url".
                startActivityForResult(new Intent(getActivity(), CustomBookingActivity.class)
                        .putExtra("url", bookingController.getProviderId()), 1);
            } else {
                startActivityForResult(ExternalProviderAuthActivity.createIntent(getActivity(), form), 1);
            }
        } else {
            bookingController.requestAuthProviders(region, modeId)
                    .compose(bindToLifecycle())
                    .subscribe(rx.functions.Actions.empty(),
                            errorReporter::onFatalError);
        }
    }

    private void onBookingError(Throwable throwable) {
        // A BookingException's own message is shown in a long toast; any other error goes to
        // onFatalError.
        if (throwable instanceof BookingException) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            errorReporter.onFatalError(throwable);
        }
    }

    private com.uber.sdk.android.core.auth.LoginManager createUberLoginManager() {
        // Uses the context from the app component, not the activity, for the token manager, the
        // session config and the callback's toasts.
        final Context context = BaseApp.getComponent().context();
        com.uber.sdk.android.core.auth.AccessTokenManager sessionConfig = new com.uber.sdk.android.core.auth.AccessTokenManager(context);
        com.uber.sdk.android.core.auth.LoginCallback callback = new com.uber.sdk.android.core.auth.LoginCallback() {
            @Override
            public void onLoginCancel() {
            }

            @Override
            public void onLoginError(com.uber.sdk.android.core.auth.AuthenticationError errorCode) {
                Toast.makeText(context, errorCode.name(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginSuccess(com.uber.sdk.core.auth.AccessToken tokenAdapter) {
                // Books with the received token and then refreshes providers. doOnError shows a
                // toast, and the error still reaches onFatalError.
                bookingController.bookWithAuth(tokenAdapter)
                        .doOnError((rx.functions.Action1<Throwable>) e -> showError(context, e))
                        .flatMap(this::requestProviders)
                        .subscribe(rx.functions.Actions.empty(), errorReporter::onFatalError);
            }

            // The throwable is ignored; the same fixed message is shown for every error.
            private static void showError(Context context, Throwable e) {
                Toast.makeText(context, R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthorizationCodeReceived(String url) {
            }

            private rx.Observable<?> requestProviders(BookingForm response) {
                return bookingController.requestAuthProviders(region, modeId);
            }
        };
        // Request code 2 ties this manager to the Uber sign-in deeplink started in
        // onBookingStateChanged.
        return new com.uber.sdk.android.core.auth.LoginManager(sessionConfig, callback,
                UberBookingHelper.Companion.buildSessionConfig(context), 2);
    }
}
