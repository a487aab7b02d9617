/*
 * Abstract binding base that only keeps an AgendaViewModel in a protected field for subclasses and
 * forwards its constructor arguments to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.agenda2.AgendaViewModel;

public abstract class AgendaItemBinding2 extends ViewDataBinding {
    protected AgendaItemBinding2(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    protected AgendaViewModel agendaItemViewModel;
}
