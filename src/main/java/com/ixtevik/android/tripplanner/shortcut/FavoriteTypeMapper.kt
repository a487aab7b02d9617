package com.ixtevik.android.tripplanner.shortcut

import elrilin.tripgo.onboarding2.PlaceType

// Maps a favorite's type code to its place type; unknown codes fall back to Location.
fun toFavoriteType(type: Int) = when (type) {
    // Codes other than 1 to 3, including 0, reach Location via else.
    2 -> PlaceType.Home
    3 -> PlaceType.Work
    1 -> PlaceType.Stop
    else -> PlaceType.Location
}
