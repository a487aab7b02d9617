/*
 * Adapts one onboarding mode into observable fields for data binding. Its icon is a background
 * drawable tinted from the selected flag and rebuilt on each change. The view model reads title,
 * selected and clickAction to handle taps.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.observables.observeBoolean
import elrilin.tripgo.onboarding.OnboardingTransportMode

class TransportModeItem(resources: Resources, val mode: OnboardingTransportMode) {
  val title = ObservableField<String>()
  val subtitle = ObservableField<String>()
  val icon = ObservableField<Drawable>()
  val caption = ObservableField<String>()
  val selected = ObservableBoolean()
  val clickAction = TapNotifier.create {  }

  init {
    selected.observeBoolean()
      .map { colorFor(it) }
      .map {
        // mutate() gives this item its own drawable state, so tinting it leaves other users of the
        // same resource unchanged.
        var drawable = ResourcesCompat.getDrawable(resources, R.drawable.onboarding_mode_background, null)!!.mutate()
        drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(drawable, it)
        // With SRC_ATOP a tint of colour 0 has zero alpha and leaves the background as drawn; a
        // mode colour covers its opaque pixels.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
        return@map drawable
      }
      .subscribe { icon.set(it) }

    // The title holds the mode id rather than display text; the view model's wheelchair and walk
    // checks depend on this.
    title.set(mode.id)
    subtitle.set(mode.title)

    caption.set(mode.iconId)
    // This comes after the subscription is set up, so a change of the flag here reaches the icon
    // pipeline.
    selected.set(mode.isIncluded)
  }
  fun colorFor(selected: Boolean) = if (selected) mode.color else 0

}
