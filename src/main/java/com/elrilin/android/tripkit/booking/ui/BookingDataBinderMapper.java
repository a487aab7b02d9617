/*
 * Finds the binding class for an inflated booking layout and answers the reverse lookups data
 * binding asks for. getDataBinder turns a layout resource id into a local number 1 to 8 through
 * layoutIds, then checks the root view's tag before building the matching binding. getLayoutId
 * goes from tag to resource id through LayoutIdLookup, and convertBrIdToString goes from BR id to
 * name through BrLookup. collectDependencies adds the base adapters mapper.
 */
package com.elrilin.android.tripkit.booking.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.binding.BookingSummaryBindingImpl;
import com.elrilin.android.tripkit.booking.ui.binding.ClickableTextBinding;
import com.elrilin.android.tripkit.booking.ui.binding.EditTextRowBinding;
import com.elrilin.android.tripkit.booking.ui.binding.InputFormRowBinding;
import com.elrilin.android.tripkit.booking.ui.binding.RouteItemBinding;
import com.elrilin.android.tripkit.booking.ui.binding.SimpleTextBinding;
import com.elrilin.android.tripkit.booking.ui.binding.WebEditBindingImpl;
import com.elrilin.android.tripkit.booking.ui.binding.WebEditAltBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the booking screens' layouts, by resource id or by view tag, to their bindings, and the
 * booking BR ids back to their names.
 */
public class BookingDataBinderMapper extends DataBinderMapper {

  /**
   * Maps layout resource ids to local numbers 1 to 8; the switch below depends on these numbers,
   * so both must change together.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);
  static {
    layoutIds.put(R.layout.booking_summary, 1);
    layoutIds.put(R.layout.clickable_text, 2);
    layoutIds.put(R.layout.edit_text_row, 3);
    layoutIds.put(R.layout.input_form_row, 4);
    layoutIds.put(R.layout.route_item, 5);
    layoutIds.put(R.layout.simple_text, 6);
    layoutIds.put(R.layout.web_edit, 7);
    layoutIds.put(R.layout.web_edit_alt, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the local numbers start at 1
    // and 0 means the layout is not a booking one.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched, so this fails at once with a RuntimeException.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case both checks the tag and picks the binding class for that local number.
      switch (localizedLayoutId) {
        case 1: {
          // The tag must be the layout's name with the layout/ prefix and _0 suffix; for example
          // route_item needs "layout/route_item_0", and any other tag throws
          // IllegalArgumentException.
          if ("layout/booking_summary_0".equals(tag)) {
            return new BookingSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for booking_summary is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/clickable_text_0".equals(tag)) {
            return new ClickableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for clickable_text is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/edit_text_row_0".equals(tag)) {
            return new EditTextRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_row is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/input_form_row_0".equals(tag)) {
            return new InputFormRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for input_form_row is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/route_item_0".equals(tag)) {
            return new RouteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for route_item is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/simple_text_0".equals(tag)) {
            return new SimpleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_text is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/web_edit_0".equals(tag)) {
            return new WebEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for web_edit is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/web_edit_alt_0".equals(tag)) {
            return new WebEditAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for web_edit_alt is invalid. Received: " + tag);
        }
      }
    }
    // Layouts this mapper does not know get null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No booking layout has several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or one not in the table gives 0, the same no-match value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in the table; for example 3 gives "viewModel".
    return BrLookup.brNamesById.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on first use, when convertBrIdToString first touches it, not
   * when the mapper class loads.
   */
  private static class BrLookup {
    static final SparseArray<String> brNamesById = new SparseArray<String>(4);
    static {
      brNamesById.put(BR._all, "_all");
      brNamesById.put(BR.item, "item");
      brNamesById.put(BR.text, "text");
      brNamesById.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Built on the first getLayoutId call, like BrLookup; its tags must stay equal to those checked
   * in getDataBinder.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(8);
    static {
      layoutIdsByTag.put("layout/booking_summary_0", R.layout.booking_summary);
      layoutIdsByTag.put("layout/clickable_text_0", R.layout.clickable_text);
      layoutIdsByTag.put("layout/edit_text_row_0", R.layout.edit_text_row);
      layoutIdsByTag.put("layout/input_form_row_0", R.layout.input_form_row);
      layoutIdsByTag.put("layout/route_item_0", R.layout.route_item);
      layoutIdsByTag.put("layout/simple_text_0", R.layout.simple_text);
      layoutIdsByTag.put("layout/web_edit_0", R.layout.web_edit);
      layoutIdsByTag.put("layout/web_edit_alt_0", R.layout.web_edit_alt);
    }
  }
}
