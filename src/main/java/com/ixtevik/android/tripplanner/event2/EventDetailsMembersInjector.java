/*
 * Sets the viewModel field of an EventDetailsActivity to the given EventDetailsViewModel and does
 * nothing else.
 */
package com.ixtevik.android.tripplanner.event2;

public final class EventDetailsMembersInjector {

    public static void injectMembers(EventDetailsActivity instance,
                                     EventDetailsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
