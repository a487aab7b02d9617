package com.ixtevik.android.tripplanner.shortcut

import elrilin.tripgo.onboarding2.PlaceKind

// Maps a favorite's type code to its place kind; unknown codes are rejected.
fun toFavoriteTypeStrict(type: Int) = when (type) {
    2 -> PlaceKind.Home
    3 -> PlaceKind.Work
    1 -> PlaceKind.Stop
    // 0 is the only extra code accepted; any other code throws IllegalStateException.
    0 -> PlaceKind.Location
    else -> error("Invalid type: $type")
}
