/*
 * Robolectric tests start MainActivity against a BackendServer and check that the bottom bar's
 * choice survives a new start. They also check that a kept account is signed in with its valid
 * bookings marking the bar, and that a search intent fills the search box. Each test writes the
 * server's url into the developer preferences before any activity is built. The call and signUp
 * helpers use the app's own OkHttp client to set up accounts and bookings directly. await polls
 * the main looper, and badge and shownTab read the screen's state.
 */
package com.ixtevik.android.tripplanner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.map.HomeTabTestKt;
import elrilin.tripgo.cameracache.CacheMapCameraPositionUseCase;
import elrilin.tripgo.cameracache.MapCameraPosition;
import elrilin.tripgo.cameracache.PutCachedMapCameraPosition;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.w.Clock;
import elrilin.tripkit.account.data.AccountDataModule;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The main screen's bottom bar: a tab picked there opens its screen, and the next start (as
 * LaunchActivity opens the main screen, with no tab) returns to it. At its start the screen signs
 * in with the kept token and marks the bar while the account has valid bookings (the backend
 * stand-in); a search intent that reaches it fills the search box opened from the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences the account module gives the app, so tokens the app stores
     * can be read here.
     */
    private final SharedPreferences account = new AccountDataModule().provideAccountPreferences(app);
    /**
     * These are the preferences where the count of valid bookings is kept under "count".
     */
    private final SharedPreferences counted = app.getSharedPreferences("ValidBookingCount", Context.MODE_PRIVATE);
    private BackendServer server;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start(0);
        // commit() writes synchronously, unlike apply(), so the url is stored before the activity
        // reads it.
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", server.url()).commit();
    }

    @After
    public void stopBackend() {
        server.close();
    }

    /**
     * This sends a GET when body is null and a POST of JSON otherwise, synchronously. It returns
     * the response body as a string, so it must not run on the main looper's work.
     */
    private String call(String path, String body) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body));
        }
        return BaseApp.getComponent().okHttpClient().newCall(request.build()).execute().body().string();
    }

    /**
     * This blocks until the repository's sign-up emits and returns that single value. The second
     * test expects it as the stored user token.
     */
    private String signUp() {
        AccountDataModule accounts = new AccountDataModule();
        return accounts.provideAccountRepository(BaseApp.getComponent().okHttpClient(), account)
                .signUp("jo@example.com", "secret").toBlocking().single();
    }

    /**
     * At most 100 rounds of a main-looper idle plus 20 ms, about 2 s. It returns quietly on
     * timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The mark over the bar (the main layout's view after the bar). */
    private static View badge(MainActivity main) {
        // This relies on the layout's shape: the content's first child is the main layout, and its
        // second child is the mark.
        return ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private static int shownTab(MainActivity main) {
        // This returns the navigation destination's id, which the tests compare with the menu ids
        // of the tabs.
        return Navigation.findNavController(main, R.id.contentLayout).getCurrentDestination().getId();
    }

    @Test
    public void aTabPickedInTheBottomBarIsShownAndTheNextStartReturnsToIt() {
        ActivityController<MainActivity> first =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, shownTab(first.get()));

        BottomNavigationView bar = first.get().findViewById(R.id.bottom_nav);
        bar.setSelectedItemId(R.id.agendaFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.agendaFragment, shownTab(first.get()));
        // Destroying the first screen makes the next start rely only on what was stored when the
        // tab was picked.
        first.pause().stop().destroy();

        MainActivity next = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.agendaFragment, shownTab(next));
        assertEquals(R.id.agendaFragment, ((BottomNavigationView) next.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    @Test
    public void theKeptAccountIsSignedInAgainItsBookingsMarkTheBarAndASearchIntentFillsTheSearchBox() throws Exception {
        String keptToken = signUp();
        // This routes an hour ahead with the ps_tax mode and takes the first trip of the first
        // group. The last path segment of its saveURL is the id posted to the booking form.
        String trip = new JsonParser().parse(call("routing.json?from=(-33.8657,151.2059)&to=(-33.823,151.1947)&modes=ps_tax&departAfter="
                + (System.currentTimeMillis() / 1000 + 3600), null))
                .getAsJsonObject().getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("trips").get(0)
                .getAsJsonObject().get("saveURL").getAsString();
        call("booking/form/" + trip.substring(trip.lastIndexOf('/') + 1), "{\"input\":[{\"id\":\"name\",\"value\":\"Jo\"}]}");

        // The home map was last left over Sydney.
        MapDataFactory maps = new MapDataFactory();
        // The cached camera position is written before the screen starts, so the home map opens
        // over it.
        new CacheMapCameraPositionUseCase(new Clock(), new PutCachedMapCameraPosition(maps.provideDateTimeCache(app),
                maps.provideMapSettings(app))).putMapCameraPosition(new MapCameraPosition(-33.8657, 151.2059, 15f, 0f, 0f))
                .toBlocking().single();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup();
        // The badge is shown once the sign-in and booking count finish in the background.
        await(() -> badge(main.get()).getVisibility() == View.VISIBLE);
        assertEquals(keptToken, account.getString("userToken", null));
        assertEquals(View.VISIBLE, badge(main.get()).getVisibility());

        // The search box's area is the map's camera, which the map reports once it is over the kept position.
        GoogleMap map = HomeTabTestKt.mapOf(HomeTabTestKt.mapViewIn(main.get()));
        // The camera target's latitude must lie within 1e-4 of −33.8657, so adding 33.8657 gives a
        // value near zero.
        HomeTabTestKt.awaitMain(() -> Math.abs(map.getCameraPosition().target.latitude + 33.8657) < 1e-4);
        ((ViewGroup) main.get().findViewById(R.id.departureLocationLayout)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // newIntent delivers the search to the running activity rather than starting a new one.
        main.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Wynyard"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wynyard", ((SearchView) main.get().findViewById(R.id.searchView)).getQuery().toString());
    }

    @Test
    public void signedOutNothingIsCountedAndWithNoValidBookingsTheBarIsNotMarked() throws Exception {
        ActivityController<MainActivity> signedOut = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup();
        // This always runs all 100 rounds, giving the start-up work time to finish before the
        // absence checks.
        await(() -> false);
        assertNull(account.getString("userToken", null));
        assertFalse(counted.contains("count"));
        assertEquals(View.GONE, badge(signedOut.get()).getVisibility());
        signedOut.pause().stop().destroy();

        signUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        // After sign-up, the count is written even when it is zero. The default of −1 shows
        // whether the value was stored.
        await(() -> counted.contains("count"));
        assertEquals(0, counted.getInt("count", -1));
        assertEquals(View.GONE, badge(main).getVisibility());
    }
}
