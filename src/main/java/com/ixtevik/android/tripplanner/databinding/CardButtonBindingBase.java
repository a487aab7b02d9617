/*
 * Base that holds the ClearedViewModel as mItem; CardButtonAltBinding writes it in setItem and
 * reads it in onClick. The constructor only forwards to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBindingBase extends ViewDataBinding  {

    protected com.ixtevik.android.tripplanner.agenda2.EventViewModel.ClearedViewModel mItem;

    protected CardButtonBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
