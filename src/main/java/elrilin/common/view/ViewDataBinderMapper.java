/*
 * Acts as a data binding mapper whose lookup tables are empty except for BR id 0, which maps to
 * "_all". As a result, getDataBinder yields null for every layout, getLayoutId yields 0 for every
 * tag, and convertBrIdToString resolves only id 0. collectDependencies hands the base adapters
 * mapper to the binding framework.
 */
package elrilin.common.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewDataBinderMapper extends DataBinderMapper {

    /**
     * Empty, so get() returns the SparseIntArray default of 0 for any layout id.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    private static class LayoutIdLookup {

        /**
         * Empty map: every tag lookup misses and ends up as 0.
         */
        static final HashMap<String, Integer> layoutIds;

        static {
            final HashMap<String, Integer> layouts_items_included_view_row_processor = new HashMap<>(0);

            layoutIds = layouts_items_included_view_row_processor;
        }
    }

    private static class BrIdLookup {
        static final SparseArray<String> brIdNames;

        static {
            final SparseArray<String> brIdToKeyMap = new SparseArray<>(2);
            brIdToKeyMap.put(0, "_all");

            brIdNames = brIdToKeyMap;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A positive entry would mark a layout that needs a tagged view; with the table empty the
        // test fails and null is returned.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] could be read.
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
        // A null tag returns 0 without touching the map, the same result an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray returns null for a missing key, so any id other than 0 yields null.
        String tmpVal = BrIdLookup.brIdNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency that is added.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
