/*
 * Shared base for row bindings: holds the icon and label views handed in by a subclass
 * constructor, plus the TripSegmentViewModel that the subclass sets and reads while binding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    protected TripSegmentViewModel item;

    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

}
