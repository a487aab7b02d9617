/*
 * Wraps an autocomplete failure, keeping the original throwable as its cause.
 */
package com.ixtevik.android.tripplanner.geocoding

internal class AutocompleteException(_cause: Throwable): Throwable(_cause)
