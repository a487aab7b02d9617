/*
 * Wraps one booking confirmation action as a button: its title, a color chosen by whether the
 * action is destructive, and what a tap does. Destructive actions are not run right away; a prompt
 * and a callback go to confirmDialogSubject, and performAction runs only when a subscriber invokes
 * that callback. performAction does not touch the UI itself: it reports through the subjects of
 * the shared MyBookingsObservers, whose subscribers show codes, messages, progress or completion.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.trackExecuting
import com.elrilin.android.common.model.BookingConfirmationAction
import com.elrilin.android.tripkit.booking.BookingService
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse

class BookingActionItem(
        resources: Resources,
        private val bookingService: BookingService,
        private val action: BookingConfirmationAction,
        private val booking: MyBookingsConfirmationResponse,
        val myBookingsObservers: MyBookingsObservers
) {

    val title: String = action.title()
    val buttonColor = if (action.isDestructive) {
        resources.getColor(R.color.v4_alert)
    } else {
        resources.getColor(R.color.v4_color)
    }

    fun confirmAndPerform() {
        if (action.isDestructive) {
            // The prompt is the title with "?" appended, so a title "Cancel" gives "Cancel?".
            myBookingsObservers.confirmDialogSubject.onNext(Pair(action.title() + "?", { performAction() }))
        } else {
            performAction()
        }
    }

    fun performAction() {
        val actionType = action.type()

        // A type other than these three strings does nothing.
        when (actionType) {
            "QRCODE" -> {
                myBookingsObservers.bookingConfirmationSubject.onNext(booking.confirmation)
            }
            "CALL" -> {
                myBookingsObservers.messageSubject.onNext(action.externalURL())
            }
            "CANCEL" -> {

                myBookingsObservers.progressSubject.onNext(true)

                // On success completionSubject receives true; on error only progress is switched
                // off and no message is sent.
                bookingService.getBookingForm(action.internalURL())
                        .trackExecuting { executing -> myBookingsObservers.progressSubject.onNext(executing) }
                        .subscribe(
                                { myBookingsObservers.completionSubject.onNext(true) },
                                { myBookingsObservers.progressSubject.onNext(false) }
                        )
            }
        }
    }
}
