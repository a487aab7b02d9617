/*
 * Abstract data-binding base for the bookings screen. It exposes a toolbar, a plan-trip button and
 * an empty-state text view as public final fields set once by the constructor. It keeps the item
 * layout binding and a MyBookingsViewModel in protected fields, which subclasses fill through the
 * two abstract setters and the getters return.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel;

public abstract class MyBookingsBaseBinding extends ViewDataBinding {

    public final TextView emptyText;

    public final Button planTripButton;

    public final Toolbar toolbar;


    protected me.tatarka.bindingcollectionadapter2.ItemBinding bookingsItem;

    protected MyBookingsViewModel viewModel;


    protected MyBookingsBaseBinding(Object component, View root, int localFieldCount, TextView emptyText, Button planTripButton, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.emptyText = emptyText;
        this.planTripButton = planTripButton;
        this.toolbar = toolbar;

    }

    /**
     * MyBookingsBinding2 implements both setters by storing the value and scheduling a rebind
     * rather than updating views at once.
     */
    public abstract void setItemModel(me.tatarka.bindingcollectionadapter2.ItemBinding bookingsItem);

    public abstract void setViewModel(MyBookingsViewModel viewModel);

    public me.tatarka.bindingcollectionadapter2.ItemBinding getItemModel() {
        return bookingsItem;
    }

    public MyBookingsViewModel getViewModel() {
        return viewModel;
    }
}
