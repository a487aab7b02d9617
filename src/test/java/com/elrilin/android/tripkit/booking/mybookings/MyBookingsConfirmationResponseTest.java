/*
 * Parses a complete booking confirmation response from a JSON string with a default Gson and
 * checks values at each nested level. It then writes the response back to JSON and parses it
 * again, so the written form is checked to carry the nested parts too. It runs under Robolectric
 * because the brand colour is compared against android.graphics.Color.
 */
package com.elrilin.android.tripkit.booking.mybookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.elrilin.android.common.model.BookingConfirmation;
import com.elrilin.android.common.model.BookingConfirmationPurchase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBookingsConfirmationResponseTest {

    @Test
    public void readsAndWritesTheWholeConfirmationOfABooking() {
        // A plain Gson with no adapters registered, so the assertions below hold for the model
        // types' own field mapping.
        Gson gson = new Gson();
        MyBookingsConfirmationResponse response = gson.fromJson("{\"index\":2,\"mode\":\"ps_tax\","
                + "\"trips\":[\"https://example.org/trip/1\"],\"confirmation\":{"
                + "\"status\":{\"title\":\"Booked\",\"subtitle\":\"Driver on the way\",\"value\":\"CONFIRMED\"},"
                + "\"provider\":{\"title\":\"Taxi Co\",\"subtitle\":\"Cab 7\"},"
                + "\"actions\":[{\"title\":\"Call\",\"type\":\"CALL\",\"isDestructive\":false,\"internalURL\":\"tel:1\"},"
                + "{\"title\":\"Cancel\",\"type\":\"CANCEL\",\"isDestructive\":true}],"
                + "\"purchase\":{\"id\":\"p1\",\"currency\":\"AUD\",\"price\":12.5,\"valid\":true,"
                + "\"validFrom\":1600000000,\"validFor\":3600,"
                + "\"brand\":{\"name\":\"Opal\",\"color\":{\"red\":255,\"green\":128,\"blue\":0}},"
                + "\"source\":{\"provider\":{\"name\":\"Transport NSW\",\"phone\":\"131500\"}}}}}",
                MyBookingsConfirmationResponse.class);

        BookingConfirmation confirmation = response.getConfirmation();
        assertEquals("CONFIRMED", confirmation.status().value());
        assertEquals("Taxi Co", confirmation.provider().title());
        // The JSON has no vehicle object, so the absent part must come back as null rather than as
        // an empty object.
        assertNull(confirmation.vehicle());
        assertEquals("CANCEL", confirmation.actions().get(1).type());
        assertTrue(confirmation.actions().get(1).isDestructive());
        BookingConfirmationPurchase purchase = confirmation.purchase();
        // A delta of 0 works because 12.5 is exactly representable as a float.
        assertEquals(12.5f, purchase.price(), 0f);
        assertEquals(3600L, purchase.validFor());
        // The colour is given as separate red, green and blue numbers, and getColor must combine
        // them into the same packed value that Color.rgb gives, with full alpha.
        assertEquals(Color.rgb(255, 128, 0), purchase.brand().color().getColor());
        assertEquals("131500", purchase.source().provider().phone());

        // Serialising with the explicit type and parsing again checks the writing side; the
        // provider name and the internal URL sit at the deepest level and inside the list of
        // actions.
        BookingConfirmation again = gson.fromJson(gson.toJson(response, MyBookingsConfirmationResponse.class),
                MyBookingsConfirmationResponse.class).getConfirmation();
        assertEquals("Transport NSW", again.purchase().source().provider().name());
        assertEquals("tel:1", again.actions().get(0).internalURL());
    }
}
