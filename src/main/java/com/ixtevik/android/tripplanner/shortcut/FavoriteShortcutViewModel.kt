/*
 * Prepares a favorite for the shortcut screen and pins it to the launcher. bind must run before
 * launch, because bind stores the favorite and fills the icon and title fields that data binding
 * reads, and launch uses both. A scheduled stop first needs its region looked up before
 * ShortcutHelper adds a stop shortcut. Any other location becomes a location shortcut with an icon
 * chosen from the favorite's type. An analytics event follows each added shortcut.
 */
package com.ixtevik.android.tripplanner.shortcut

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.favorites.getShortcutIcon
import com.ixtevik.android.tripplanner.favorites.getShortcutIconResource
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import rx.android.schedulers.AndroidSchedulers
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

class FavoriteShortcutViewModel(
    private val context: Context, private val regionService: RegionService,
    private val launchersController: ShortcutHelper,
    private val errorLogger: ErrorListener,
    private val eventTracker: EventTracker
) {

    val iconLiveData = ObservableField<Drawable>()
    val titleLiveData = ObservableField<String>()

    /**
     * Set only by bind, so calling launch first throws UninitializedPropertyAccessException.
     */
    private lateinit var favorite: Favorite

    fun bind(favorite: Favorite) {
        this.favorite = favorite
        iconLiveData.set(getShortcutIcon(favorite.type, context))
        val location = favorite.resolveLocation()
        // The title is the prefix plus the location's name, or else its address, or else an empty
        // string. A null location therefore gives the "to" prefix followed by nothing.
        titleLiveData.set(getSubtitlePrefix(location) + (location?.name ?: location?.address ?: ""))
    }

    fun launch() {
        if (favorite.resolveLocation() is ScheduledStop) {
            // A failed region lookup goes to the error listener, and then no event is tracked.
            regionService.getRegionByLocation(favorite.resolveLocation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ region ->
                    val stop = favorite.resolveLocation() as ScheduledStop
                    launchersController.addStopShortcut(region, stop, titleLiveData.get())
                    trackEvent(favorite.type)
                }, { errorLogger.onError(it) })
        } else {
            launchersController.addLocationShortcut(
                favorite.resolveLocation(),
                titleLiveData.get(),
                getShortcutIconResource(favorite.type)
            )
            trackEvent(favorite.type)
        }
    }

    private fun getSubtitlePrefix(location: Location?): String {
        return if (location is ScheduledStop) ""
        else "${context.getString(R.string.to)} "
    }

    private fun trackEvent(type: Int) {
        // Uses the lenient mapper, so unknown type codes are tracked as Location.
        eventTracker.track(AnalyticsEvent.FavoriteAdded(toFavoriteType(type)))
    }
}
