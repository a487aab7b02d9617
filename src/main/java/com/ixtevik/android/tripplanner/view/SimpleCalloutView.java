/*
 * Shows a callout with a title, a snippet and optional images on the left and right. Child views
 * are cached only in onFinishInflate, so an instance must come from layout inflation, such as the
 * static inflate method, before any setter is used. The constructors do nothing beyond the
 * superclass. Each setter passes its value to a ViewUtils helper together with the matching child
 * view.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.tripgo.view.marker.ViewUtils;

public final class SimpleCalloutView extends LinearLayout {

    private TextView titleView;
    private TextView snippetView;
    private ImageView rightImageView;
    private ImageView leftImageView;

    public SimpleCalloutView(Context context) {
        super(context);
    }

    public SimpleCalloutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleCalloutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleCalloutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static SimpleCalloutView inflate(LayoutInflater inflater) {
        // With a null parent, inflate returns the layout's root view, so the root of
        // view_simple_callout must be a SimpleCalloutView for the cast to succeed. Layout params
        // written on that root are not applied when there is no parent.
        return (SimpleCalloutView) inflater.inflate(R.layout.view_simple_callout, null);
    }

    public void setTitle(String title) {
        ViewUtils.setTextOrHide(titleView, title);
    }

    public void setSnippet(String snippet) {
        ViewUtils.setTextOrHide(snippetView, snippet);
    }

    public void setLeftImage(int drawableRes) {
        ViewUtils.setImageOrHide(leftImageView, drawableRes);
    }

    public void setRightImage(int drawableRes) {
        ViewUtils.setImageOrHide(rightImageView, drawableRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.titleView);
        snippetView = (TextView) findViewById(R.id.snippetView);

        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        leftImageView = (ImageView) findViewById(R.id.leftImageView);
    }
}
