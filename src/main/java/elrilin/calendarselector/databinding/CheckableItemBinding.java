/*
 * Abstract base for a checkable row binding. It exposes the row's CheckBox as the public field
 * item and keeps the bound CalendarPreferenceViewModel in mItem.
 */
package elrilin.calendarselector.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarPreferenceViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {
  public final CheckBox item;

  protected CalendarPreferenceViewModel mItem;

  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }
}
