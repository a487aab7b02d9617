/*
 * Answers the data-binding runtime's lookups from three static tables: layout ids that have
 * bindings, layout tags, and the names of variable ids. Both layout tables are empty, so every
 * layout lookup misses and only the name of id 0 resolves. collectDependencies hands the runtime
 * one further mapper.
 */
package elrilin.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * In getDataBinder, only a value above 0 marks a layout id as one that this mapper binds.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // layoutIds has no entries, so get returns the default 0. This mapper therefore always returns
    // null and never builds a binding.
    if (layoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        // For a known layout, a root view without a tag is rejected with an exception.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Null or empty arrays return null before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      // In a layout with several roots, only the first view is checked for a tag.
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as any unknown tag. The map is empty, so every tag gives
    // 0.
    if (tag == null) {
      return 0;
    }
    // The null check turns a missing tag into 0 instead of unboxing null.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered. Any other id returns null.
    return IdNameHolder.idNames.get(localId);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added.
    ArrayList<androidx.databinding.DataBinderMapper> dataBinder = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    // The single dependency is the only other mapper this one reports.
    dataBinder.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dataBinder;
  }

  /**
   * Nested holder classes defer building these maps until first use.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class IdNameHolder {
    static final SparseArray<String> idNames = new SparseArray<String>(2);
    static {
      // "_all" is the data-binding name for the id that stands for all of a binding's properties.
      idNames.put(0, "_all");
    }
  }
}
