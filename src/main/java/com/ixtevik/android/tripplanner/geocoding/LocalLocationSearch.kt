/*
 * results() reads the matching rows through the app component's content resolver and maps each
 * with LocationCursorMapper. It then de-duplicates, orders and wraps them with SuggestionWrapper.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import com.elrilin.geo.api.Locatable
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.database.DbColumns
import com.ixtevik.android.tripplanner.database.LocationCursorMapper
import com.ixtevik.android.tripplanner.provider.LocationsProvider

/**
 * The places of the local location history (LocationsProvider) whose name or address holds the
 * term, one per name and address, nearest to the given point first.
 */
internal class LocalLocationSearch(private val term: String, private val nearbyLat: Double, private val nearbyLon: Double) {
    fun results(): List<Locatable> {
        // A blank term returns at once without querying.
        if (term.isBlank()) return emptyList()
        val mapper = LocationCursorMapper()
        val locations = ArrayList<Location>()
        // The term goes in as a bound argument wrapped in %, matching anywhere in either column; a
        // null cursor leaves the list empty, and use closes the cursor.
        BaseApp.getComponent().context().contentResolver.query(LocationsProvider.locationsUri, null,
                "${DbColumns.NAME.name} LIKE ? OR ${DbColumns.ADDRESS.name} LIKE ?", arrayOf("%$term%", "%$term%"), null)
                ?.use { cursor -> while (cursor.moveToNext()) locations.add(mapper.fromCursor(cursor)) }
        // The first row per name-and-address pair is kept; distance is in squared degrees, e.g.
        // 0.3 and 0.4 apart gives 0.09 + 0.16 = 0.25.
        return locations.distinctBy { it.name to it.address }
                .sortedBy { (it.lat - nearbyLat) * (it.lat - nearbyLat) + (it.lon - nearbyLon) * (it.lon - nearbyLon) }
                .map { SuggestionWrapper.call(it) }
    }
}
