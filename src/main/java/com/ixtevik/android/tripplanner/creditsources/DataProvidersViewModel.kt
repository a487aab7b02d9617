/*
 * Builds a "data provided by" line from the sources' provider names and tracks a tap on the
 * sources as an analytics event carrying the same joined names. The tap handler reads the sources
 * field at tap time, so the latest setSources call decides what gets tracked.
 */
package com.ixtevik.android.tripplanner.creditsources

import android.content.Context
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.TapNotifier
import dagger.Lazy
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripkit.routing.Source

open class DataProvidersViewModel(private val context: Context, private val eventTrackerLazy: Lazy<EventTracker>) {
  val providedByText = ObservableField<String>()
  val sourcesObservable = TapNotifier.create<List<Source>> {
    sources
  }

  private var sources: List<Source> = emptyList()

  init {
    sourcesObservable
        .observeTaps()
        .map { sources.joinProviderNames() }
        .subscribe {
          eventTrackerLazy.get().track(AnalyticsEvent.SourcesSelected(it!!))
        }
  }

  fun setSources(sources: List<Source>) {
    this.sources = sources
    providedByText.set(context.resources.getString(R.string.data_provided_by__pattern, sources.joinProviderNames()))
  }

  /**
   * For example, ["A", "B"] gives "A, B". A null name becomes the text null, and reduce throws on
   * an empty list.
   */
  private fun List<Source>.joinProviderNames() = this.map { it.provider?.name }.reduce { acc, name -> acc + ", " + name }
}
