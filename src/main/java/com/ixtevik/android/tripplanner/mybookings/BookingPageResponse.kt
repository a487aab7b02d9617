/*
 * Carries one page of booking confirmations, the next page to request or null, and the cached
 * flag.
 */
package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse

data class BookingPageResponse(val bookings: List<MyBookingsConfirmationResponse>,
                               val page: Page?,
                               val isCached: CachedFlag
                               )
