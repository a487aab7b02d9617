/*
 * Base type for a switch row's binding. It exposes the separator, title view and toggle, and holds
 * the title, icon, checked state and label that subclasses bind. Each setter is abstract, so the
 * subclass decides how a change is recorded and applied.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public final View separator;
    public final TextView titleView;
    public final SwitchCompat toggle;
    protected String title;
    protected Drawable icon;
    /**
     * Unlike the other inputs, this one is observable, so a subclass can watch it for changes.
     */
    protected ObservableBoolean checked;
    protected String label;

    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View separator, TextView titleView, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.titleView = titleView;
        this.toggle = toggle;
    }

    public abstract void setTitle(String title);

    public abstract void setIcon(Drawable icon);

    public abstract void setChecked(ObservableBoolean checked);

    public abstract void setLabel(String label);
}
