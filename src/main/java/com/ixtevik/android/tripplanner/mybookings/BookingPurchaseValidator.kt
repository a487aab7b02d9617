/*
 * Checks whether a confirmation's purchase is usable: no purchase gives false, a purchase flagged
 * valid gives true, and otherwise its end time is compared with the injected clock.
 */
package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.common.model.BookingConfirmation
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier

open class BookingPurchaseValidator(private val currentMillisProvider: CurrentTimeSupplier) {

    open fun isPurchaseValid(confirmation: BookingConfirmation): Boolean {
        val purchase = confirmation.purchase()

        return if (purchase != null) {
            if (!purchase.valid()) {
                // A zero start or duration rejects the purchase without any time check.
                if (purchase.validFrom() == 0L || purchase.validFor() == 0L) {
                    return false
                }

                // validFrom and validFor are in seconds, the provider gives milliseconds
                val purchaseValidEnds: Long = (purchase.validFrom() + purchase.validFor())
                val currentTime: Long = currentMillisProvider.getCurrentTime() / 1000L
                // Example: 1000 + 600 ends at 1600, so second 1599 passes and second 1600 fails.
                return ((purchaseValidEnds - currentTime) > 0)
            }

            return true
        } else
            false
    }
}
