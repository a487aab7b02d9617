/*
 * Assigns a supplied OptusStopsViewModel directly to a TimetablesFragment's viewModel field; it
 * keeps no state of its own.
 */
package com.ixtevik.android.tripplanner.timetables;

import com.ixtevik.android.tripplanner.optustimetables.OptusStopsViewModel;

public final class TimetablesFragmentInjector {
    public static void injectTimetables(TimetablesFragment instance, OptusStopsViewModel timetables) {
        instance.viewModel = timetables;
    }
}
