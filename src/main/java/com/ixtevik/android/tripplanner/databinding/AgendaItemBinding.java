/*
 * Abstract data-binding base for an agenda item layout, holding the AgendaItemViewModel that
 * AgendaItemCardBinding reads when it rebinds its views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.agenda2.AgendaItemViewModel;

public abstract class AgendaItemBinding extends ViewDataBinding {

  protected AgendaItemViewModel viewModel;

  protected AgendaItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
