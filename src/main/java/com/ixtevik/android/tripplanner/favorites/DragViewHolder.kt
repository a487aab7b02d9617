/*
 * Lets a favorites row start dragging as soon as its handle is pressed, with no long press needed.
 * The constructor picks the handle view from the row's binding type and attaches a touch listener
 * that calls the shared ItemTouchHelper.
 */
package com.ixtevik.android.tripplanner.favorites

import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixtevik.android.tripplanner.databinding.FavoriteItemBinding
import com.ixtevik.android.tripplanner.databinding.ParkingItemBinding

class DragViewHolder(viewDataBinding: ViewDataBinding, itemTouchHelper: ItemTouchHelper) : RecyclerView.ViewHolder(viewDataBinding.root) {

    init {
        if (viewDataBinding is FavoriteItemBinding) {
            attachDragListener(viewDataBinding.unfavoriteButton, itemTouchHelper)
        } else if (viewDataBinding is ParkingItemBinding) {
            attachDragListener(viewDataBinding.iconView, itemTouchHelper)
        }
    }

    private fun attachDragListener(view: View, itemTouchHelper: ItemTouchHelper) {
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(this)
            }
            // Returning false leaves the touch unconsumed, so the handle's own click handling
            // still runs after the drag starts.
            return@setOnTouchListener false
        }
    }
}
