/*
 * Formats the start and end of a booking's validity window, given in seconds, as a day of month
 * and an upper-cased short month name. A null purchase makes both ends zero seconds.
 */
package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.common.model.BookingConfirmationPurchase
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class BookingDateRangeFormatter(purchase: BookingConfirmationPurchase?) {

    private val dayFormat = DateTimeFormat.forPattern("dd")
    private val monthFormat = DateTimeFormat.forPattern("MMM")
    private val validFrom: Long = if (purchase == null) 0 else purchase.validFrom()
    private val validFor: Long = if (purchase == null) 0 else purchase.validFor()

    fun getStartDay(): String {
        return dayFormat.print(DateTime(validFrom * 1000))
    }

    fun getStartMonth(): String {
        return monthFormat.print(DateTime(validFrom * 1000)).uppercase()
    }

    fun getEndDay(): String {
        return dayFormat.print(DateTime((validFrom + validFor) * 1000))
    }

    fun getEndMonth(): String {
        return monthFormat.print(DateTime((validFrom + validFor) * 1000)).uppercase()
    }

    /**
     * Compares only the printed day and month, not the year, so 5 Mar to 5 Mar a year later counts
     * as one date.
     */
    fun spansDifferentDates(): Boolean {
        return getStartDay() != getEndDay() || getStartMonth() != getEndMonth()
    }
}
