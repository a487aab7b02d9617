/*
 * Declares injection into TimetablesFragment.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.ixtevik.android.tripplanner.timetables.TimetablesFragment

interface TimetablesComponent2 {
    fun inject(timetablesFragment: TimetablesFragment)
}
