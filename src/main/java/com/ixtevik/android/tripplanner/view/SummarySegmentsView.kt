/*
 * Shows one data-bound segment view per Segment in a horizontal row. setSegments grows or shrinks
 * the children to match the list, then binds each one. When the width is bounded, onMeasure checks
 * whether the children's natural widths fit and blanks the texts of direct TextView children if
 * they do not.
 */
package com.ixtevik.android.tripplanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.SummarySegmentBinding
import elrilin.tripkit.routing.Segment

class SummarySegmentsView : LinearLayout {

  constructor(context: Context) : super(context) {
    initView()

  }

  constructor(
      context: Context,
      attrs: AttributeSet?
  ) : super(context, attrs) {
    initView()
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyle: Int
  ) : super(context, attrs, defStyle) {
    initView()
  }

  private fun initView() {
    orientation = HORIZONTAL
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec)
    if (widthMeasureMode == View.MeasureSpec.AT_MOST || widthMeasureMode == View.MeasureSpec.EXACTLY) {
      // An UNSPECIFIED width gives each child its natural size, so the sum reflects the full
      // content before any shrinking.
      measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          heightMeasureSpec)

      // Segments that don't fit into the available width lose their texts.
      if (getSegmentsWidth() > MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) {
        clearTexts()
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  private fun getSegmentsWidth(): Int {
    var segmentsWidth = 0
    for (i in 0 until childCount) {
      val childView = getChildAt(i)
      // A half-padding gap is added after every child but the last, e.g. three 40 px children with
      // an 8 px gap total 136 px.
      segmentsWidth += (childView.measuredWidth
          + if (i < childCount - 1)
        context.resources.getDimension(R.dimen.v4_half_content_padding).toInt()
      else 0)
    }
    return segmentsWidth
  }

  private fun clearTexts() {
    for (i in 0 until childCount) {
      val childView = getChildAt(i)
      if (childView is TextView) {
        childView.text = ""
      }
    }
  }

  private fun ensureChildCount(
      count: Int) {
    fun inflateSegment(): View {
      val binding = SummarySegmentBinding.inflate(
          LayoutInflater.from(context), this, true)
      return binding.root
    }

    // Inflating with attach set to true adds the view to this layout, so childCount rises each
    // pass; surplus children are then removed from the end.
    while (childCount < count) {
      inflateSegment()
    }

    while (childCount > count) {
      removeViewAt(childCount - 1)
    }
  }

  fun setSegments(segments: List<Segment>) {
    ensureChildCount(segments.size)
    for (i in segments.indices) {
      // The non-null assertion throws for any child that was not inflated through
      // SummarySegmentBinding.
      val binding = DataBindingUtil.getBinding<SummarySegmentBinding>(getChildAt(i))!!
      binding.setSegment(
          segments[i])
      // Applies the new segment at once rather than on the next frame, so the following measure
      // pass sees the updated content.
      binding.executePendingBindings()
    }
  }

}
