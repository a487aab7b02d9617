/*
 * Feeds StopCursorLoader a MatrixCursor shaped like the stop query and checks the stop items and
 * route it returns. Rows arrive out of order and stop B appears twice, so the test covers sorting,
 * dropping the duplicate and splitting the polyline at the queried stop.
 */
package com.elrilin.android.tripgo.query

import android.database.MatrixCursor
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.RealTimeStatus
import com.elrilin.android.common.model.ScheduledStop
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A service's stops as service details show them: one row a stop in time order (a terminal by its
 * arrival), the queried stop and those after it upcoming, and the route split at the queried stop.
 */
@RunWith(RobolectricTestRunner::class)
class StopCursorLoaderTest {

    @Test
    fun stopsInTimeOrderFromTheQueriedStopOnAndTheRouteSplitThere() {
        val a = LatLng(-33.80, 151.00)
        val b = LatLng(-33.85, 151.05)
        val c = LatLng(-33.90, 151.10)
        // Column names are PROJECTION's entries with any table prefix cut off, so each row's
        // values line up with the projection order.
        val cursor = MatrixCursor(StopQueryConstants.PROJECTION.map { it.substringAfter('.') }.toTypedArray())
        fun row(code: String, departure: Long, arrival: Long, at: LatLng, polyline: String?) = cursor.addRow(arrayOf<Any?>(
                7, 0xFF0000, "IS_REAL_TIME", code, departure, arrival, 90, 1, "Stop $code", "$code St", null, at.latitude, at.longitude, "333", polyline))
        // C departs at 0, so it sorts by its arrival of 300 and is the terminal. A at 100 and B at
        // 200 come before it.
        row("C", 0, 300, c, null)
        row("B", 200, 190, b, PolyUtil.encode(listOf(a, b, c)))
        row("A", 100, 90, a, null)
        // This second B row, departing at 250, is dropped, and the kept B departs at 200.
        row("B", 250, 240, b, null)
        val queried = ScheduledStop(Location(b.latitude, b.longitude)).apply { code = "B" }

        // The result is turned into a Pair so it can be destructured.
        val (items, route) = StopCursorLoader(queried, cursor).loadStops().let { it.first to it.second }

        assertEquals(listOf("A", "B", "C"), items.map { it.stop.code })
        assertEquals(listOf(false, true, true), items.map { it.upcoming })
        assertEquals(listOf(false, false, true), items.map { it.atTerminal })
        assertEquals(200L, items[1].stop.departureSecs())
        assertEquals(RealTimeStatus.IS_REAL_TIME, items[0].realTimeStatus)
        assertEquals(true, items[0].stop.wheelchairAccessible)
        // Only B's row carries the polyline A-B-C. Splitting it at B gives two two-point pieces,
        // and the later piece is highlighted and takes the service colour 0xFF0000.
        assertEquals(2, route.size)
        assertEquals(listOf(false, true), route.map { it.highlighted })
        assertEquals(2, route[0].points.size)
        assertEquals(2, route[1].points.size)
        assertEquals(0xFF0000, route[1].color)
    }
}
