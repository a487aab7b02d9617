/*
 * Checks the paging of MyBookingsLoader, wired by hand with no activity: the account repository
 * and AccountSession, and a MyBookingsRepository2 over the module's API and a database-backed
 * store. All of them talk through the app's OkHttp client to a BackendServer started for each
 * test. After seven bookings are made, the loader is fed two subjects, one ticking for each load
 * more and one holding the page to ask for. A TestSubscriber collects its page responses.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.Context
import backend.BackendServer
import com.google.gson.JsonParser
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.ixtevik.android.tripplanner.database.DatabaseUpgrader
import com.ixtevik.android.tripplanner.settings.PreferencesModule
import elrilin.tripkit.account.data.AccountDataModule
import elrilin.tripkit.account.factory.AccountSession
import elrilin.tripkit.account.factory.AccountSettings
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.observers.TestSubscriber
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * My bookings, paged: after a silent sign-in each "load more" fetches the next page of the
 * user's bookings from the backend stand-in, until the last booking has come.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookingsPagingTest {
    /**
     * The Robolectric application, whose preferences and database the account, store and developer
     * preferences all use.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        // The serverOverride written here routes the account, routing, booking and my bookings
        // calls to this server.
        server = BackendServer.start(0)
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
    }

    @After
    fun stopBackend() {
        server.close()
    }

    private fun call(path: String, body: String? = null) = BaseApp.getComponent().okHttpClient().newCall(
        Request.Builder().url(server.url() + path)
            .apply { if (body != null) post(RequestBody.create(MediaType.parse("application/json"), body)) }
            .build()).execute().body()!!.string()

    @Test
    fun eachLoadMoreFetchesTheNextPageUntilTheLastBooking() {
        val accounts = AccountDataModule()
        val accountPreferences = accounts.provideAccountPreferences(app)
        val repository = accounts.provideAccountRepository(BaseApp.getComponent().okHttpClient(), accountPreferences)
        // Signing up stores the account in accountPreferences, which AccountSession below reads
        // through AccountSettings.
        repository.signUp("jo@example.com", "secret").toBlocking().single()
        val trip = JsonParser().parse(call("routing.json?from=(-33.8657,151.2059)&to=(-33.823,151.1947)&modes=ps_tax"))
            .asJsonObject.getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("trips")[0].asJsonObject
        val tripId = trip.get("saveURL").asString.substringAfterLast('/')
        // Seven bookings split into a full first page of five and a last page of two.
        repeat(7) { call("booking/form/$tripId", "{\"input\":[{\"id\":\"name\",\"value\":\"Jo\"}]}") }

        val module = MyBookingsModule()
        val store = module.createMyBookingsStore(app, DatabaseHelper(app, "tripgo.db", { }, DatabaseUpgrader({ }, null, null, null)),
            MyBookingsConfirmationMapper(BaseApp.getComponent().gson()))
        val loader = MyBookingsLoader(
            MyBookingsRepository2(module.createMyBookingsApi(BaseApp.getComponent().okHttpClient()), store,
                PreferencesModule().provideDeveloperPreferenceRepository(app)),
            AccountSession(repository, AccountSettings(accountPreferences)))
        // A BehaviorSubject replays its latest value to each new subscriber; loadMore starts with
        // none, so nothing is fetched before the first tick, while page starts at Page(1).
        val loadMore = BehaviorSubject.create<Void>()
        val page = BehaviorSubject.create(Page(1))
        val pages = TestSubscriber<BookingPageResponse>()
        loader.loadBookings(loadMore, page).subscribe(pages)

        // A Void subject carries no value, so a tick is onNext(null).
        loadMore.onNext(null)
        // Each page may arrive on another thread, so the test blocks up to 10 s for it.
        pages.awaitValueCount(1, 10, TimeUnit.SECONDS)
        val first = pages.onNextEvents[0]
        // Page one holds indexes 1 to 5, points on to Page(2) and is not flagged as cached.
        assertEquals(listOf(1, 2, 3, 4, 5), first.bookings.map { it.index })
        assertEquals(Page(2), first.page)
        assertEquals(CachedFlag(false), first.isCached)

        // The next page is pushed into page before the second tick, so that tick asks for Page(2)
        // rather than the Page(1) still held.
        page.onNext(first.page)
        loadMore.onNext(null)
        pages.awaitValueCount(2, 10, TimeUnit.SECONDS)
        val last = pages.onNextEvents[1]
        // The second page holds the remaining two bookings, 6 and 7.
        assertEquals(listOf(6, 7), last.bookings.map { it.index })
        assertNull("the last booking ends paging", last.page)
        // Neither page may have ended the stream with an error.
        pages.assertNoErrors()
    }
}
