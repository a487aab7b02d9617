/*
 * Drives an external provider's sign-in step against a local JSON server. The booking service
 * fetches an auth form, and ExternalProviderAuthSession decides which URLs are the sign-in
 * callback. The session then posts the code from the callback to the form's action, and the
 * returned booking form is sent through a Parcel as it would be to cross screens. setUp points
 * Endpoints at the server before the session's service is built, and tearDown clears the override
 * and closes the server.
 */
package com.elrilin.android.tripkit.booking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.BookingModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elrilin.tripkit.JsonServer;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class ExternalProviderAuthSessionTest {
    private JsonServer server;
    private ExternalProviderAuthSession session;

    @Before
    public void setUp() throws Exception {
        server = new JsonServer();
        Endpoints.setServerOverride(server::url);
        // The session gets its own booking service from the module, built the same way as the one
        // the test uses to load the auth form.
        session = new ExternalProviderAuthSession(new BookingModule().provideBookingService(new OkHttpClient()));
    }

    @After
    public void tearDown() {
        Endpoints.setServerOverride(null);
        server.close();
    }

    @Test
    public void theCodeTheProviderSendsBackIsPostedAndTheFormToBookWithCrossesScreens() {
        server.answer("/auth/form", "{\"type\": \"authForm\", \"provider\": \"Uber\","
                + " \"authURL\": \"https://provider.example/signin\", \"action\": {\"url\": \"/auth/code\"}}");
        server.answer("/auth/code", "{\"type\": \"bookingForm\", \"value\": \"Sedan\", \"action\": {\"url\": \"/book\"},"
                + " \"form\": [{\"fields\": [{\"id\": \"name\", \"value\": \"Jo\"}]}]}");
        // This auth form names the provider and carries both the sign-in URL and an action to post
        // to, so requiresAuth is true and usesCustomBooking is false.
        BookingForm authForm = new BookingModule().provideBookingService(new OkHttpClient())
                .getBookingForm(server.url() + "auth/form").toBlocking().single();
        assertTrue(authForm.requiresAuth());
        assertTrue(authForm.isUberProvider());
        assertFalse(authForm.usesCustomBooking());

        // A further page of the provider's own sign-in site is not a callback, while the app's URL
        // carrying a code is.
        assertFalse(ExternalProviderAuthSession.isCallback("https://provider.example/signin?step=2"));
        String callback = "https://app.example/done?code=abc";
        assertTrue(ExternalProviderAuthSession.isCallback(callback));
        // authorize takes the value abc from the callback's code parameter and posts it as the
        // single input with id code to the auth form's action URL, as the recorded request shows.
        BookingForm form = session.authorize(authForm, callback).toBlocking().single();
        assertEquals("POST /auth/code {\"input\":[{\"id\":\"code\",\"value\":\"abc\"}]}", server.lastRequest);

        Parcel parcel = Parcel.obtain();
        form.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading back from the start of the same Parcel must restore the booking form's value,
        // its action URL and its field values, and must leave no auth link.
        BookingForm received = BookingForm.CREATOR.createFromParcel(parcel);
        assertTrue(received.usesCustomBooking());
        assertNull(received.getAuthLink());
        assertEquals("Sedan", received.getValue());
        assertEquals("/book", received.getAction().getUrl());
        assertEquals("Jo", received.getFields().get(0).getValue());
    }

    @Test
    public void aMailLinkOnTheProvidersSignInPageIsNotTakenForTheCallback() {
        // isCallback must also reject links such as mailto that a sign-in page can contain.
        assertFalse(ExternalProviderAuthSession.isCallback("mailto:help@provider.example"));
    }
}
