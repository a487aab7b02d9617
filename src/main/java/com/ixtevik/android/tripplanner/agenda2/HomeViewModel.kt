/*
 * Exposes the selected home to data binding. Each HomeItem pushed into selectedHome copies its
 * address into homeName, and homeItem builds a ViewHome from the latest selection.
 */
package com.ixtevik.android.tripplanner.agenda2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripgo.agenda.AgendaItem.HomeItem

class HomeViewModel {

    /*
     * Private members
     */
    private val selectedHomeRelay = com.jakewharton.rxrelay.BehaviorRelay.create<HomeItem>()

    /*
     * Public members
     */

    val selectedHome: com.jakewharton.rxrelay.BehaviorRelay<HomeItem> get() = selectedHomeRelay
    val isLoading = ObservableBoolean()
    val homeName = ObservableField<String>()

    /**
     * getValue returns null until a HomeItem has been pushed.
     */
    val homeItem = TapNotifier.create { ViewHome(selectedHome.getValue().home) }

    init {
        selectedHome.asObservable().apply {
            subscribe { item -> homeName.set(item.home.address) }
        }
    }
}
