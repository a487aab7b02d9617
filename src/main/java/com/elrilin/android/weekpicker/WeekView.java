/*
 * Shows seven inflated DateView columns and paints a selection highlight behind them: a rectangle
 * one seventh of the view's width, and a circle under the selected column, both shifted right by
 * offset pixels. setSelectedIndex moves offset to the chosen column's left edge, either at once in
 * a posted runnable or through a ValueAnimator. Each change goes through setOffset, which
 * schedules a redraw so onDraw repaints at the new position. The selected column's day text takes
 * the selected color only after the move finishes.
 */
package com.elrilin.android.weekpicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class WeekView extends LinearLayout {

    private DateView[] dateViews;

    private Drawable rectDrawable;
    private Drawable circleDrawable;

    private ValueAnimator animator;

    /**
     * Horizontal pixel position of the highlight; once settled it equals the selected column's
     * getLeft().
     */
    private int offset;

    // for selected date
    private int selectedIndex;

    private int selectedTextColor;

    public WeekView(Context context) {
        super(context);
        init();
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.translate(offset, 0);
        // The rectangle is sized as one of seven equal columns, matching the seven date views, not
        // from the selected view's own width.
        rectDrawable.setBounds(0, 0, getWidth() / 7, getHeight());
        rectDrawable.draw(canvas);
        canvas.restore();

        canvas.save();
        DateView selectedView = dateViews[selectedIndex];
        int myWidth = selectedView.getWidth();
        int buttomView = selectedView.getWrapperView().getBottom();
        // Centres the circle inside the selected column's width and rests its bottom edge on the
        // bottom of that column's wrapper view.
        canvas.translate(offset + (myWidth - circleDrawable.getIntrinsicWidth()) / 2, buttomView - circleDrawable.getIntrinsicHeight());
        circleDrawable.setBounds(0, 0, circleDrawable.getIntrinsicWidth(), circleDrawable.getIntrinsicHeight());
        circleDrawable.draw(canvas);
        canvas.restore();
    }

    // public API
    public void setSelectedIndex(final int newIndex, boolean animated) {
        // Out-of-range indexes are ignored, leaving the selection and colors unchanged.
        if (newIndex < 0 || newIndex >= dateViews.length) {
            return;
        }

        // deSelectedIndex old textView
        if (selectedIndex != newIndex) {
            // Only a different previous column is reset; reselecting the same index leaves its
            // color as is.
            int deSelectedColor = getResources().getColor(R.color.wp_dayOfMonthText);
            dateViews[selectedIndex].getDayOfMonthView().setTextColor(deSelectedColor);
        }

        selectedIndex = newIndex;

        // Before Honeycomb the jump path is always taken, and the animator is never touched there.
        if (!animated || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads selectedIndex when it runs, not newIndex, so after
                    // several quick calls the last one wins. Cancelling first stops a running
                    // animator from overwriting offset afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && animator != null) {
                        animator.cancel();
                    }
                    setOffset(dateViews[selectedIndex].getLeft());

                    // set selected textView
                    dateViews[selectedIndex].getDayOfMonthView().setTextColor(selectedTextColor);
                }
            });
        } else {
            // The new column keeps the normal color during the slide; the end listener in
            // animateOffsetTo colors it.
            animateOffsetTo(dateViews[selectedIndex].getLeft());
        }
    }

    // public API
    public DateView[] getDateViews() {
        return dateViews;
    }

    //private methods
    private void init() {
        // The layout must be inflated into this view before findViews can look up the seven date
        // view ids.
        LayoutInflater.from(getContext()).inflate(R.layout.week_view, this, true);
        findViews();

        // ViewGroups skip onDraw by default; without this the highlight would never be painted.
        setWillNotDraw(false);
        rectDrawable = getResources().getDrawable(R.drawable.shape_selected_rect);
        circleDrawable = getResources().getDrawable(R.drawable.shape_selected_circle);

        selectedTextColor = getResources().getColor(R.color.wp_selectedText);
    }

    private void findViews() {
        dateViews = new DateView[7];
        dateViews[0] = (DateView)findViewById(R.id.dateView0);
        dateViews[1] = (DateView)findViewById(R.id.dateView1);
        dateViews[2] = (DateView)findViewById(R.id.dateView2);
        dateViews[3] = (DateView)findViewById(R.id.dateView3);
        dateViews[4] = (DateView)findViewById(R.id.dateView4);
        dateViews[5] = (DateView)findViewById(R.id.dateView5);
        dateViews[6] = (DateView)findViewById(R.id.dateView6);
    }

    private void animateOffsetTo(int newOffset) {
        // Only one animator runs at a time. Cancelling the old one still fires its end listener,
        // which colors the column at the current selectedIndex.
        if (animator != null) {
            animator.cancel();
        }

        // Starting from the current offset means a retarget mid-slide continues from where the
        // highlight is, with no jump back.
        animator = ValueAnimator.ofInt(offset, newOffset);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((int)animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Runs on cancel as well as on completion, and colors whichever column selectedIndex
            // names at that moment.
            @Override
            public void onAnimationEnd(Animator animation) {
                // set selected TextView
                dateViews[selectedIndex].getDayOfMonthView().setTextColor(selectedTextColor);
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        // Schedules the redraw for the next animation frame instead of drawing now; onDraw then
        // reads the new offset.
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
