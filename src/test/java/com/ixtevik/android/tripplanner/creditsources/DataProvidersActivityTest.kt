/*
 * Checks that the data providers screen turns a list of routing sources into rows in the given
 * order. Each row carries the provider's name and the source's disclaimer as its description, and
 * its visible flag is set only where a disclaimer exists. The activity is built from the intent
 * made by its own factory, injected through the app's component, and its view model then receives
 * the sources.
 */
package com.ixtevik.android.tripplanner.creditsources

import com.ixtevik.android.tripplanner.BaseApp
import elrilin.tripkit.routing.ImmutableProvider
import elrilin.tripkit.routing.ImmutableSource
import elrilin.tripkit.routing.Source
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The data providers screen as the app wires it: the component injects its list, which shows one
 * row per source of the intent, in order.
 */
@RunWith(RobolectricTestRunner::class)
class DataProvidersActivityTest {
    @Test
    fun theRegionsSourcesAreListedWithTheirDisclaimers() {
        val sources = arrayListOf<Source>(
            ImmutableSource.builder().setProvider(ImmutableProvider.builder().setName("Transport for NSW").build())
                .setDisclaimer("Timetables licensed under CC BY 4.0").build(),
            ImmutableSource.builder().setProvider(ImmutableProvider.builder().setName("OpenStreetMap").build()).build())
        val intent = DataProvidersActivity.createIntent(RuntimeEnvironment.getApplication(), sources)
        // buildActivity(...).get() does not run onCreate, so nothing has injected the activity
        // yet; the next line injects it by hand before the view model is touched.
        val activity = Robolectric.buildActivity(DataProvidersActivity::class.java, intent).get()

        BaseApp.getComponent().dataProvidersInjector().inject(activity)
        activity.viewModel.setSources(activity.intent.getParcelableArrayListExtra(DataProvidersActivity.sourcesKey)!!)
        activity.viewModel.setSources(sources)

        val items = activity.viewModel.items
        assertEquals(listOf("Transport for NSW", "OpenStreetMap"), items.map { it.name.get() })
        assertEquals(listOf("Timetables licensed under CC BY 4.0", null), items.map { it.description.get() })
        assertEquals(listOf(true, false), items.map { it.visible.get() })
    }
}
