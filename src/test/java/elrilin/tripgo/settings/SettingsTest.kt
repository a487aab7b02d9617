/*
 * Checks the transfer time that is read from resources and preferences, and ApiKeySwitcher, which
 * turns each server override into a key and saves it. While subscribing and writing, the transfer
 * test swaps the IO scheduler for the immediate one. It resets the hooks afterwards so later tests
 * get the normal scheduler. The key test feeds a fixed sequence of overrides and records every key
 * saved.
 */
package elrilin.tripgo.settings

import elrilin.tripgo.agenda.sources.TransferTimeSettingsImpl
import android.os.Looper
import org.joda.time.Period
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Observable
import rx.observers.TestSubscriber
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/**
 * The transfer time the user sets, and the API key that follows the server override.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun transferTimeDefaultsToThreeMinutesAndFollowsThePreference() {
        val prefs = app.getSharedPreferences("settings", 0)
        val key = app.getString(com.ixtevik.android.tripplanner.R.string.pref_transfer_time)
        val transferTime = TransferTimeSettingsImpl(app.resources, prefs)
        // Nothing is stored yet, so the default of three minutes is used.
        assertEquals(Period.minutes(3), transferTime.getPreferredTransferTime().toBlocking().single())

        // Runs IO work on the calling thread, so each change reaches the subscriber once the main
        // looper is idled.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        val changes = TestSubscriber<Period>()
        transferTime.observePreferredTransferTime().subscribe(changes)
        prefs.edit().putString(key, "5").commit()
        // A change to another key emits nothing. observePreferredTransferTime also does not emit
        // the starting value, so the subscriber sees only five minutes.
        prefs.edit().putString("other", "7").commit()
        shadowOf(Looper.getMainLooper()).idle()
        // Resets the hooks so that other tests use the normal IO scheduler.
        RxJavaHooks.reset()

        changes.assertValue(Period.minutes(5))
        assertEquals(Period.minutes(5), transferTime.getPreferredTransferTime().toBlocking().single())
    }

    @Test
    fun anEmptyServerOverrideUsesTheProductionKeyAndAnyOtherTheBetaKey() {
        val saved = mutableListOf<ApiKey>()
        val keys = object : ApiKeyRepository {
            override fun putApiKey(apiKey: ApiKey): Observable<Unit> = Observable.fromCallable { saved.add(apiKey); Unit }
            // Emits the keys saved so far.
            override fun observeApiKey(): Observable<ApiKey?> = Observable.from(saved)
        }
        val developer = object : DeveloperPreferenceRepository {
            override fun observeBetaEnabled() = Observable.just(false)
            override val isEnabled = false
            override fun setBetaEnabled(enabled: Boolean) {}
            // Three overrides, each giving one saved key: empty, a non-empty URL, then empty
            // again.
            override fun observeServerOverride(): Observable<String?> = Observable.just("", "https://beta.example/", "")
            override fun isAnalyticsEnabled() = false
            override fun isLoggingEnabled() = false
            override fun getServerOverride() = ""
        }

        // The first supplier gives the key for an empty override and the second for any other.
        // toList waits until every override has been handled.
        ApiKeySwitcher(developer, keys).switchApiKey({ ApiKey("production") }, { ApiKey("beta") })
                .toList().toBlocking().single()

        assertEquals(listOf(ApiKey("production"), ApiKey("beta"), ApiKey("production")), saved)
    }
}
