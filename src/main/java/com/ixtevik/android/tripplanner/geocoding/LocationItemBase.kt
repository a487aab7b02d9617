/*
 * Base for selectable location rows. Subclasses give the label, colour resource ids and a
 * TapNotifier, while the base holds an observable icon and turns the ids into colour ints.
 */
package com.ixtevik.android.tripplanner.geocoding

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier

sealed class LocationItemBase(
    context: Context
) {
    abstract val label: String
    abstract protected val titleColor: Int
    abstract protected val subtitleColor: Int
    abstract val selector: TapNotifier<LocationItemBase>
    
    val icon: ObservableField<Drawable> = ObservableField()
    /**
     * False unless a subclass overrides it.
     */
    open val enabled: Boolean = false
    
    
    open val subtitle: String? = null

    /**
     * Lazy because titleColor is a subclass property that is still unset while this constructor
     * runs.
     */
    val titleTextColor by lazy {
        ContextCompat.getColor(context, titleColor)
    }

    val subtitleTextColor by lazy {
        ContextCompat.getColor(context, subtitleColor)
    }
}
