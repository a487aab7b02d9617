/*
 * Reports each booking purchase to the EventTracker once per purchase id, keeping reported ids in
 * memory for the life of this tracker.
 */
package com.ixtevik.android.tripplanner.quickbooking

import com.elrilin.android.common.model.BookingConfirmationPurchase
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

open class BookingPurchaseTracker constructor(private val eventTracker: EventTracker) {
  // Ids of purchases already reported, so each purchase is tracked once.
  private val purchasedIds = mutableSetOf<String>()

  open fun trackPurchase(purchase: BookingConfirmationPurchase?) {
    // A null purchase is dropped without being recorded.
    if (purchase == null) return

    if (!purchasedIds.contains(purchase.id())) {
      purchasedIds.add(purchase.id())
      val uberService = purchase.productName()
      // The price goes into the event as its string form.
      eventTracker.track(
          AnalyticsEvent.Purchase("${purchase.price()}", purchase.currency(), uberService))
    }
  }
}
