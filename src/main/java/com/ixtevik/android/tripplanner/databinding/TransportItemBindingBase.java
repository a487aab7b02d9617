/*
 * Abstract base holding the TransportModeViewModel for a transport row; TransportItemBinding sets
 * transportItem and reads it when binding and on clicks.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.transport.TransportModeViewModel;

public abstract class TransportItemBindingBase extends ViewDataBinding {
    protected TransportModeViewModel transportItem;

    protected TransportItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
