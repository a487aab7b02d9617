/*
 * Declares injection of dependencies into a MyBookingsActivity instance.
 */
package com.ixtevik.android.tripplanner.mybookings

interface MyBookingsInjector {

    fun inject(myBookingsActivity: MyBookingsActivity)
}
