/*
 * Adapts one QuickBooking for list-item binding. Getters expose its fields, and most of them turn
 * null into an empty string. requestMoreInfo pushes the subtitle onto a subject that it shares
 * with whoever created the item.
 */
package com.ixtevik.android.tripplanner.quickbooking

import com.elrilin.android.tripkit.booking.QuickBooking
import rx.subjects.PublishSubject

class QuickBookingItemViewModel(private val quickBooking: QuickBooking,
                                private val onMoreInfo: PublishSubject<String>) {
  fun getQuickBooking(): QuickBooking {
    return quickBooking
  }

  fun getTitle(): String {
    // Null fields become empty strings, so bindings never receive null. getPrice returns priceString()
    // unchanged.
    return quickBooking.title() ?: ""
  }

  fun getSubtitle(): String {
    return quickBooking.subtitle() ?: ""
  }

  fun getPrice(): String {
    return quickBooking.priceString()
  }

  fun getDescription(): String {
    return quickBooking.bookingTitle() ?: ""
  }

  fun getBookingUrl(): String {
    return quickBooking.bookingURL() ?: ""
  }

  fun getTripUpdateUrl(): String {
    return quickBooking.tripUpdateURL() ?: ""
  }

  /**
   * A null subtitle and an empty subtitle both count as having no more info.
   */
  fun hasMoreInfo(): Boolean {
    return !quickBooking.subtitle().isNullOrEmpty()
  }

  /**
   * Emits the raw subtitle rather than the empty-string form returned by getSubtitle.
   */
  fun requestMoreInfo() {
    onMoreInfo.onNext(quickBooking.subtitle())
  }
}
