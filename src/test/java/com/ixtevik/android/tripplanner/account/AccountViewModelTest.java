/*
 * Robolectric test that drives AccountViewModel's sign-up and log-out against a local JsonServer
 * answering each path with a set status and body. It then checks the token the repository keeps
 * and what AccountSession's silent sign-in returns. setUp points Endpoints at that server and
 * builds the view model on the same AccountDataModule preferences and repository that the
 * assertions read; tearDown removes the override.
 */
package com.ixtevik.android.tripplanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elrilin.tripkit.JsonServer;
import elrilin.tripkit.account.data.AccountDataModule;
import elrilin.tripkit.account.data.UserAccountRepository;
import elrilin.tripkit.account.domain.LogOut;
import elrilin.tripkit.account.domain.SignIn;
import elrilin.tripkit.account.domain.SignUp;
import elrilin.tripkit.account.factory.Account;
import elrilin.tripkit.account.factory.AccountSession;
import elrilin.tripkit.account.factory.AccountSettings;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AccountViewModelTest {
    private JsonServer server;
    private SharedPreferences preferences;
    private UserAccountRepository repository;
    private AccountViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = new JsonServer();
        // The override is set through a static call, so it stays in force for later tests until
        // tearDown clears it.
        Endpoints.setServerOverride(server::url);
        createViewModel();
    }

    private void createViewModel() {
        Context context = RuntimeEnvironment.getApplication();
        AccountDataModule module = new AccountDataModule();
        // Kept in a field so the test can build AccountSettings over the same store the repository
        // writes to.
        preferences = module.provideAccountPreferences(context);
        repository = module.provideAccountRepository(new OkHttpClient(), preferences);
        // Every use case supplier wraps the one repository, so a token kept by a sign-up is the
        // one the assertions and the session read.
        viewModel = new AccountViewModel(context.getResources(), () -> new SignIn(repository),
                () -> new SignUp(repository), () -> new LogOut(repository), new Account(repository));
        // These two values become the JSON body of each sign-up, which the request assertions
        // below compare word for word.
        viewModel.getEmail().set("jo@example.com");
        viewModel.getPassword().set("secret");
    }

    @After
    public void tearDown() {
        Endpoints.setServerOverride(null);
        server.close();
    }

    @Test
    public void aRefusedSignUpKeepsNoTokenAndSilentSignInGivesTheKeptToken() {
        server.answer("/account/signup", 409, "{}");
        try {
            // The AssertionError thrown after this line is not a RuntimeException, so it escapes
            // the catch and fails the test if the sign-up succeeds.
            viewModel.signUp().toBlocking().single();
            throw new AssertionError("a refused sign-up fails");
        } catch (RuntimeException expected) {
            assertNull(repository.userToken().toBlocking().first());
        }

        AccountSession session = new AccountSession(repository, new AccountSettings(preferences));
        // With no password kept, AccountSession only reads the stored token. The request assertion
        // that follows proves nothing was sent, because the last request is still the refused
        // sign-up.
        assertNull("no credentials kept: nothing is sent", session.execute().toBlocking().single());
        assertEquals("POST /account/signup {\"password\":\"secret\",\"username\":\"jo@example.com\"}",
                server.lastRequest);

        server.answer("/account/signup", 200, "{\"userToken\": \"token-2\"}");
        viewModel.signUp().toBlocking().single();
        // token-2 comes from storage rather than a fresh log-in: the last request is again the
        // sign-up.
        assertEquals("token-2", session.execute().toBlocking().single());
        assertEquals("POST /account/signup {\"password\":\"secret\",\"username\":\"jo@example.com\"}",
                server.lastRequest);
        assertEquals("token-2", repository.userToken().toBlocking().first());

        // A 500 on log-out makes the call fail, yet the kept token must still be gone.
        server.answer("/account/logout", 500, "{}");
        try {
            viewModel.logOut().toBlocking().single();
            throw new AssertionError("a failed log-out is reported");
        } catch (RuntimeException expected) {
            assertNull("the token is dropped whatever the backend answers",
                    repository.userToken().toBlocking().first());
        }
    }
}
