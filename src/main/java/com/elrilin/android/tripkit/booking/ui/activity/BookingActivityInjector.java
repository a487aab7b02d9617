/*
 * Writes a BookingFormPresenter straight into a BookingActivity's package-visible presenter field,
 * with no null check.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;

public final class BookingActivityInjector
{
    public static void injectPresenter(BookingActivity receiver, BookingFormPresenter value)
    {
        receiver.presenter = value;
    }
}
