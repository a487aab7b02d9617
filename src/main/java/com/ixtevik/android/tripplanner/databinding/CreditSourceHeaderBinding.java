/*
 * Base binding type for the credit source header, holding its single text view and the
 * DataProvidersViewModel variable that the subclass binds.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.creditsources.DataProvidersViewModel;

public abstract class CreditSourceHeaderBinding extends ViewDataBinding {

    public final TextView textView;

    protected DataProvidersViewModel viewModel;

    protected CreditSourceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
