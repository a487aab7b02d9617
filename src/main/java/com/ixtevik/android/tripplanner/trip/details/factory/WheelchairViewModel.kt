/*
 * Turns a service's three-state wheelchairAccessible flag into binding fields for an accessibility
 * indicator. Null hides the indicator, while true and false show it with a matching icon, title
 * and text color.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TripService

open class WheelchairViewModel(private val context: Context) {

    val title = ObservableField<String>()
    /**
     * Holds a resolved color int, not a resource id.
     */
    val textColor = ObservableInt()
    val icon = ObservableField<Drawable>()
    val showIndicator = ObservableBoolean()

    open fun bind(service: TripService) {
        when (service.wheelchairAccessible) {
            // This branch only hides the indicator, so the icon, title and color from any earlier
            // bind stay in place.
            null -> showIndicator.set(false)
            true -> {
                showIndicator.set(true)
                icon.set(ContextCompat.getDrawable(context, R.drawable.ic_wheelchair_accessible))
                title.set(context.getString(R.string.wheelchair_accessible))
                textColor.set(ContextCompat.getColor(context, R.color.light_blue))

            }
            false -> {
                showIndicator.set(true)
                icon.set(ContextCompat.getDrawable(context, R.drawable.ic_wheelchair_inacessible))
                title.set(context.getString(R.string.not_wheelchair_accessible))
                textColor.set(ContextCompat.getColor(context, R.color.light_grey_4))
            }
        }
    }
}
