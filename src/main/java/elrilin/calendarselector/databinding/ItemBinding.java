/*
 * Abstract base for a calendar choice row binding. It keeps the bound CalendarChoice in the
 * protected field mItem.
 */
package elrilin.calendarselector.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarChoice;

public abstract class ItemBinding extends ViewDataBinding {
  protected CalendarChoice mItem;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
