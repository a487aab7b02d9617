/*
 * Each setter copies one value into one SingleTripResultActivity field with no check. Order
 * doesn't matter, a later call overwrites an earlier one, and a null argument leaves the field
 * null.
 */
package com.ixtevik.android.tripplanner.tripresult;

import com.ixtevik.android.tripplanner.feedback.ShareIntentBuilder;
import com.ixtevik.android.tripplanner.feedback.ShareUseCase;
import com.ixtevik.android.tripplanner.tripresult.calendar.AddToCalendarInteractor;
import com.ixtevik.android.tripplanner.tripresult.favourite.FavouriteTripPresenter;
import com.elrilin.android.tripgo.view.PanelHintAnimator;
import com.squareup.otto.Bus;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

/**
 * Static setters for SingleTripResultActivity's injected fields. Several write a field with a
 * different name: setAnalytics fills errorLogger, setFeedbackGateProvider fills
 * shareIntentBuilderProvider and setBookingStore fills reportBug.
 */
public final class SingleTripResultActivityInjector {
    public static void setAnalytics(SingleTripResultActivity injectee, ErrorListener newAnalytics) {
        injectee.errorLogger = newAnalytics;
    }

    public static void setBus(SingleTripResultActivity injectee, Bus newBus) {
        injectee.bus = newBus;
    }

    public static void setPanelHintAnimator(SingleTripResultActivity injectee, PanelHintAnimator newPanelHintAnimator) {
        injectee.panelHintAnimator = newPanelHintAnimator;
    }

    /**
     * The share fields keep javax.inject.Provider wrappers, not built objects.
     */
    public static void setTripFeedbackCollectorProvider(SingleTripResultActivity injectee, javax.inject.Provider<ShareUseCase> newShareUseCaseProvider) {
        // setTripFeedbackCollectorProvider fills shareUseCaseProvider, a field whose name differs
        // from the setter's.
        injectee.shareUseCaseProvider = newShareUseCaseProvider;
    }

    public static void setFeedbackGateProvider(SingleTripResultActivity injectee, javax.inject.Provider<ShareIntentBuilder> newShareIntentBuilderProvider) {
        injectee.shareIntentBuilderProvider = newShareIntentBuilderProvider;
    }

    /**
     * setAlarmItemViewModel stores an AgendaViewModel in agendaViewModel. The next two likewise
     * store an AddToCalendarInteractor and a FavouriteTripPresenter under setter names that speak
     * of view models.
     */
    public static void setAlarmItemViewModel(SingleTripResultActivity injectee, AgendaViewModel newAgendaViewModel) {
        injectee.agendaViewModel = newAgendaViewModel;
    }

    public static void setCalendarEventViewModel(SingleTripResultActivity injectee, AddToCalendarInteractor newAddToCalendarInteractor) {
        injectee.addToCalendarInteractor = newAddToCalendarInteractor;
    }

    public static void setFavoriteTripViewModel(SingleTripResultActivity injectee, FavouriteTripPresenter newFavouriteTripPresenter) {
        injectee.favouriteTripPresenter = newFavouriteTripPresenter;
    }

    public static void setBookingStore(SingleTripResultActivity injectee, ReportBug newBookingStore) {
        injectee.reportBug = newBookingStore;
    }
}
