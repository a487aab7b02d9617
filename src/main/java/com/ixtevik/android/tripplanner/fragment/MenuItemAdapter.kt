/*
 * Adapts an array of string resource ids into list rows. Each row is a TextView that shows the
 * string with a matching icon drawn at its start. The icon is looked up by that same id in a fixed
 * map of menu actions.
 */
package com.ixtevik.android.tripplanner.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtevik.android.tripplanner.R

/**
 * Every entry in items must be a key of actionIcons, because getView asserts that the icon lookup
 * is non-null.
 */
internal class MenuItemAdapter(private val items: IntArray) : BaseAdapter() {

  override fun getCount(): Int {
    return items.size
  }

  fun itemAt(i: Int): Int {
    return items[i]
  }

  override fun getItem(i: Int): Any {
    return itemAt(i)
  }

  override fun getItemId(i: Int): Long {
    // The position doubles as the row id, so ids are not stable if the array order changes.
    return i.toLong()
  }

  override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
    // A recycled row is reused when one is given; the cast assumes recycled rows were created here
    // as TextViews.
    val textView = (convertView as TextView?) ?: LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    val context = parent.context
    // Throws NullPointerException for a string id with no icon mapped, for example any id outside
    // the five menu actions.
    val icon = actionIcons[itemAt(i)]!!
    textView.setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(context, icon), null, null, null)
    textView.compoundDrawablePadding = parent.context.resources
        .getDimensionPixelOffset(R.dimen.spacing_normal)
    // The Int overload of setText resolves the value as a string resource id, not as literal text.
    textView.setText(itemAt(i))
    return textView
  }

  companion object {
    private val actionIcons = mapOf(
        R.string.go_here to R.drawable.ic_getdirection,
        R.string.show_trip to R.drawable.ic_getdirection,
        R.string.edit_favorite to R.drawable.ic_edit,
        R.string.remove_from_favorites to R.drawable.ic_delete,
        R.string.add_to_home_screen to R.drawable.ic_add)
  }
}
