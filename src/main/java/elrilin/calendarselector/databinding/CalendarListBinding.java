/*
 * Abstract base for the calendar list binding. It keeps the CalendarSelectorViewModel in a
 * protected field and leaves setViewModel to the subclass.
 */
package elrilin.calendarselector.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarSelectorViewModel;

public abstract class CalendarListBinding extends ViewDataBinding {
  protected CalendarSelectorViewModel mViewModel;

  protected CalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CalendarSelectorViewModel viewModel);
}
