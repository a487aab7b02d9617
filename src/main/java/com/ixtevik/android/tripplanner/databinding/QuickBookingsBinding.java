/*
 * Declares the views and the view model slot shared by the quick-bookings binding. The constructor
 * only stores the seven views it is handed. The concrete subclass decides which mapped slots feed
 * them and implements setViewModel, which writes the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2;
import com.ixtevik.android.tripplanner.trip.details.view.ArrowPagerLayout;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class QuickBookingsBinding extends ViewDataBinding {

    public final LinearLayout bookingsContainer;
    public final ImageView titleView;
    public final TextView subtitleView;
    public final ArrowPagerLayout arrowPager;
    public final CirclePageIndicator pageIndicator;
    public final ImageView iconView;
    public final ViewPager pager;
    /**
     * Written by the subclass's setViewModel and read on each bind pass and each click.
     */
    protected QuickBookingViewModel2 viewModel;

    protected QuickBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bookingsContainer, ImageView titleView, TextView subtitleView,
        ArrowPagerLayout arrowPager, CirclePageIndicator pageIndicator, ImageView iconView,
        ViewPager pager) {
        // _localFieldCount is how many observables the subclass can register.
        // QuickBookingsBindingImpl passes 8, one per case in its onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingsContainer = bookingsContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.arrowPager = arrowPager;
        this.pageIndicator = pageIndicator;
        this.iconView = iconView;
        this.pager = pager;
    }

    public abstract void setViewModel(QuickBookingViewModel2 viewModel);

}
