/*
 * Maps data-binding layout ids and view tags to the binding classes of this module's four layouts.
 * getDataBinder turns a resource layout id into a small local constant through layoutIds. It then
 * checks the root view's tag against the expected tag before creating the matching binding.
 * getLayoutId does the reverse lookup from tag to resource id. Layouts not listed here yield null
 * or 0, and collectDependencies returns three further mappers.
 */
package elrilin.calendarselector;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these.
   */
  private static final int LAYOUT_CALENDARCHOICE = 1;

  private static final int LAYOUT_CALENDARPREFERENCE = 2;

  private static final int LAYOUT_CALENDARPREFERENCES = 3;

  private static final int LAYOUT_CALENDARSELECTOR = 4;

  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.calendar_choice, LAYOUT_CALENDARCHOICE);
    layoutIds.put(R.layout.calendar_preference, LAYOUT_CALENDARPREFERENCE);
    layoutIds.put(R.layout.calendar_preferences, LAYOUT_CALENDARPREFERENCES);
    layoutIds.put(R.layout.calendar_selector, LAYOUT_CALENDARSELECTOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A zero local id means the layout belongs to no entry here, so null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag decides which binding is built, so a view without one is an error rather than a
      // miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARCHOICE: {
          // Only the exact tag is accepted. Any other tag on this layout is rejected, and the
          // error message shows the value received.
          if("layout/calendar_choice_0".equals(tag)) {
            return new elrilin.calendarselector.databinding.ItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARPREFERENCE: {
          if("layout/calendar_preference_0".equals(tag)) {
            return new elrilin.calendarselector.databinding.CheckableItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARPREFERENCES: {
          if("layout/calendar_preferences_0".equals(tag)) {
            return new elrilin.calendarselector.databinding.CalendarListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARSELECTOR: {
          if("layout/calendar_selector_0".equals(tag)) {
            return new elrilin.calendarselector.databinding.SelectorListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_selector is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Multi-root form. Null or empty input gives null.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even when the first view has a tag, no binding is built for these layouts, so the result is
    // null. Only a missing tag throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same zero that means no layout.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the binding variable name for a BR id: 0 gives _all, 1 gives viewModel, and any
    // other id gives null.
    return IdNameHolder.idNames.get(localId);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> dataBinder = new ArrayList<androidx.databinding.DataBinderMapper>(3);
    dataBinder.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinder.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    dataBinder.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return dataBinder;
  }

  /**
   * Nested holder classes are initialized on first use by the JVM's class-initialization rules, so
   * each map is filled only when first needed.
   */
  private static class LayoutIdMap {
    /**
     * Reverse of the layoutIds table above: tag string to resource layout id.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);
    static {
      layoutIds.put("layout/calendar_choice_0", R.layout.calendar_choice);
      layoutIds.put("layout/calendar_preference_0", R.layout.calendar_preference);
      layoutIds.put("layout/calendar_preferences_0", R.layout.calendar_preferences);
      layoutIds.put("layout/calendar_selector_0", R.layout.calendar_selector);
    }
  }

  private static class IdNameHolder {
    static final SparseArray<String> idNames = new SparseArray<String>(3);
    static {
      idNames.put(0, "_all");
      idNames.put(1, "viewModel");
    }
  }
}
