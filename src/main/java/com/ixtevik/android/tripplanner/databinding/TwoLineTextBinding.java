/*
 * Declares the two text views of a two-line row, firstText and secondText. It also declares an
 * SmsBusAlertItemViewModel field that subclasses set and read when binding. The constructor
 * assigns the views once.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertItemViewModel;

public abstract class TwoLineTextBinding extends ViewDataBinding {
    // views
    public final TextView firstText;
    public final TextView secondText;
    // variables
    protected SmsBusAlertItemViewModel viewModel;

    protected TwoLineTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
