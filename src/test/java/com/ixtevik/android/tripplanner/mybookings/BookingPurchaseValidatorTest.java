/*
 * Checks how BookingPurchaseValidator judges a booking's purchase against a fixed clock. Each case
 * builds a confirmation whose purchase carries a valid flag, a start and a length in seconds, then
 * asks a validator pinned to a chosen instant in milliseconds.
 */
package com.ixtevik.android.tripplanner.mybookings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.model.BookingConfirmation;
import com.elrilin.android.common.model.ImmutableBookingConfirmation;
import com.elrilin.android.common.model.ImmutableBookingConfirmationPurchase;
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;

import org.junit.Test;

public class BookingPurchaseValidatorTest {
    /**
     * Pins the validator's clock to millis, so every check sees one exact instant and never the
     * real time.
     */
    private static BookingPurchaseValidator at(long millis) {
        return new BookingPurchaseValidator(new CurrentTimeSupplier() {
            @Override
            public long getCurrentTime() {
                return millis;
            }
        });
    }

    private static BookingConfirmation ticket(boolean valid, long validFrom, long validFor) {
        return ImmutableBookingConfirmation.builder()
                .purchase(ImmutableBookingConfirmationPurchase.builder()
                        .valid(valid).validFrom(validFrom).validFor(validFor).build())
                .build();
    }

    @Test
    public void anUnflaggedTicketIsValidUntilItsWindowEnds() {
        BookingConfirmation ticket = ticket(false, 1000, 600);
        // 1599000 ms is 1599 s, one second before the window's end at 1000 + 600 = 1600 s; at
        // 1600000 ms the end itself already counts as expired.
        assertTrue(at(1599000).isPurchaseValid(ticket));
        assertFalse("the window of 1000 s + 600 s ends at 1600 s", at(1600000).isPurchaseValid(ticket));
        assertFalse("no start means expired", at(0).isPurchaseValid(ticket(false, 0, 600)));
        assertFalse("no length means expired", at(0).isPurchaseValid(ticket(false, 1000, 0)));
    }

    @Test
    public void aFlaggedTicketIsValidAndABookingWithoutPurchaseIsNot() {
        // The flag wins even far past the 1600 s end of the window.
        assertTrue(at(9_999_999_000L).isPurchaseValid(ticket(true, 1000, 600)));
        // Built with no purchase at all.
        assertFalse(at(0).isPurchaseValid(ImmutableBookingConfirmation.builder().build()));
    }
}
