/*
 * Feeds go links to DeepLinkQueryProvider, whose current-location supplier always emits here, and
 * checks the query each link yields. createQuery returns an Observable, so the success cases block
 * for its single value. The failure cases subscribe a TestSubscriber to see an error or no event
 * at all.
 */
package com.elrilin.android.tripgo.deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import rx.observers.TestSubscriber
import javax.inject.Provider

/**
 * A go link opened from outside becomes the query the trip results route.
 */
@RunWith(RobolectricTestRunner::class)
class GoLinkTest {
  private val here = android.location.Location("test").apply { latitude = -33.9; longitude = 151.3 }
  private val links = DeepLinkQueryProvider(RuntimeEnvironment.getApplication(), Provider { Observable.just(here) })

  @Test fun aGoLinkGivesItsEndsAndTimeAndAMissingEndIsWhereTheUserIs() {
    // time is given in seconds and comes back as departAfter in milliseconds, so 1600000000
    // becomes 1600000000000.
    val both = links.createQuery("tripgo",
        Uri.parse("tripgo://go?flat=-33.86&flng=151.2&tlat=-33.87&tlng=151.21&type=1&time=1600000000"))
        .toBlocking().single()
    assertEquals(-33.86, both.fromLocation.lat, 0.0)
    assertEquals(151.21, both.toLocation.lon, 0.0)
    assertEquals(1_600_000_000_000L, both.departAfter)

    // With no from coordinates, the from end comes from the location supplier, so its latitude is
    // here's -33.9.
    val toOnly = links.createQuery("https", Uri.parse("https://links.example/go?tlat=-33.87&tlng=151.21&type=0"))
        .toBlocking().single()
    assertEquals(-33.9, toOnly.fromLocation.lat, 0.0)
    assertEquals(-33.87, toOnly.toLocation.lat, 0.0)
  }

  @Test fun aLinkWithNeitherEndFailsAndOtherSchemesGiveNoQuery() {
    val neither = TestSubscriber<Any>()
    links.createQuery("tripgo", Uri.parse("tripgo://go?type=0")).subscribe(neither)
    neither.assertError(Throwable::class.java)

    val geo = TestSubscriber<Any>()
    // A geo URI yields neither a value nor a terminal event, so a subscriber is never called back.
    links.createQuery("geo", Uri.parse("geo:-33.86,151.2?q=x")).subscribe(geo)
    geo.assertNoValues()
    geo.assertNoTerminalEvent()
  }
}
