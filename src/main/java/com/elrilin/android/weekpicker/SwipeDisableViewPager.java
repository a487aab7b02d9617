/*
 * Turns off touch paging while the view is disabled by having both touch hooks return false; while
 * enabled, both hooks defer to ViewPager.
 */
package com.elrilin.android.weekpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the user can swipe only while it is enabled; setCurrentItem works either way.
 */
public class SwipeDisableViewPager extends ViewPager {

    public SwipeDisableViewPager(Context context) {
        super(context);
    }

    public SwipeDisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Refusing to intercept still lets touches reach the children of the pages, so taps on
        // them keep working while disabled.
        return isEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-circuit keeps ViewPager from seeing any drag while disabled.
        return isEnabled() && super.onTouchEvent(event);
    }
}
