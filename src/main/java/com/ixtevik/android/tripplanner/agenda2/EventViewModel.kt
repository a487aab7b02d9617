/*
 * Sealed set of agenda event view models: two expose a home or favourite work address as text, and
 * two expose tap notifiers emitting selection-cleared or no-event-selected events.
 */
package com.ixtevik.android.tripplanner.agenda2

import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.Home

sealed class EventViewModel {

    class LabelViewModel(private val home: Home) : EventViewModel() {
        val label: String? = home.address
    }

    class SubtitleViewModel(private val work: FavoriteWork) : EventViewModel() {
        val subtitle: String? = work.address
    }

    class ClearedViewModel : EventViewModel() {
        val eventSelectionCleared = TapNotifier.create { EventSelectionCleared() }
    }

    class DetailViewModel : EventViewModel() {
        val noEventSelected = TapNotifier.create { NoEventSelected() }
    }
}
