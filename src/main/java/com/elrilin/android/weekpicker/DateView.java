/*
 * Builds a day cell in code as a vertical column: the day-name text on top, then a frame holding
 * the day-number text. Nothing is inflated, so attrs only reach the LinearLayout superclass. The
 * getters hand all three children to the owner, which sets their texts and works with the frame.
 */
package com.elrilin.android.weekpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of a WeekView: the day's name above its number. The number sits in a wrapper whose
 * bottom WeekView draws the selection dot on, so the wrapper keeps room for the dot below it.
 */
public class DateView extends LinearLayout {

    private final TextView dayOfWeekView;
    private final FrameLayout wrapperView;
    private final TextView dayOfMonthView;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts eight density-independent pixels to screen pixels, so at density 2.0 this is 16
        // px.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, 0);

        dayOfWeekView = new TextView(context);
        dayOfWeekView.setTextColor(getResources().getColor(R.color.wp_dayOfMonthText));
        addView(dayOfWeekView);

        wrapperView = new FrameLayout(context);
        // With padding at 16 px, the frame keeps 8 px above the number and 32 px below it.
        wrapperView.setPadding(0, padding / 2, 0, padding * 2);
        dayOfMonthView = new TextView(context);
        dayOfMonthView.setTextColor(getResources().getColor(R.color.wp_dayOfMonthText));
        wrapperView.addView(dayOfMonthView);
        addView(wrapperView);
    }

    public TextView getDayOfWeekView() {
        return dayOfWeekView;
    }

    public TextView getDayOfMonthView() {
        return dayOfMonthView;
    }

    public FrameLayout getWrapperView() {
        return wrapperView;
    }
}
