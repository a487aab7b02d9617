/*
 * Declares an unchecked exception type that has no message or fields.
 */
package com.ixtevik.android.tripplanner.mybookings

internal class BookingsNotCached : RuntimeException()
