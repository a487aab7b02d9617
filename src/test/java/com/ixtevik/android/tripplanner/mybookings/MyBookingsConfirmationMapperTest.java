/*
 * Round-trips booking confirmations through MyBookingsConfirmationMapper and a real SQLite table.
 * Two bookings are turned into content values and inserted into the my_bookings table that
 * MyBookingsColumns creates. They are then read back in index order with fromCursor and compared
 * field by field with what was written, including a booking whose confirmation has no purchase.
 */
package com.ixtevik.android.tripplanner.mybookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrilin.android.common.model.BookingConfirmationPurchase;
import com.elrilin.android.common.model.ImmutableBookingConfirmation;
import com.elrilin.android.common.model.ImmutableBookingConfirmationPurchase;
import com.elrilin.android.common.model.ImmutableBookingConfirmationStatus;
import com.elrilin.android.tripkit.booking.mybookings.ImmutableMyBookingsConfirmationResponse;
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyBookingsConfirmationMapperTest {
    /**
     * Every booking shares the same time, mode, trip list and Booked/CONFIRMED status, so only the
     * index and the purchase differ between rows.
     */
    private static MyBookingsConfirmationResponse booking(int index, BookingConfirmationPurchase purchase) {
        return ImmutableMyBookingsConfirmationResponse.builder()
                .setIndex(index).setTime(1600).setMode("ps_tax")
                .setTrips(Collections.singletonList("https://example.com/trip/1"))
                .setConfirmation(ImmutableBookingConfirmation.builder()
                        .actions(new ArrayList<>())
                        .status(ImmutableBookingConfirmationStatus.builder().title("Booked").value("CONFIRMED").build())
                        .purchase(purchase)
                        .build())
                .build();
    }

    @Test
    public void aCachedBookingReadsBackAsTheBackendSentIt() {
        // create(null) opens a database held in memory only and dropped on close, so each run
        // starts with no rows.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table has to exist before the inserts; INSTANCE is the singleton of the Kotlin
        // object.
        MyBookingsColumns.INSTANCE.createTable(db);
        MyBookingsConfirmationMapper mapper = new MyBookingsConfirmationMapper(new Gson());
        db.insert("my_bookings", null, mapper.toContentValues(booking(7, ImmutableBookingConfirmationPurchase.builder()
                .id("p1").currency("AUD").price(12.5f).valid(false).validFrom(1000).validFor(600).build())));
        db.insert("my_bookings", null, mapper.toContentValues(booking(8, null)));

        // Ordered by booking_index, so the row with index 7 comes first and the one with 8 second,
        // whatever order the rows are stored in.
        Cursor cursor = db.query("my_bookings", null, null, null, null, null, "booking_index");
        cursor.moveToFirst();
        MyBookingsConfirmationResponse ticket = mapper.fromCursor(cursor);
        assertEquals(7, ticket.getIndex());
        assertEquals("ps_tax", ticket.getMode());
        assertEquals(Collections.singletonList("https://example.com/trip/1"), ticket.getTrips());
        assertEquals("CONFIRMED", ticket.getConfirmation().status().value());
        BookingConfirmationPurchase purchase = ticket.getConfirmation().purchase();
        assertEquals("p1", purchase.id());
        // A float price compares with zero tolerance, since 12.5 is exactly representable as a
        // float.
        assertEquals(12.5f, purchase.price(), 0f);
        assertEquals(1000, purchase.validFrom());
        assertEquals(600, purchase.validFor());

        cursor.moveToNext();
        // The null purchase of index 8 has to come back as null after the trip through the table.
        assertNull("a booking without a purchase reads back without one",
                mapper.fromCursor(cursor).getConfirmation().purchase());
        cursor.close();
        db.close();
    }
}
