/*
 * Declares an empty class with no members or state.
 */
package com.ixtevik.android.tripplanner.search

class SearchDefaults
