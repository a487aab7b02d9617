/*
 * Draws a horizontal bar split into safe, unsafe and unknown segments in proportion to the metres
 * in a SafetyMetres value, with metre labels on a text row beneath. Colours come from styleable
 * attributes read once in init, and the label typeface comes from an asset. Assigning safetyMetres
 * computes two cumulative fractions and the three labels, then requests a redraw. onDraw scales
 * the fractions to the view width and keeps the bottom textSize plus padding free for the labels.
 */
package com.ixtevik.android.tripplanner.tripresult.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.trip.details.factory.SafetyMetres
import kotlin.jvm.JvmOverloads

class FriendlinessBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Fraction of the width where the safe segment ends, measured from the left edge.
     */
    private var safeFraction = 0.0f
    /**
     * Fraction of the width where the unsafe segment ends, also measured from the left edge, so it
     * is never less than safeFraction for non-negative metres.
     */
    private var safeAndUnsafeFraction = 0.0f

    private var safeLabel = ""
    private var unsafeLabel = ""
    private var unknownLabel = ""
    
    private val friendlyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unfriendlyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unknownPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    
    private var unknownTextColor = Color.WHITE
    private val textSize = 30.0f
    private val padding = 16.0f

    init {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.FriendlinessBar, 0, 0)

        try {
            friendlyPaint.color = typedArray.getColor(R.styleable.FriendlinessBar_friendly_color, Color.WHITE)
            friendlyPaint.style = Paint.Style.FILL
            unfriendlyPaint.color = typedArray.getColor(R.styleable.FriendlinessBar_unfriendly_color, Color.WHITE)
            unfriendlyPaint.style = Paint.Style.FILL
            unknownPaint.color = typedArray.getColor(R.styleable.FriendlinessBar_unknown_color, Color.WHITE)
            unknownPaint.style = Paint.Style.FILL
            unknownTextColor = typedArray.getColor(R.styleable.FriendlinessBar_unknown_text_color, Color.WHITE)

            textPaint.textSize = textSize
            textPaint.textAlign = Paint.Align.LEFT
            val typeface = Typeface.createFromAsset(context.assets, resources.getString(R.string.font_regular))
            textPaint.typeface = typeface
        } finally {
            // Recycling in finally returns the typed array even if loading the typeface throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // Bar height leaves room for the label row; for example, a 100px tall view gives a 54px
        // bar (100 - 30 - 16).
        val height = height.toFloat() - (textSize + padding)
        val width = width.toFloat()
        // Reassigned below as the x position of the unsafe label.
        var separatorX = safeFraction * width
        val separator2X = safeAndUnsafeFraction * width

        canvas?.drawRect(0.0f, 0.0f, separatorX, height, friendlyPaint)
        canvas?.drawRect(separatorX, 0.0f, separator2X, height, unfriendlyPaint)
        canvas?.drawRect(separator2X, 0.0f, width, height, unknownPaint)

        val unknownLabelWidth = textPaint.measureText(unknownLabel)
        
        val safeLabelWidth = textPaint.measureText(safeLabel)
        // Keeps the unsafe label clear of the safe label at the left edge, and is zero when the
        // safe label is empty.
        val leftMinimum: Float = if (safeLabelWidth > 0) safeLabelWidth + padding else 0f
        val unsafeLabelWidth
                = (if (unknownLabelWidth > 0.0f) padding else 0.0f)  +
                    textPaint.measureText(unsafeLabel)
        
        // For example, width 1000 and safeFraction 0.01 give separatorX 10; with a 60px safe
        // label, leftMinimum is 76 and the unsafe label starts at 76.
        if (separatorX < leftMinimum) {
            separatorX = leftMinimum
        } else if (separatorX + unsafeLabelWidth > separator2X) {
            // When the unsafe label would run past the end of the unsafe segment, it is placed
            // directly left of the unknown label, with padding between them if that label is
            // non-empty.
            separatorX = width - unknownLabelWidth - unsafeLabelWidth
        }
        
        textPaint.color = friendlyPaint.color
        // Labels use the full view height as their baseline, so they sit on the bottom row below
        // the bar.
        canvas?.drawText(safeLabel, 0.0f, getHeight().toFloat(), textPaint)

        textPaint.color = unknownTextColor
        canvas?.drawText(unknownLabel, width - unknownLabelWidth, getHeight().toFloat(), textPaint)

        textPaint.color = unfriendlyPaint.color
        canvas?.drawText(unsafeLabel, separatorX, getHeight().toFloat(), textPaint)
    }

    var safetyMetres: SafetyMetres? = null
        set(safetyMetres) {
            // A null assignment is ignored, so the stored value and the drawn bar stay as they
            // were.
            if (safetyMetres != null) {
                field = safetyMetres
                // For example, total 1000, safe 600 and unsafe 300 give fractions 0.6 and 0.9,
                // with an unknown label of "100m".
                safeFraction = safetyMetres.metresSafe.toFloat() / safetyMetres.metresTotal
                safeAndUnsafeFraction =
                        safeFraction + safetyMetres.metresUnsafe.toFloat() / safetyMetres.metresTotal
                safeLabel = if (safetyMetres.metresSafe != 0)
                                safetyMetres.metresSafe.toString() + "m"
                                else ""
                unsafeLabel = if (safetyMetres.metresUnsafe != 0)
                                safetyMetres.metresUnsafe.toString() + "m"
                                else ""
                val unknownAmount = safetyMetres.metresTotal - safetyMetres.metresSafe - safetyMetres.metresUnsafe
                unknownLabel = if (unknownAmount != 0) unknownAmount.toString() + "m" else ""
                // postInvalidate allows this setter to be called off the UI thread.
                postInvalidate()
            }
        }
}
