/*
 * Each test builds one store over the same private preferences file. It writes through the store
 * and awaits the Completable that the write returns, then reads back through the store's stream.
 * Reads use either blocking calls or a TestSubscriber that records every emitted value. The tests
 * therefore check both the stored result and how many change notifications a write produced.
 */
package elrilin.tripgo.data.prefs

import android.content.Context
import android.os.Looper
import elrilin.tripgo.data.client.SharedEventPreferences
import elrilin.tripgo.cameracache.MapCameraPosition
import elrilin.tripgo.data.favorites.GotItPreferences
import elrilin.tripgo.data.mappref.LastCameraPositionStore
import elrilin.tripgo.data.modeprefs.ModeInclusionStore
import elrilin.tripgo.eventinclusion.InclusionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.observers.TestSubscriber
import java.util.Locale

/**
 * The stores that keep the app's choices in shared preferences.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceStoresTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = app.getSharedPreferences("test", Context.MODE_PRIVATE)

  @Test fun modeInclusionFallsBackToTheResourceAndWalkingIsAlwaysIncluded() {
    val store = ModeInclusionStore(prefs, app.resources)
    // Nothing has been written yet, so the value comes from the app's resources, which include
    // pt_pub.
    assertTrue(store.observeTransitModeIncluded("pt_pub").toBlocking().value())

    store.setTransitModeIncluded("pt_pub", false).await()
    store.setTransitModeIncluded("wa_wal", false).await()
    assertFalse(store.observeTransitModeIncluded("pt_pub").toBlocking().value())
    // Walking still reads as included even after false was written for it.
    assertTrue(store.observeTransitModeIncluded("wa_wal").toBlocking().value())
  }

  @Test fun currentPageIsReadAgainWhenItsKeyChanges() {
    val repository = PrefsCurrentPageRepository(prefs)
    val pages = TestSubscriber<Int>()
    repository.observeCount().subscribe(pages)

    // A write to an unrelated key must not cause a re-read, so only the initial 0 and the new 2
    // are recorded.
    prefs.edit().putString("other", "x").commit()
    repository.setModeIncluded(2).await()
    pages.assertValues(0, 2)
  }

  @Test fun gotItIsEmittedAgainOnceMarked() {
    val gotIt = GotItPreferences(prefs)
    val values = TestSubscriber<Boolean>()
    gotIt.hasPressedGotIt().subscribe(values)

    gotIt.markGotIt().await()
    // written on the io scheduler: the change reaches the listener through the main looper
    shadowOf(Looper.getMainLooper()).idle()
    // The false is the value from before marking, and the true is the value the listener
    // delivered.
    values.assertValues(false, true)
  }

  @Test fun eventInclusionIsStoredPerEvent() {
    val events = SharedEventPreferences(prefs)
    val changed = TestSubscriber<String>()
    events.getEventId().subscribe(changed)

    // An event with nothing stored reads as NOT_SPECIFIED_YET rather than failing.
    assertEquals(InclusionState.NOT_SPECIFIED_YET, events.getInclusionState("e1").toBlocking().single())
    events.setInclusionState("e1", InclusionState.NO).toBlocking().single()
    assertEquals(InclusionState.NO, events.getInclusionState("e1").toBlocking().single())
    assertEquals(InclusionState.NOT_SPECIFIED_YET, events.getInclusionState("e2").toBlocking().single())
    // Only the write emits an event id. The reads of e1 and e2 emit none.
    changed.assertValues("e1")
  }

  @Test fun cameraPositionSurvivesALocaleWithDecimalCommas() {
    // German formatting writes decimals with a comma, so this checks that saving and parsing agree
    // under such a locale.
    val store = LastCameraPositionStore(prefs, Locale.GERMANY)
    assertFalse(store.hasLastCameraPosition())
    assertTrue(store.getLastCameraPosition().toList().toBlocking().single().isEmpty())

    store.saveLastCameraPosition(MapCameraPosition(-33.865143, 151.2099, 14.5f, 0f, 90f)).toBlocking().single()
    // A fresh store over the same preferences reads the position back, so the value must come from
    // storage and not from the first store's memory.
    assertEquals(MapCameraPosition(-33.865143, 151.2099, 14.5f, 0f, 90f),
        LastCameraPositionStore(prefs, Locale.GERMANY).getLastCameraPosition().toBlocking().single())
  }
}
