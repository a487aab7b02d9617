/*
 * Lays out items left to right, wraps to a new row when an item no longer fits the width, and
 * scrolls the rows vertically. Row height is measured once from item 0. Every item is laid out on
 * each pass with scrollOffset subtracted from its top, and scrollVerticallyBy clamps that offset
 * using the rowCount from the last layout.
 */
package com.ixtevik.android.tripplanner.onboarding

import androidx.recyclerview.widget.RecyclerView

class WrapLayoutManager : RecyclerView.LayoutManager() {
  private var scrollOffset = 0
  private var rowHeight = 0
  private var rowCount = 0

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
    RecyclerView.LayoutParams(
      RecyclerView.LayoutParams.WRAP_CONTENT,
      RecyclerView.LayoutParams.WRAP_CONTENT
    )

  /**
   * Row height is taken only while nothing is attached, so every row uses the first item's height
   * plus its vertical margins.
   */
  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    if (childCount == 0 && state.itemCount > 0) {
      val view = recycler.getViewForPosition(0)
      val params = view.layoutParams as RecyclerView.LayoutParams
      measureChild(view, 0, 0)
      rowHeight = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
    }

    layoutItems(recycler, state)
  }

  private fun layoutItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    detachAndScrapAttachedViews(recycler)

    var currentX = 0
    var rowPos = 0
    for (i in 0..state.itemCount - 1) {
      val view = recycler.getViewForPosition(i)
      addView(view)
      measureChildWithMargins(view, 0, 0)

      val vWidth = getDecoratedMeasuredWidth(view)
      val params = view.layoutParams as RecyclerView.LayoutParams
      val consumed = vWidth + params.leftMargin + params.rightMargin
      // Wraps when the item's width plus margins would pass the right edge; for example, with
      // width 300 and items 120 wide, the third item goes to x 0 on the next row.
      if (currentX + consumed > width) {
        rowPos++
        currentX = 0
      }

      layoutDecoratedWithMargins(view, currentX, rowHeight * rowPos - scrollOffset, currentX + vWidth + params.leftMargin + params.rightMargin, rowHeight * rowPos + rowHeight - scrollOffset)

      currentX += params.leftMargin + vWidth + params.rightMargin
    }

    // Remove any views that should not be onscreen
    recycler.scrapList
      .map { it.itemView }
      .forEach { recycler.recycleView(it) }
    rowCount = rowPos + 1
  }

  override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
    if (rowHeight * rowCount <= height) return 0 // nothing to scroll

    // Clamps the offset to the range 0 to rowHeight*rowCount-height; for example, rowHeight 50, 5
    // rows and height 200 give a maximum of 50, so offset 40 with dy 30 moves only 10.
    val dY = if (scrollOffset + dy > rowHeight * rowCount - height) {
      val d = scrollOffset
      scrollOffset = rowHeight * rowCount - height
      scrollOffset - d
    } else if (scrollOffset + dy < 0) {
      val d = -scrollOffset
      scrollOffset = 0
      d
    } else {
      scrollOffset += dy
      dy
    }

    offsetChildrenVertical(-dY)

    return dY
  }

  override fun canScrollVertically() = true
}
