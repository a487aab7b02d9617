/*
 * Inflates the checkable preference layout into a RelativeLayout and offers static helpers that
 * push a title, a summary and a checked state into its child views. Each of the four constructors
 * inflates the same layout with this view as the attached parent. As a result the children
 * titleView, summaryView and checkBox exist as soon as construction returns, and the static
 * helpers can look them up on any instance.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.tripgo.view.marker.ViewUtils;
import com.elrilin.views.ViewFinder;

public class CheckablePreferenceView extends RelativeLayout {

    public CheckablePreferenceView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_checkable_preference, this);
    }

    public CheckablePreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_checkable_preference, this);
    }

    public CheckablePreferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkable_preference, this);
    }

    public CheckablePreferenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_checkable_preference, this);
    }

    /**
     * Looks up both text views through ViewFinder and hands each string to
     * ViewUtils.setTextOrHide, so title and summary are handled independently of each other.
     */
    public static void bindTitleAndSummary(CheckablePreferenceView view, String title, String summary) {
        ViewUtils.setTextOrHide((TextView) ViewFinder.findView(view, R.id.titleView), title);
        ViewUtils.setTextOrHide((TextView) ViewFinder.findView(view, R.id.summaryView), summary);
    }

    /**
     * Looks the checkbox up again on every call instead of caching it.
     */
    public static void bindChecked(CheckablePreferenceView view, boolean value) {
        ((CheckBox) ViewFinder.findView(view, R.id.checkBox)).setChecked(value);
    }
}
