/*
 * Fixed list row labelled from the drop_new_pin string, using v4_color for both text colours. Its
 * TapNotifier is built from a lambda that returns this item.
 */
package com.ixtevik.android.tripplanner.geocoding

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.TapNotifier

class DropPinItem(context: Context): LocationItemBase(context) {
    
    override val selector: TapNotifier<LocationItemBase> =
        TapNotifier.create { this }
    
    override val label: String = context.getString(R.string.drop_new_pin)
    
    override val titleColor: Int = R.color.v4_color
    override val subtitleColor: Int = R.color.v4_color
    
    init {
        // Setting the base class's ObservableField notifies any view bound to the icon.
        icon.set(ContextCompat.getDrawable(context, R.drawable.ic_chooseonmap))
    }
}
