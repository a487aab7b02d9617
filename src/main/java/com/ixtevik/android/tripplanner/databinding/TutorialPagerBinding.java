/*
 * Base type for the tutorial pager's binding. It exposes the page indicator, skip button and pager
 * as final public views and holds a TutorialViewModel for subclasses, which implement setTutorial
 * to push the model into the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.weekpicker.SwipeDisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import elrilin.tripgo.tutorial.TutorialViewModel;

public abstract class TutorialPagerBinding extends ViewDataBinding {

    public final CirclePageIndicator pageIndicator;
    public final Button skipButton;
    public final SwipeDisableViewPager pager;
    protected TutorialViewModel tutorial;

    /**
     * The caller resolves the views; _localFieldCount tells the superclass how many observable
     * slots the subclass will use.
     */
    protected TutorialPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CirclePageIndicator pageIndicator, Button skipButton, SwipeDisableViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.skipButton = skipButton;
        this.pager = pager;
    }

    public abstract void setTutorial(TutorialViewModel tutorial);
}
