/*
 * Declares the binding type for the onboarding_welcome layout and exposes its two text views as
 * final fields, which the subclass constructor fills. Both inflate methods go through
 * ViewDataBinding.inflateInternal. The three-argument one supplies DataBindingUtil's default
 * component.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingWelcomeBinding extends ViewDataBinding {

    public final TextView welcomeTitle;
    
    public final TextView welcomeSubtitle;
    
    protected OnboardingWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView welcomeTitle, TextView welcomeSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.welcomeTitle = welcomeTitle;
        this.welcomeSubtitle = welcomeSubtitle;
    }
    public static OnboardingWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes the binding component explicitly instead of using the default one.
     */
    @Deprecated
    public static OnboardingWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.ixtevik.android.tripplanner.R.layout.onboarding_welcome, root, attachToRoot, component);
    }

}
