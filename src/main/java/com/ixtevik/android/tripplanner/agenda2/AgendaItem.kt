/*
 * Sealed base that the agenda target data classes in this package extend.
 */
package com.ixtevik.android.tripplanner.agenda2

sealed class AgendaItem
