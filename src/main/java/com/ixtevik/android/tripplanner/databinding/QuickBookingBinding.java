/*
 * Exposes the views of a quick booking layout as public final fields: booking, details and summary
 * containers, confirm and cancel buttons, three icons, and title, subtitle, price, date, duration
 * and status texts. Each field is assigned once by the constructor. The class also holds a
 * QuickBookingViewModel field that subclasses fill through the abstract setter. Nothing in this
 * class writes data into the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel;

public abstract class QuickBookingBinding extends ViewDataBinding {
    // views
    public final LinearLayout bookingLayout;
    public final Button confirmButton;
    public final Button cancelButton;
    public final LinearLayout detailsLayout;
    public final LinearLayout summaryLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView statusText;
    // variables
    protected QuickBookingViewModel viewModel;

    /**
     * The views arrive in the same order as the fields. Swapping two arguments of the same type
     * would still compile but would attach the wrong view to a field.
     */
    protected QuickBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bookingLayout
        , Button confirmButton
        , Button cancelButton
        , LinearLayout detailsLayout
        , LinearLayout summaryLayout
        , ImageView iconImage
        , TextView titleText
        , TextView subtitleText
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView priceText
        , TextView dateText
        , TextView durationText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingLayout = bookingLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.detailsLayout = detailsLayout;
        this.summaryLayout = summaryLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.priceText = priceText;
        this.dateText = dateText;
        this.durationText = durationText;
        this.statusText = statusText;
    }
    /**
     * Subclasses decide whether setting the model marks bindings dirty; this class only declares
     * the field they store it in.
     */
    public abstract void setViewModel(QuickBookingViewModel ViewModel);
}
