/*
 * Declares the views and the view-model field for the location detail binding; the concrete
 * subclass passes the two text views into the constructor.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem;

public abstract class LocationDetailsBinding2 extends ViewDataBinding {

    protected PodAppLinkItem viewModel;
    public final TextView titleText;
    public final TextView subtitleText;

    protected LocationDetailsBinding2(Object bindingComponent, View root, int fieldCount, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, fieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * LocationDetailsBindingImpl implements this by storing the item, setting its dirty bit and
     * requesting a rebind.
     */
    public abstract void setViewModel(PodAppLinkItem podAppLinkItem);
}
