/*
 * Runs a paged quick-booking screen: loadItems fetches the quick bookings for the Booking given to
 * setBooking, wraps each one in an item view model and fills the bound items list, and the
 * ViewPager listener then tracks the selected page for the title, subtitle and navigation flags.
 * Confirm taps step through confirmStep: the first tap asks for confirmation, the next fetches a
 * booking form for the selected item through the account service and BookingService, and the form
 * then decides what gets emitted. List and booking failures set loadError and wait for a tap on
 * retryAction before resubscribing. saveState and restoreState carry the step, the bookings, the
 * selected index and the form.
 */
package com.ixtevik.android.tripplanner.quickbooking;

import android.content.res.Resources;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.booking.QuickBookingsBundle;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.elrilin.android.common.model.Booking;
import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.BookingException;
import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.BookingHint;
import com.elrilin.android.tripkit.booking.QuickBooking;
import com.elrilin.android.tripkit.booking.QuickBookingsApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import rx.Observable;
import rx.subjects.PublishSubject;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripkit.account.factory.Account;
import elrilin.tripgo.scheduling.SchedulerProvider;

public class QuickBookingViewModel2 extends elrilin.common.RxPresenter {

    private final QuickBookingsApi quickBookingsApi;

    private Account accountService;
    private SchedulerProvider scheduler;
    private final ErrorListener errorReporter;
    private final BookingService bookingService;
    private final Resources resources;

    public QuickBookingViewModel2(
            Resources resources,
            QuickBookingsApi quickBookingsApi,
            Account accountService,
            SchedulerProvider scheduler,
            ErrorListener errorReporter,
            BookingService bookingService
    ) {
        this.quickBookingsApi = quickBookingsApi;
        this.accountService = accountService;
        this.scheduler = scheduler;
        this.errorReporter = errorReporter;
        this.bookingService = bookingService;
        this.resources = resources;
    }

    public final ItemBinding itemBinding =
            ItemBinding.of(BR.quickBookingItem, R.layout.quick_booking_item);

    /**
     * Set both while the list loads and while a booking form is requested; the page listener
     * disables navigation while it is true, and onConfirmClicked will not submit a form while it
     * is true.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final ObservableBoolean canGoPrevious = new ObservableBoolean(false);
    public final ObservableBoolean canGoNext = new ObservableBoolean(false);
    public final ObservableList<QuickBookingItemViewModel> items = new ObservableArrayList<>();

    /**
     * Emits forms that need authentication or carry an action, from submitSelection or
     * onBookingReceived.
     */
    final PublishSubject<BookingForm> bookingSubject = PublishSubject.create();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean confirmVisible = new ObservableBoolean(false);
    private final PublishSubject<BookingException> bookingErrorSubject = PublishSubject.create();
    private final PublishSubject<QuickBooking> quickBookingSubject = PublishSubject.create();

    private final PublishSubject<String> moreInfoSubject = PublishSubject.create();
    private final PublishSubject<Unit> confirmSubject = PublishSubject.create();

    /**
     * Each tap emits Unit; both retry paths take exactly one tap per failure before resubscribing.
     */
    public TapNotifier<Unit> retryAction = new TapNotifier<>(QuickBookingViewModel2::unit);

    public ObservableBoolean loadError = new ObservableBoolean();

    private static Unit unit() { return Unit.INSTANCE; }

    private Booking booking;

    /**
     * The code sets this only to 0 or 1, apart from restoring it from saved state: 0 means the
     * next confirm tap only asks for confirmation, and 1 means the next tap requests or submits
     * the booking.
     */
    int confirmStep = 0;
    int selectedIndex;
    /**
     * Form fetched for the current page; null means none has been fetched yet, so confirming
     * requests one.
     */
    BookingForm selectedBooking;
    QuickBookingItemViewModel selectedItem;

    /**
     * Items are left untouched, so a later loadItems call reuses any list already loaded instead
     * of fetching again.
     */
    public void setBooking(Booking booking) {
        this.booking = booking;

        canGoPrevious.set(false);
        canGoNext.set(false);
        confirmVisible.set(false);
    }

    public Observable<Unit> confirmObservable() {
        return confirmSubject.asObservable();
    }

    public Observable<BookingForm> selectedBookingObservable() {
        return bookingSubject.asObservable();
    }

    public Observable<BookingException> bookingErrorObservable() {
        return bookingErrorSubject.asObservable();
    }

    public Observable<QuickBooking> quickBookingObservable() {
        return quickBookingSubject.asObservable();
    }

    public Observable<String> moreInfoObservable() {
        return moreInfoSubject.asObservable();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Handles three cases: no booking or URL gives an error, a list that is already filled is
     * re-emitted at once, and otherwise the list is fetched. The flags are cleared first so that
     * navigation and confirm stay hidden until a list is in place.
     */
    public Observable<List<QuickBookingItemViewModel>> loadItems() {
        canGoPrevious.set(false);
        canGoNext.set(false);
        confirmVisible.set(false);

        if (booking == null || booking.getQuickBookingsUrl() == null) {
            return Observable.error(new NullPointerException("Null booking data"));
        } else if (!items.isEmpty()) {
            // Re-points the selection at selectedIndex, for example after restoreState has filled
            // the list.
            updateCurrentItem();
            return Observable.just(items);
        } else {
            QuickBookingViewModel2 viewModel = this;
            // doOnError runs before retryWhen, so every failed attempt is reported and flags
            // loadError, and each retry then waits for a tap. The switch to the main thread comes
            // before map and doOnNext, so the bound list is changed on the UI thread.
            return quickBookingsApi.getQuickBookings(booking.getQuickBookingsUrl())
                    .doOnSubscribe(() -> viewModel.onItemsStarted())
                    .doOnTerminate(() -> viewModel.onItemsFinished())
                    .doOnError((rx.functions.Action1<Throwable>) error -> viewModel.onItemsError(error))
                    .retryWhen(observable -> viewModel.retryLoadOnError(observable))
                    .takeUntil(events())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(list -> viewModel.toItems((List<QuickBooking>) list))
                    .doOnNext((rx.functions.Action1<List>) list -> {
                        viewModel.onItemsLoaded(list);
                    });
        }
    }

    private void onItemsStarted() {
        loadError.set(false);
        loading.set(true);
    }

    private void onItemsFinished() {
        loading.set(false);
    }

    /**
     * Reports the failure as fatal, tagged with the quick-bookings URL, and shows the error state
     * that the retry tap clears through onItemsStarted.
     */
    private void onItemsError(Throwable error) {
        errorReporter.onFatalError(new ErrorLoadingQuickBookings(booking.getQuickBookingsUrl(),
                error));
        loadError.set(true);
    }

    // Each failure waits for the next tap on retry before resubscribing.
    private Observable retryLoadOnError(Observable observable) {
        QuickBookingViewModel2 viewModel = this;
        return observable.flatMap((rx.functions.Func1<Throwable, Observable>)
                error -> viewModel.retryLoad(error));
    }

    /**
     * The error value is ignored; only the next retry tap matters.
     */
    private Observable retryLoad(Throwable error) {
        return retryAction.observeTaps().take(1);
    }

    /**
     * A null or empty result keeps the previous items and selection, and confirmVisible stays
     * false from loadItems.
     */
    private void onItemsLoaded(List<QuickBookingItemViewModel> list) {
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(list)) {
            items.clear();
            items.addAll(list);

            selectedIndex = 0;
            updateCurrentItem();
        }
    }

    /**
     * With an item selected, the first tap moves step 0 to 1 and shows the confirm text. A later
     * tap with no form calls performBooking, and once a form exists it is submitted unless a
     * request is still loading. Taps with no item selected are ignored.
     */
    public void onConfirmClicked(View view) {
        if (selectedItem != null) {
            if (confirmStep == 0) {
                confirmStep = 1;
                subtitle.set(resources.getString(R.string.confirm));
            } else if (selectedBooking == null){
                performBooking();
            } else if (!loading.get()) {
                submitSelection();
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A form fetched for the previous page no longer applies, so the confirm starts again
            // at the first tap and then requests a new one.
            selectedBooking = null;
            confirmStep = 0;

            // With 3 items and nothing loading, position 0 gives previous false and next true,
            // while position 2 gives previous true and next false; both are false while loading.
            canGoPrevious.set((!loading.get() && (position != 0)));
            canGoNext.set((!loading.get() && (position != (items.size() - 1))));

            // Guards against a page event that arrives before any items exist, since get would
            // throw on an empty list.
            if (items.size() > 0) {
                selectedItem = items.get(position);
                selectedIndex = position;
                title.set(selectedItem.getDescription());
                subtitle.set(selectedItem.getBookingUrl());
            }
        }
    };

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * Re-applies a held form, for example one restored by restoreState, so that its hint and
     * confirmation are shown again.
     */
    public void reselectBooking() {
        if (selectedBooking != null) {
            onBookingSelected(selectedBooking);
        }
    }

    /**
     * A non-null form resets the step, shows the hint message if there is one and otherwise the
     * item URL, and signals confirmSubject when the form has a confirmation. A null form sets step
     * 1 and requests a new form straight away.
     */
    public void onBookingSelected(BookingForm bookingForm) {
        if ((selectedBooking = bookingForm) != null) {
            confirmStep = 0;

            BookingHint hint = bookingForm.getHint();
            if (hint != null) {
                subtitle.set(hint.getMessage());
            } else if (selectedItem != null) {
                subtitle.set(selectedItem.getBookingUrl());
            }

            if (selectedBooking.getConfirmation() != null) {
                confirmSubject.onNext(Unit.INSTANCE);
            }
        } else {
            confirmStep = 1;
            performBooking();
        }
    }

    /**
     * Item view models are unwrapped to plain QuickBooking values so the bundle holds only booking
     * data.
     */
    public Parcelable saveState() {
        return new QuickBookingsBundle(confirmStep,
                toBookings(items), selectedIndex, selectedBooking);
    }

    /**
     * Restored bookings are appended to items, not swapped in, and bundle.selectedIndex must lie
     * within the restored list whenever it is non-empty. Data that is not a QuickBookingsBundle is
     * ignored.
     */
    public void restoreState(Parcelable data) {
        if (data instanceof QuickBookingsBundle) {
            final QuickBookingsBundle bundle = (QuickBookingsBundle) data;
            confirmStep = bundle.confirmStep;

            items.addAll(toItems(bundle.bookings));
            selectedItem = items.isEmpty() ? null : items.get(bundle.selectedIndex);
            selectedIndex = bundle.selectedIndex;
            selectedBooking = bundle.selectedBooking;
        }
    }

    /**
     * A form that needs authentication or has an action goes to bookingSubject; otherwise the
     * selected item's quick booking is emitted directly.
     */
    void submitSelection() {
        if (selectedBooking != null && (selectedBooking.requiresAuth()
                || selectedBooking.getAction() != null)) {
            bookingSubject.onNext(selectedBooking);
        } else if (selectedItem != null){
            quickBookingSubject.onNext(selectedItem.getQuickBooking());
        }
    }

    /**
     * The same three-way split as submitSelection, except that a form whose hint is confirmable
     * goes through onBookingSelected, so its message is shown and the user confirms it before
     * anything is emitted.
     */
    public void onBookingReceived(BookingForm bookingForm) {
        if (bookingForm.requiresAuth() || bookingForm.getAction() != null) {
            bookingSubject.onNext(bookingForm);
        } else if (bookingForm.getHint() != null && bookingForm.getHint().isConfirmable()) {
            onBookingSelected(bookingForm);
        } else if (selectedItem != null) {
            quickBookingSubject.onNext(selectedItem.getQuickBooking());
        }
    }

    /**
     * The flags and the loading text are set when this is called, not when the result is
     * subscribed. The account call runs on the io scheduler, and its emission is then replaced by
     * the booking form request.
     */
    Observable<BookingForm> requestBooking(String url) {
        loading.set(true);
        confirmStep = 0;
        subtitle.set(resources.getString(R.string.loading_dot_dot_dot));

        QuickBookingViewModel2 viewModel = this;
        return accountService.execute()
                .subscribeOn(scheduler.io())
                .flatMap(accountState -> viewModel.fetchBooking(url, accountState))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil(events())
                .doOnNext((rx.functions.Action1<BookingForm>)
                        bookingForm -> viewModel.onBookingLoaded(bookingForm));
    }

    /**
     * The account state is not used; the account call only has to emit before the form is fetched.
     */
    private Observable fetchBooking(String url, Boolean accountState) {
        return bookingService.getBookingForm(url);
    }

    /**
     * Holding the form here means the next confirm tap goes to submitSelection instead of
     * requesting again.
     */
    private void onBookingLoaded(BookingForm bookingForm) {
        selectedBooking = bookingForm;
        loading.set(false);
    }

    /**
     * Every item shares moreInfoSubject, so messages from any page reach moreInfoObservable.
     */
    private List<QuickBookingItemViewModel> toItems(List<QuickBooking> list) {
        List<QuickBookingItemViewModel> result = new ArrayList<>(list.size());
        for (QuickBooking quickBooking : list) {
            result.add(new QuickBookingItemViewModel(quickBooking, moreInfoSubject));
        }

        return result;
    }

    /**
     * Inverse of toItems; used so saveState can store plain bookings.
     */
    private List<QuickBooking> toBookings(List<QuickBookingItemViewModel> list) {
        List<QuickBooking> result = new ArrayList<>(list.size());
        for (QuickBookingItemViewModel item : list) {
            result.add(item.getQuickBooking());
        }

        return result;
    }

    /**
     * Subscribes itself: received forms go to onBookingReceived, and errors that are not retried
     * go to onBookingFailure. selectedItem must be non-null when this runs.
     */
    private void performBooking() {
        QuickBookingViewModel2 viewModel = this;
        // The selected item's trip update URL is passed as the booking form URL.
        requestBooking(selectedItem.getTripUpdateUrl())
                .doOnSubscribe(() -> viewModel.onBookingStarted())
                .doOnTerminate(() -> viewModel.onBookingFinished())
                .doOnError((rx.functions.Action1<Throwable>) error -> viewModel.onBookingError(error))
                .retryWhen(observable -> viewModel.retryBookingOnError(observable))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<BookingForm>) this::onBookingReceived, error -> viewModel.onBookingFailure(error));
    }

    private void onBookingStarted() {
        loadError.set(false);
        loading.set(true);
    }

    private void onBookingFinished() {
        loading.set(false);
    }

    /**
     * Only I/O errors are reported and shown as a load error, which matches the errors that
     * retryBookingOnError lets through to a retry.
     */
    private void onBookingError(Throwable error) {
        if (error instanceof IOException) {
            errorReporter.onFatalError(new ErrorPerformBooking(booking.getQuickBookingsUrl(),
                    error));
            loadError.set(true);
        }
    }

    /**
     * Each error first passes through toErrorObservable. An I/O error then waits for one retry
     * tap, while any other error terminates the retry stream, so retryWhen ends with that error
     * and it reaches onBookingFailure.
     */
    private Observable retryBookingOnError(Observable observable) {
        QuickBookingViewModel2 viewModel = this;
        return observable.flatMap((rx.functions.Func1<Throwable, Observable>)
                error -> toErrorObservable(error)).
                flatMap((rx.functions.Func1<Throwable, Observable>)
                        error -> viewModel.retryBooking(error));
    }

    // Only I/O errors are passed on to the retry; any other error ends the stream.
    private static Observable toErrorObservable(Throwable error) {
        if (error instanceof IOException) {
            return Observable.just(error);
        } else {
            return Observable.error(error);
        }
    }

    private Observable retryBooking(Throwable error) {
        return retryAction.observeTaps().take(1);
    }

    /**
     * Logs the error, undoes the loading state and step, and restores the item URL as the
     * subtitle. Only a BookingException is passed on to bookingErrorObservable.
     */
    private void onBookingFailure(Throwable error) {
        ErrorActions.getCrashlyticsErrorAction().call(error);

        loading.set(false);
        confirmStep = 0;
        subtitle.set(selectedItem.getBookingUrl());

        if (error instanceof BookingException) {
            bookingErrorSubject.onNext((BookingException) error);
        }
    }

    /**
     * Selects items[selectedIndex], which must be in range. canGoNext becomes true only for more
     * than one item, for example false with 1 item and true with 2, while canGoPrevious keeps its
     * earlier value.
     */
    private void updateCurrentItem() {
        confirmVisible.set(true);
        canGoNext.set(items.size() > 1);

        selectedItem = items.get(selectedIndex);
        title.set(selectedItem.getDescription());
        confirmStep = 0;
        subtitle.set(selectedItem.getBookingUrl());
    }
}
