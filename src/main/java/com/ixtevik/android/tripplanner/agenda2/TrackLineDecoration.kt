/*
 * Draws one vertical track line behind a RecyclerView's visible rows, from the vertical middle of
 * the first child to the middle of the last, at a fixed x offset built from spacing resources. The
 * paint is created once, on first draw, from the track colour and width resources.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtevik.android.tripplanner.R

class TrackLineDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.trackLine)
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.trackLineWidth).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // With no children there is no span to draw.
        if (childCount == 0) return

        val first = parent.getChildAt(0)
        val last = parent.getChildAt(childCount - 1)

        drawTrackLine(canvas, paint, parent.context, first, last)
    }

    private fun drawTrackLine(c: Canvas, paint: Paint, context: Context, firstChild: View, lastChild: View) {
        // horizontal position: small + normal spacing plus half of the large spacing
        val iconCenter = context.resources.getDimensionPixelSize(R.dimen.spacing_small) + context.resources.getDimensionPixelSize(R.dimen.spacing_normal) + context.resources.getDimensionPixelSize(R.dimen.spacing_large) / 2

        val top = (firstChild.top + firstChild.height / 2).toFloat()
        // The last child's bottom minus half its height is its vertical middle, matching how top
        // is taken from the first child.
        val bottom = (lastChild.bottom - lastChild.height / 2).toFloat()
        c.drawLine(iconCenter.toFloat(), top, iconCenter.toFloat(), bottom, paint)
    }

}
