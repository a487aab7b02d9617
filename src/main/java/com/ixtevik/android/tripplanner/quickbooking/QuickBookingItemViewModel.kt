package com.ixtevik.android.tripplanner.quickbooking

import com.elrilin.android.tripkit.booking.QuickBooking
import rx.subjects.PublishSubject

class QuickBookingItemViewModel(private val quickBooking: QuickBooking,
                                private val onMoreInfo: PublishSubject<String>) {
  fun getQuickBooking(): QuickBooking {
    return quickBooking
  }

  fun getTitle(): String {
    // Null fields become empty strings, so bindings never receive null. getPrice returns c()
    // unchanged.
    return quickBooking.d() ?: ""
  }

  fun getSubtitle(): String {
    return quickBooking.e() ?: ""
  }

  fun getPrice(): String {
    return quickBooking.c()
  }

  fun getDescription(): String {
    return quickBooking.g() ?: ""
  }

  fun getMoreInfo(): String {
    return quickBooking.f() ?: ""
  }

  fun getNote(): String {
    return quickBooking.a() ?: ""
  }

  fun hasMoreInfo(): Boolean {
    return !quickBooking.e().isNullOrEmpty()
  }

  fun requestMoreInfo() {
    // Emits the same value that hasMoreInfo checks.
    onMoreInfo.onNext(quickBooking.e())
  }
}
