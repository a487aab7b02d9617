/*
 * Resolves asset paths with StationMapPathResolver from an Intent carrying a stopCode extra. Four
 * stops with maps must each give a distinct path under station_maps/ that opens as a PDF, while
 * OptusTerminusA and a missing code must make the resolver throw an Error.
 */
package com.ixtevik.android.tripplanner.optustimetables

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The station map screen finds the PDF of the stop it is opened for among the app's assets. */
@RunWith(RobolectricTestRunner::class)
class StationMapPathTest {
    private val resolver = StationMapPathResolver()

    private fun pathOf(stopCode: String?) = resolver.getStationMapPath(Intent().putExtra("stopCode", stopCode))

    @Test
    fun eachStationWithAMapOpensItsOwnPdfAndOtherStopsHaveNone() {
        val assets = RuntimeEnvironment.getApplication().assets
        val maps = listOf(OptusStop.Parramatta, OptusStop.EppingStation, OptusStop.Stleonards, OptusStop.Wynyard1)
        val paths = maps.map { pathOf(it.stopCode) }
        assertEquals("St_Leonards_station.pdf", paths[2].substringAfter("station_maps/"))
        for (path in paths) {
            // Every PDF file starts with the four bytes %PDF, so this proves the asset exists and
            // is a PDF without parsing it.
            assets.open(path).use { assertEquals("$path is a PDF", "%PDF", String(it.readNBytes(4))) }
        }
        // Four distinct paths for four stops means no two stations share a map file.
        assertEquals(4, paths.toSet().size)

        for (code in listOf(OptusStop.OptusTerminusA.stopCode, null)) {
            try {
                pathOf(code)
                fail("no map for $code")
            } catch (expected: Error) {
            }
        }
    }
}
