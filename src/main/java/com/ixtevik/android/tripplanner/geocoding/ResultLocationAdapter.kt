/*
 * The by clause forwards every Locatable member to info, so ranking code sees the wrapped result
 * unchanged. LocationSuggestion and ConnectionSuggestion build a TripGoPOI from a Location they
 * are given, while StationSuggestion takes a ready WithoutLocation item.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.api.Locatable

/**
 * A search result as the aggregator ranks it (by the wrapped [info]), carrying the item that the
 * suggestion list shows.
 */
internal abstract class ResultLocationAdapter<T : Locatable>(val info: T) : Locatable by info {
    abstract val place: AutocompleteItem
}

/** A place from the user's favourites or history. */
internal class LocationSuggestion(location: com.elrilin.android.common.model.Location, info: com.elrilin.geo.Place)
    : ResultLocationAdapter<com.elrilin.geo.Place>(info) {
    /**
     * Built once at construction; the location is kept only inside this item.
     */
    override val place: AutocompleteItem = AutocompleteItem.TripGoPOI(location)
}

/** A place found by the routing server's geocoder. */
internal class ConnectionSuggestion(location: com.elrilin.android.common.model.Location, info: com.elrilin.geo.Connection)
    : ResultLocationAdapter<com.elrilin.geo.Connection>(info) {
    override val place: AutocompleteItem = AutocompleteItem.TripGoPOI(location)
}

/** A Google prediction, which has no coordinates until its details are fetched. */
internal class StationSuggestion(override val place: AutocompleteItem.WithoutLocation, info: com.elrilin.geo.Station)
    : ResultLocationAdapter<com.elrilin.geo.Station>(info)
