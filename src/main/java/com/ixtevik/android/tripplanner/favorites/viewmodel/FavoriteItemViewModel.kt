/*
 * Turns one favorite list entry into the title and subtitle its row binds to, and posts the row's
 * clicks to the Otto bus. bindItem stores the item, then fills the text by item kind: a stop, a
 * plain location or a trip. subtitleVisible follows the subtitle on its own, and view models sort
 * by their items' order.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.favorites.FavoriteItemEvent
import com.ixtevik.android.tripplanner.favorites.FavoriteItemHolder
import com.ixtevik.android.tripplanner.favorites.StopNameProvider
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.TransportMode
import com.squareup.otto.Bus
import elrilin.observables.observeField
import elrilin.tripgo.favorites.FavoriteTrip

open class FavoriteItemViewModel(
        private val bus: Bus,
        private val resources: Resources,
        private val getStopNameDelegate: StopNameProvider)
        : Comparable<FavoriteItemViewModel> {

    open val item = ObservableField<FavoriteListItem>()
    open val expanded = ObservableBoolean()
    open val title = ObservableField<String>()
    val subtitle = ObservableField<String>()

    val subtitleVisible = ObservableBoolean()

    init {
        // Any later subtitle change updates visibility, so a null or blank subtitle hides it.
        subtitle.observeField()
                .map { !it.isNullOrBlank() }
                .subscribe({subtitleVisible.set(it)})
    }

    /**
     * Throws if either view model has no item bound yet. A smaller order sorts first.
     */
    override fun compareTo(other: FavoriteItemViewModel): Int {
        val order = item.get()!!.order
        val otherOrder = other.item.get()!!.order
        return order - otherOrder
    }

    fun bindItem(favoriteItem: FavoriteListItem) {
        item.set(favoriteItem)
        if (favoriteItem is FavoriteListItem.FavoriteItem) {
            val location = favoriteItem.favorite.resolveLocation()
            // A favorite whose location does not resolve keeps its previous title and subtitle.
            if (location != null) {
                bindLocation(location)
            }
        } else if (favoriteItem is FavoriteListItem.FavoriteTripItem) {
            bindTrip(favoriteItem.favoriteTrip)
        }
    }

    /**
     * Both click handlers ignore the press when no item is bound.
     */
    fun onItemClick(v: View) {
        val favoriteItem = item.get()
        if (favoriteItem != null) {
            bus.post(FavoriteItemHolder(favoriteItem))
        }
    }

    fun onFavoriteAction(v: View) {
        val favoriteItem = item.get()
        if (favoriteItem != null) {
            bus.post(FavoriteItemEvent(favoriteItem))
        }
    }

    /**
     * Only stops use the StopNameProvider, and every other location is shown as a plain location.
     */
    private fun bindLocation(location: Location) {
        if (location is ScheduledStop) {
            bindStop(location)
        } else if (location.locationType == 7) {
            bindPlainLocation(location)
        } else if (location.locationType == 6) {
            bindPlainLocation(location)
        } else {
            bindPlainLocation(location)
        }
    }

    private fun bindStop(stop: ScheduledStop) {
        val services = stop.services
        title.set(getStopNameDelegate.getStopName(stop))
        // The services string becomes the subtitle, so a stop without services hides it.
        subtitle.set(services)
    }

    private fun bindPlainLocation(location: Location) {
        val titleText: String
        val subtitleText: String?

        if (TextUtils.isEmpty(location.name)) {
            titleText = if (TextUtils.isEmpty(location.address)) {
                resources.getString(R.string.unknown_location)
            } else {
                location.address
            }
            subtitleText = null
        } else {
            titleText = location.name
            subtitleText = location.address
        }

        // An invalid location replaces the chosen subtitle with the tap to set address prompt.
        val finalSubtitle = if (!Location.isValidLocation(location)) {
            resources.getString(R.string.tap_to_set_address)
        } else {
            subtitleText
        }
        title.set(titleText)
        subtitle.set(finalSubtitle)
    }

    private fun bindTrip(favoriteTrip: FavoriteTrip) {
        title.set(resources.getString(R.string._pattern_to__pattern,
                favoriteTrip.fromAddress,
                favoriteTrip.toAddress))

        // Waypoints with a null modeTitle are skipped and the rest are joined with " > ". Three
        // waypoints where the middle one has no mode give "A > B".
        subtitle.set(
                favoriteTrip.waypoints
                        .filter { it.modeTitle != null }
                        .joinToString(" > ") { TransportMode.fromId(it.modeTitle!!).toString() }
        )
    }

}
