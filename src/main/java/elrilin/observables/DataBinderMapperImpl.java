/*
 * Acts as a binding mapper with the same empty tables as ViewDataBinderMapper. No layout maps to a
 * binder, every tag maps to layout 0, and only BR id 0 has a name ("_all"). The one dependency it
 * reports is the base adapters mapper.
 */
package elrilin.observables;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * No entries, so get() gives 0 for every layout id and neither tag check below is reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIds;

    static {
      // Zero-capacity map, so getLayoutId only ever finds nothing.
      final HashMap<String, Integer> layouts_items_included_view_row_processor = new HashMap<>(0);

      layoutIds = layouts_items_included_view_row_processor;
    }
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIdNames;

    static {
      final SparseArray<String> brIdToKeyMap = new SparseArray<>(2);
      // Id 0 is the only BR id with a name; any other id converts to null.
      brIdToKeyMap.put(0, "_all");

      brIdNames = brIdToKeyMap;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so views[0] is never read from a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null key short-circuits to 0, matching a miss in the map.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // Unboxing happens only after the null check, so a miss cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
