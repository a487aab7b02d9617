/*
 * Wraps a single page number as an immutable value with structural equality.
 */
package com.ixtevik.android.tripplanner.mybookings

data class Page(val pageNumber: Int)
