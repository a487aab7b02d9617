/*
 * Extension that tints each icon currently in a toolbar's menu with one color taken from
 * resources. Items added later stay untinted, so call it after the menu is built.
 */
package com.ixtevik.android.tripplanner.coreui

import android.content.res.ColorStateList
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import com.ixtevik.android.tripplanner.R

fun Toolbar.applyMenuTintColor() {
    val menuItemColor = ColorStateList.valueOf(
        ContextCompat.getColor(
            context,
            R.color.menuItemTintColor
        )
    )

    for (index in 0 until menu.size()) {
        MenuItemCompat.setIconTintList(menu.getItem(index), menuItemColor)
    }
}
