package com.ixtevik.android.tripplanner.agenda2

/**
 * Which pane of the agenda tab shows: the list of items or the map of their trips.
 */
enum class PaneState { List, Map }
