/*
 * Holds one source's provider name and disclaimer as observable fields for a list row, which is
 * visible only when a disclaimer exists.
 */
package com.ixtevik.android.tripplanner.creditsources

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import elrilin.tripkit.routing.Source

open class DataProviderItemViewModel {
  val name = ObservableField<String>()
  val description = ObservableField<String>()
  val visible = ObservableBoolean()

  fun bind(source: Source) {
    this.name.set(source.provider?.name)
    this.description.set(source.disclaimer)
    this.visible.set(!source.disclaimer.isNullOrEmpty())
  }
}
