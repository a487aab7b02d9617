/*
 * Base type for the onboarding screen's binding. It exposes the page indicator, landscape image
 * and pager as public views and keeps the view model in a protected field. Subclasses implement
 * setViewModel to decide how the model reaches the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel3;
import com.elrilin.android.weekpicker.SwipeDisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class OnboardingPagerBinding extends ViewDataBinding {

    public final CirclePageIndicator pageIndicator;
    public final ImageView landscapeView;
    public final SwipeDisableViewPager pager;
    protected OnboardingViewModel3 viewModel;

    /**
     * The caller resolves the three views, and they are stored as final fields, so they stay fixed
     * for the binding's lifetime.
     */
    protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CirclePageIndicator pageIndicator, ImageView landscapeView, SwipeDisableViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.landscapeView = landscapeView;
        this.pager = pager;
    }

    public abstract void setViewModel(OnboardingViewModel3 viewModel);
}
