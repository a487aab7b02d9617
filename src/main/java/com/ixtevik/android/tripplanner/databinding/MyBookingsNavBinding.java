/*
 * Abstract data-binding base for a layout with one bottom navigation view. The constructor passes
 * the binding component, root and observed-field count to ViewDataBinding and keeps the view, and
 * concrete subclasses must supply setViewModel.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MyBookingsNavBinding extends ViewDataBinding {
    public final BottomNavigationView mBottomNav;
    protected ValidBookingCountViewModel mViewModel;

    public abstract void setViewModel(ValidBookingCountViewModel validBookingCountViewModel);

    protected MyBookingsNavBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBottomNav = bottomNav;
    }
}
