/*
 * Loads booking auth providers for a region and mode, shows the first one to data binding, and
 * then fetches and books a booking form. requestAuthProviders has to emit before book can do its
 * work, because book asks for the form by the selected provider's URL. bookWithAuth then books
 * that stored form with an Uber access token. Each stream sets the loading flag when it is
 * subscribed and clears it when it terminates. The form survives recreation through saveState and
 * restoreState under the key bookingForm.
 */
package com.ixtevik.android.tripplanner.mapsupport;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoLoader;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.tripkit.booking.AuthProvider;
import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.BookingService;
import com.uber.sdk.core.auth.AccessToken;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import elrilin.common.RxPresenter;
import elrilin.tripgo.settings.DeveloperPreferenceRepository;

public class BookingAuthViewModel extends RxPresenter {

    /**
     * Starts as GONE and becomes VISIBLE once a provider is selected; nothing in this class sets
     * it back.
     */
    public final ObservableInt loadingVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> providerName = new ObservableField<String>();
    public final ObservableField<String> accountLabel = new ObservableField<String>();
    public final ObservableField<String> providerDetail = new ObservableField<String>();
    /**
     * Set to true when either request stream is subscribed, and to false when that stream
     * completes or errors.
     */
    public final ObservableField<Boolean> loading = new ObservableField<Boolean>(false);
    /**
     * Holds the company info built for the selected provider; it stays null until
     * requestAuthProviders emits.
     */
    public final ObservableField<CompanyInfoViewModel> bookingState = new ObservableField<CompanyInfoViewModel>();
    /**
     * Package-visible form kept between book and bookWithAuth and written to the state Bundle.
     */
    BookingForm bookingForm;
    private final BookingService bookingService;
    /**
     * A second BookingService, used only to fetch the booking form by provider id.
     */
    private final BookingService authProviderStore;
    private final Context context;
    private final UberBookingHelper uberBookingHelper;
    private final CompanyInfoLoader companyInfoLoader;
    private final DeveloperPreferenceRepository developerPreferenceRepository;
    /**
     * First provider of the last non-empty list received; getProviderId reads it.
     */
    private AuthProvider selectedProvider;

    public BookingAuthViewModel(BookingService bookingService,
                                BookingService authProviderStore,
                                Context context,
                                UberBookingHelper uberBookingHelper,
                                CompanyInfoLoader companyInfoLoader,
                                DeveloperPreferenceRepository developerPreferenceRepository) {
        this.bookingService = bookingService;
        this.authProviderStore = authProviderStore;
        this.context = context;
        this.uberBookingHelper = uberBookingHelper;
        this.companyInfoLoader = companyInfoLoader;
        this.developerPreferenceRepository = developerPreferenceRepository;
    }

    /**
     * Does nothing before a booking state exists; otherwise it hands off to that state's
     * onViewWebsite.
     */
    public void dismissProvider() {
        if (bookingState.get() != null) {
            bookingState.get().onViewWebsite();
        }
    }

    /**
     * Empty provider lists are filtered out, so the stream completes without emitting and
     * selectedProvider keeps its previous value. For a list [a, b], a is selected and the labels
     * are set, then its company info view model is built. Loading is cleared on completion or on
     * error.
     */
    public Observable<AuthProvider> requestAuthProviders(Region region, String modeId) {
        return bookingService
                .getAuthProviders(region, modeId, developerPreferenceRepository.isLoggingEnabled())
                .filter(authProviders -> authProviders.size() > 0)

                .doOnSubscribe(this::showLoading)
                .map(this::selectFirstProvider)

                .doOnNext((Action1<AuthProvider>) this::setBookingState)
                .doOnTerminate(this::hideLoading);
    }

    private void showLoading() {
        loading.set(true);
    }

    private AuthProvider selectFirstProvider(List<AuthProvider> authProviders) {
        selectedProvider = authProviders.get(0);

        loadingVisibility.set(View.VISIBLE);
        accountLabel.set(context.getString(R.string._pattern_account, selectedProvider.provider().toUpperCase()));
        providerName.set(selectedProvider.provider());

        return selectedProvider;
    }

    private void setBookingState(AuthProvider authProvider) {
        CompanyInfoViewModel companyInfoViewModel = companyInfoLoader.createViewModel(authProvider);
        bookingState.set(companyInfoViewModel);
    }

    private void hideLoading() {
        loading.set(false);
    }

    /**
     * A null Bundle, as on a first launch, leaves bookingForm untouched.
     */
    @Override
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            bookingForm = savedState.getParcelable("bookingForm");
        }
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("bookingForm", bookingForm);
    }

    /**
     * Books the form stored by book, so book should have emitted first. Results arrive on the main
     * thread and stop once the presenter's events() stream emits.
     */
    public Observable<BookingForm> bookWithAuth(AccessToken credential) {
        return uberBookingHelper
                .book(credential, bookingForm)
                .takeUntil(events())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for the form by getProviderId, which is null until requestAuthProviders has selected a
     * provider; each emitted form replaces bookingForm.
     */
    public Observable<BookingForm> book() {
        return authProviderStore
                .getBookingForm(getProviderId())
                .doOnSubscribe(this::showBookingLoading)
                .doOnNext((Action1<BookingForm>) this::setBookingForm)
                .doOnTerminate(this::hideBookingLoading);
    }

    private void showBookingLoading() {
        loading.set(true);
    }

    private void setBookingForm(BookingForm bookingForm) {
        this.bookingForm = bookingForm;
    }

    private void hideBookingLoading() {
        loading.set(false);
    }

    /**
     * Uses the selected provider's URL as the id, or returns null when no provider has been
     * selected.
     */
    public String getProviderId() {
        if (selectedProvider != null) {
            return selectedProvider.url();
        }
        return null;
    }
}
