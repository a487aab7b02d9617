/*
 * Stand-in for the Places compat library's options (not served here): none are read.
 */
package com.google.android.libraries.places.compat;

public final class PlacesOptions {
    private PlacesOptions() {
    }
}
