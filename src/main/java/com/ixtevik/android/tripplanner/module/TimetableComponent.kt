/*
 * Declares four injection targets for timetable code: the timetable fragment, its pager, the
 * segment timetable fragment and the TimetableProvider, each with its own method name.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment
import com.ixtevik.android.tripplanner.fragment.TimetableFragment
import com.ixtevik.android.tripplanner.provider.TimetableProvider
import elrilin.tripgo.servicedetails.TimetablePagerFragment

interface TimetableComponent {

    fun injectTimetable(target: TimetableFragment)
    fun injectTimetablePager(target: TimetablePagerFragment)
    fun injectSegmentTimetable(target: SegmentTimetableFragment)
    fun injectTimetableProvider(target: TimetableProvider)

}
