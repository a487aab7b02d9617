/*
 * Agenda target holding a private FavoriteWork, which equals still compares.
 */
package com.ixtevik.android.tripplanner.agenda2

import elrilin.tripgo.agenda.FavoriteWork

data class ViewWork(private val work: FavoriteWork): AgendaItem()
