/*
 * Declares one visit callback each for the main activity and the bookings preference.
 */
package com.ixtevik.android.tripplanner.main

import com.ixtevik.android.tripplanner.mybookings.MyBookingsPreference

interface MainPreferenceVisitor {
    fun visitMainActivity(activity: MainActivity)
    fun visitMyBookingsPreference(preference: MyBookingsPreference)
}
