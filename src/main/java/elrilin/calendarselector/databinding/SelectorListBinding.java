/*
 * Abstract base for the selector list binding. It keeps a CalendarSelectorViewModel2 in a
 * protected field and leaves setViewModel to the subclass.
 */
package elrilin.calendarselector.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarSelectorViewModel2;

public abstract class SelectorListBinding extends ViewDataBinding {
  protected CalendarSelectorViewModel2 mViewModel;

  protected SelectorListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CalendarSelectorViewModel2 viewModel);
}
