/*
 * Turns a click on a trip segment's action into launching one of its booking's external actions. A
 * TripActionClickListener posted on the Otto bus reaches onEvent, which reads the segment's
 * external action list. With one action it is launched directly; with several, a dialog lists
 * their titles and launches the one picked. Launching asks the TripKit booking resolver for a
 * BookingAction asynchronously, moves to the main thread and starts its intent from the wrapped
 * fragment.
 */
package com.elrilin.android.tripgo.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.elrilin.android.common.model.Booking;
import com.elrilin.android.tripkit.BookingAction;
import com.elrilin.android.tripkit.ExternalActionParams;
import com.elrilin.android.tripkit.booking.BookingResolver;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import elrilin.tripkit.android.TripKit;
import elrilin.tripkit.routing.Segment;

public final class ExternalActionsHandler {

    /**
     * Serves as the context for the chooser dialog and package lookups, and as the component that
     * starts the resolved intents.
     */
    private final Fragment fragment;
    private ExternalActionsHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ExternalActionsHandler create(Fragment fragment) {
        return new ExternalActionsHandler(fragment);
    }

    /**
     * Builds dialog labels in the same order as actions. Each entry is the resolver's title for
     * that action, or the raw action string when the title is null or empty. For example, [a, b]
     * where only b has no title gives [title(a), b].
     */
    static String[] localizeActionNames(List<String> actions, BookingResolver resolver) {
        String[] names = new String[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            String name = resolver.getTitleForExternalAction(actions.get(i));
            if (!TextUtils.isEmpty(name)) {
                names[i] = name;
            } else {
                names[i] = actions.get(i);
            }
        }

        return names;
    }

    /**
     * Called by the Otto bus for each posted TripActionClickListener. Nothing happens for a null
     * or empty action list, since isNotEmpty is false for both.
     */
    @Subscribe
    public void onEvent(TripActionClickListener event) {
        Segment trip = event.trip;

        Booking booking = trip.getBooking();
        final BookingResolver resolver = TripKit.getInstance().getBookingResolver();
        final List<String> actions = booking.getExternalActions();

        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(actions)) {
            if (actions.size() == 1) {
                launchExternalAction(resolver, actions.get(0), trip);
            } else {
                showActionChooser(resolver, trip);
            }
        }
    }

    private void launchExternalAction(BookingResolver resolver,
                                      String action,
                                      Segment trip) {
        // The resolver answers asynchronously, so the intent is started in the main-thread
        // callback. An error goes to the Crashlytics error action and starts nothing.
        resolver.performExternalActionAsync(ExternalActionParams.builder()
                .action(action)
                .segment(trip)
                .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BookingAction>() {
                    @Override
                    public void call(BookingAction bookingAction) {
                        // for this provider, only start the intent if some app can handle it
                        if (bookingAction.provider() == 6) {
                            if (bookingAction.intent().resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                                fragment.startActivity(bookingAction.intent());
                            }

                        } else {
                            fragment.startActivity(bookingAction.intent());
                        }
                    }
                }, ErrorActions.getCrashlyticsErrorAction());
    }

    /**
     * Dialog item positions equal list indexes because names was built in list order, so which
     * selects actions.get(which).
     */
    private void showActionChooser(final BookingResolver resolver, final Segment trip) {
        final List<String> actions = trip.getBooking().getExternalActions();
        if (actions != null) {
            String[] names = localizeActionNames(actions, resolver);

            new AlertDialog.Builder(fragment.getActivity())
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchExternalAction(resolver, actions.get(which), trip);
                        }
                    })
                    .create()
                    .show();
        }
    }
}
