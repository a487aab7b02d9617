/*
 * Checks ValidBookingCountViewModel wired to the real use cases, API and account over a JsonServer
 * that answers /booking/valid/count with a count of 3. The test subscribes to the view model's
 * count streams while signed out and then signs in by writing to the account preferences. It
 * expects the remote count to be fetched, the streams to move from their signed-out values to 3,
 * and the observable fields behind the badge to follow.
 */
package com.ixtevik.android.tripplanner.mybookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import elrilin.tripkit.JsonServer;
import elrilin.tripkit.account.data.AccountDataModule;
import elrilin.tripkit.account.factory.Account;
import elrilin.tripkit.account.factory.AccountSettings;
import elrilin.tripkit.storage2.Endpoints;
import elrilin.tripkit.validbookingcount.data.ValidBookingCountModule;
import elrilin.tripkit.validbookingcount.usecase.HasValidBookingCountUseCase;
import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi;
import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountUseCase;
import okhttp3.OkHttpClient;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ValidBookingCountViewModelTest {
    /**
     * Answers every request for the count path with the same JSON and keeps the last request it
     * received in lastRequest.
     */
    private JsonServer server;
    private SharedPreferences accountPreferences;
    private ValidBookingCountViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // The override is set through a static call, so tearDown has to clear it or it would carry
        // into later tests.
        server = new JsonServer().answer("/booking/valid/count", "{\"count\": 3}");
        Endpoints.setServerOverride(server::url);
        Context context = RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient();
        AccountDataModule accountModule = new AccountDataModule();
        // The account and the sign-in below share these preferences, which is how the sign-in
        // reaches the account.
        accountPreferences = accountModule.provideAccountPreferences(context);
        Account account = new Account(accountModule.provideAccountRepository(client, accountPreferences));
        ValidBookingCountApi api = new ValidBookingCountModule().provideValidBookingCountApi(client, context);
        // The first argument is a supplier, so a ValidBookingCountUseCase is built whenever the
        // view model calls it, always over the same account and API.
        viewModel = new ValidBookingCountViewModel(() -> new ValidBookingCountUseCase(account, api),
                new HasValidBookingCountUseCase(api), api);
    }

    @After
    public void tearDown() {
        Endpoints.setServerOverride(null);
        server.close();
    }

    @Test
    public void theBadgeShowsTheCountFetchedWhileSignedIn() {
        TestSubscriber<Integer> counts = new TestSubscriber<>();
        TestSubscriber<Boolean> hasCount = new TestSubscriber<>();
        viewModel.loadValidBookingCount().subscribe(counts);
        viewModel.loadHasValidBookingCount().subscribe(hasCount);

        TestSubscriber<Integer> remote = new TestSubscriber<>();
        viewModel.getRemoteValidBookingCount().subscribe(remote);
        // Checked right after subscribing and before any sign-in.
        assertNull("signed out, the backend is not asked", server.lastRequest);

        // Writing a signed-in account with a token is what makes the already-subscribed remote
        // stream fetch.
        new AccountSettings(accountPreferences).signedIn("jo@example.com", "secret", "token-1");
        remote.awaitValueCount(1, 5, TimeUnit.SECONDS);
        remote.assertValue(3);
        // The last request the server saw was the GET for the count.
        assertEquals("GET /booking/valid/count ", server.lastRequest);
        // Values handed to the main thread only arrive once its looper runs, so this comes before
        // the local streams and fields are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The streams start at 0 and false before any count is known and move to 3 and true once
        // the backend has answered.
        counts.assertValues(0, 3);
        hasCount.assertValues(false, true);
        // The badge text is the count written as a string.
        assertEquals("3", viewModel.getCountText().get());
        assertTrue(viewModel.getHasCount().get());
    }
}
