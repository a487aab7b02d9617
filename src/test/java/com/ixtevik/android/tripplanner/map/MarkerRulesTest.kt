/*
 * Checks the text shown for home-map markers. One test checks the order in which a scheduled
 * stop's fields name it, both directly and in its marker options. The other builds a bike-pod
 * marker on a bare MapView and reads the counts in its info window.
 */
package com.ixtevik.android.tripplanner.map

import android.widget.TextView
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.StopType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixtevik.android.tripplanner.R
import elrilin.tripgo.data.locations.bikepods.BikePodEntity
import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity
import elrilin.tripgo.data.locations.bikepods.Operator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** What the home map's markers show. */
@RunWith(RobolectricTestRunner::class)
class MarkerRulesTest {
  @Test fun aStopIsNamedByItsNameElseItsAddressElseItsShortNameElseItsType() {
    val stop = ScheduledStop().apply {
      type = StopType.from("bus")
      shortName = "2113"
      // An empty address is passed over, so the short name wins here.
      address = ""
    }
    assertEquals("2113", stop.getStopDisplayName())
    stop.address = "Herring Rd"
    assertEquals("Herring Rd", stop.getStopDisplayName())
    stop.name = "Macquarie University"
    // The marker options are produced through a blocking single value and take the same display
    // name as their title.
    assertEquals("Macquarie University", stop.createStopMarkerOptions().toBlocking().value().title)
    stop.name = null
    stop.address = null
    stop.shortName = null
    // With name, address and short name all null, the stop's type string is the last fallback.
    assertEquals(stop.type.toString(), stop.getStopDisplayName())
  }

  @Test fun aBikePodsInfoWindowCountsTheEmptyDocksAsTheSpacesLessTheBikes() {
    val context = RuntimeEnvironment.getApplication()
    val pod = BikePodLocationEntity().apply {
      identifier = "BP-1"
      bikePod = BikePodEntity().apply {
        totalSpaces = 10
        availableBikes = 4
        operator = Operator().apply { name = "Cycle Share" }
      }
    }
    val maps = ArrayList<GoogleMap>()
    MapView(context).getMapAsync { maps.add(it) }
    // Delivers the MapView's getMapAsync callback, so maps holds exactly one map for single().
    ShadowLooper.idleMainLooper()
    val marker = maps.single().addMarker(MarkerOptions().position(LatLng(-33.77, 151.08)))
    // The adapter reads the pod back from the marker's tag, so the tag must be a
    // BikePodPOILocation.
    marker.tag = BikePodPOILocation(pod)
    val window = BikePodInfoWindowAdapter(context).getInfoContents(marker)!!
    assertEquals("4", window.findViewById<TextView>(R.id.availableBikes)!!.text.toString())
    // Empty docks are total spaces less available bikes: 10 − 4 = 6.
    assertEquals("6", window.findViewById<TextView>(R.id.emptyDocks)!!.text.toString())
  }
}
