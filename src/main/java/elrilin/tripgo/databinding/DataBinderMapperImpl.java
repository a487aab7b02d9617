/*
 * Maps data binding layout ids, layout tags and binding variable ids for the app module and chains
 * in the mappers of its libraries. Both getDataBinder overloads look the layout id up in
 * layoutIds, insist on a view tag when a positive id is found, and otherwise return null, so the
 * framework goes on to the mappers from collectDependencies. getLayoutId and convertBrIdToString
 * translate through two lookup tables held in nested static classes, which Java only initialises
 * on their first use.
 */
package elrilin.tripgo.databinding;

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
   * Maps a layout id to a local id; SparseIntArray.get yields 0 for an absent key, which the > 0
   * checks treat as not handled.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty view array has no root view to inspect, so it is answered with null before
    // any lookup; otherwise the first view stands for the layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both resolve to 0; the null check on tmpVal keeps unboxing from
    // throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = StringToIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null, since SparseArray.get returns null for absent keys.
    String tmpVal = IdToNameLookup.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight library mappers added below; the framework consults them for
    // layouts and variable ids this class does not know.
    ArrayList<DataBinderMapper> mappers=new ArrayList<DataBinderMapper>(8);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.ixtevik.android.tripplanner.AppDataBinderMapper());
    mappers.add(new com.elrilin.android.tripkit.booking.ui.BookingDataBinderMapper());
    mappers.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    mappers.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    mappers.add(new elrilin.calendarselector.DataBinderMapperImpl());
    mappers.add(new elrilin.common.view.ViewDataBinderMapper());
    mappers.add(new elrilin.binding.DataBinderMapper());
    return mappers;
  }

  private static class StringToIdLookup {
    final static HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
  private static class IdToNameLookup {
    /**
     * Keys are binding variable ids from 0 for _all up to 38, each paired with its variable name.
     */
    final static SparseArray<String> namesById = new SparseArray<String>(40);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "onClick");
      namesById.put(2, "myBookingView");
      namesById.put(3, "onProgressChanged");
      namesById.put(4, "thumb");
      namesById.put(5, "occupancy");
      namesById.put(6, "infoAvailable");
      namesById.put(7, "icon");
      namesById.put(8, "description");
      namesById.put(9, "section");
      namesById.put(10, "agendaItemBinding");
      namesById.put(11, "itemBinding");
      namesById.put(12, "occupancyViewModel");
      namesById.put(13, "title");
      namesById.put(14, "rightText");
      namesById.put(15, "vehicleLocation");
      namesById.put(16, "quickBookingListViewModel");
      namesById.put(17, "alert");
      namesById.put(18, "vehicleModel");
      namesById.put(19, "timetablesItemBinding");
      namesById.put(20, "w3w");
      namesById.put(21, "middleText");
      namesById.put(22, "transitModeItemBinding");
      namesById.put(23, "modeDetailsViewModel");
      namesById.put(24, "buttonText");
      namesById.put(25, "viewDelegate");
      namesById.put(26, "visibility");
      namesById.put(27, "viewHolderFactory");
      namesById.put(28, "validBookingViewModel");
      namesById.put(29, "wheelchairAvailabilityViewModel");
      namesById.put(30, "settingsViewModel");
      namesById.put(31, "providerModel");
      namesById.put(32, "layoutManager");
      namesById.put(33, "handlers");
      namesById.put(34, "isEnabled");
      namesById.put(35, "serviceViewModel");
      namesById.put(36, "leftText");
      namesById.put(37, "viewModel");
      namesById.put(38, "progress");
    }
  }
}
