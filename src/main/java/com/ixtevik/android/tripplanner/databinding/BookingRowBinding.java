/*
 * Holds the six views of a booking row, as located by a subclass and handed to the constructor,
 * plus a protected slot for a BookedTripViewModel. Nothing here sets or reads viewModel and no
 * setter is declared, so filling it and binding its data to these views is left to subclasses.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.mybookings.BookedTripViewModel;

public abstract class BookingRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rowLayout;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView statusIcon;
    // variables
    protected BookedTripViewModel viewModel;

    /**
     * Passes the binding component, root and local-field count on to ViewDataBinding, then stores
     * each row view in its final field.
     */
    protected BookingRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rowLayout
        , android.widget.LinearLayout detailsLayout
        , android.widget.ImageView iconView
        , android.widget.LinearLayout actionLayout
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView statusIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
        this.detailsLayout = detailsLayout;
        this.iconView = iconView;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
    }

}
