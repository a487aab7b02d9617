/*
 * AgendaItem subtype that declares no fields of its own.
 */
package com.ixtevik.android.tripplanner.agenda2

class EventSelectionCleared : AgendaItem()
