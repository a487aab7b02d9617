/*
 * Stand-in for the Places compat library's AutocompletePrediction (not served here): a place that
 * a query matched: its name, its address and both together.
 */
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final Place place;

    AutocompletePrediction(Place place) {
        this.place = place;
    }

    /**
     * The style goes unused here; the library marks the matched text with it.
     */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return place.getName();
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return place.getAddress();
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return place.getName() + ", " + place.getAddress();
    }

    public String getPlaceId() {
        return place.getId();
    }
}
