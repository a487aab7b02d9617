/*
 * Agenda target built by HomeViewModel. Its home is private but still used by equals and toString.
 */
package com.ixtevik.android.tripplanner.agenda2

import elrilin.tripgo.agenda.Home

data class ViewHome(private val home: Home): AgendaItem()
