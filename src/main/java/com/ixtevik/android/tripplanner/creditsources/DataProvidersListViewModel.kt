/*
 * Turns a list of sources into observable item view models for the list screen, replacing any
 * items already shown.
 */
package com.ixtevik.android.tripplanner.creditsources

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import elrilin.tripkit.routing.Source
import javax.inject.Provider

open class DataProvidersListViewModel (private val dataProviderItemViewModel: Provider<DataProviderItemViewModel>) {
  val items: ObservableList<DataProviderItemViewModel> = ObservableArrayList()

  fun setSources(sources: ArrayList<Source>) {
    items.clear()
    // Gets one item from the provider per source and binds it before the single addAll.
    items.addAll(sources.map { dataProviderItemViewModel.get().apply { this.bind(it) } })
  }
}
