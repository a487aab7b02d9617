/*
 * Base type for a binding driven by an SmsBusAlertViewModel. It holds the view model in a
 * protected field and leaves storing and binding it to a subclass through setSmsBusAlerts.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertViewModel;

public abstract class SmsBusAlertsBinding extends ViewDataBinding {
    protected SmsBusAlertViewModel smsBusAlerts;

    protected SmsBusAlertsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSmsBusAlerts(@Nullable SmsBusAlertViewModel SmsBusAlerts);
}
