/*
 * Assigns the trip time view model straight to a NewDateTimePickerDialogFragment's viewModel field
 * from outside that fragment.
 */
package com.elrilin.android.tripgo.fragment;

import com.ixtevik.android.tripplanner.trip.planning.TripTimeViewModel;

public final class PickerStateBinder {

    public static void setState(NewDateTimePickerDialogFragment fragment,
                                TripTimeViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
