package com.ixtevik.android.tripplanner.trip.details.factory

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * Holds information on the icon and drawable
 */
class DrawableIcon(@param:DrawableRes val iconRes: Int, val drawable: Drawable?)
