/*
 * Groups the PublishSubjects through which booking action items report to their screen.
 * Subscribers see only values emitted after they subscribe.
 */
package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.common.model.BookingConfirmation
import rx.subjects.PublishSubject

class MyBookingsObservers {

    val bookingConfirmationSubject = PublishSubject.create<BookingConfirmation>()
    val messageSubject = PublishSubject.create<String>()
    /**
     * Pairs the prompt text with the callback to run if the user confirms.
     */
    val confirmDialogSubject = PublishSubject.create<Pair<String, () -> Any>>()
    val progressSubject = PublishSubject.create<Boolean>()
    val completionSubject = PublishSubject.create<Boolean>()
}
