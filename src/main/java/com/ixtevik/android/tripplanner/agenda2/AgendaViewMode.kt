/*
 * Two ways the agenda can be shown: as a list or on a map.
 */
package com.ixtevik.android.tripplanner.agenda2

enum class AgendaViewMode {
    List,
    Map
}
