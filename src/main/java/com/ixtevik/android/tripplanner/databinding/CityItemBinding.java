/*
 * Binds one city row: the name of the Location in the view model's observable location field fills
 * a TextView, and a tap on the row container calls onClick on the view model. setViewModel and
 * changes to the location field set bits in mDirtyFlags. executeBindings refreshes the name on any
 * bit, but refreshes the click listener only when the view model is replaced or everything is
 * refreshed. One CityClickListener is created lazily and retargeted on each view model change.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.cities.CityViewModel;
import com.elrilin.android.common.model.Location;

public class CityItemBinding extends CityBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Reused across view models, so rebinding a recycled row does not allocate a new listener.
   */
  private CityClickListener clickListener0;

  private final LinearLayout container;

  private final TextView nameView;

  /**
   * Bits: 0x1 location field changed, 0x2 view model replaced, 0x4 full refresh.
   */
  private long mDirtyFlags = -1L;

  public CityItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CityViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(CityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field, the location registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeLocation((ObservableField<Location>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLocation(ObservableField<Location> Location, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Location locationGet = null;
    ObservableField<Location> location = null;
    CityViewModel viewModel = this.viewModel;
    android.view.View.OnClickListener viewModelClickListener = null;
    String locationName = null;
    CityClickListener clickListener = clickListener0;

    // Example: a location edit alone gives 0x1, and 0x1 & 0x6 is 0, so the listener is left as it
    // is.
    if ((dirtyFlags & 0x6L) != 0) {


        if (viewModel != null) {


            if (clickListener == null) {

                clickListener = new CityClickListener();
                this.clickListener0 = clickListener;
            }
            // This is null when the view model is null, and the null then clears the container's
            // listener below.
            viewModelClickListener = clickListener.withViewModel(viewModel);
        }
    }
    // 0x7 covers every bit, so the name is recomputed on any change.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.location
            location = viewModel.getLocation();
        }
        updateRegistration(0, location);


        if (location != null) {
            // read viewModel.location.get()
            locationGet = location.get();
        }


        // The name stays null when the view model, the field or its value is null, and that null
        // is then set on the TextView.
        if (locationGet != null) {
            // read viewModel.location.get().getName()
            locationName = locationGet.getName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.container.setOnClickListener(viewModelClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        TextViewBindingAdapter.setText(this.nameView, locationName);
    }
  }
        public static class CityClickListener implements android.view.View.OnClickListener{
            private CityViewModel viewModel;
            /**
             * Returns null for a null view model, so the result can be passed straight to
             * setOnClickListener.
             */
            public CityClickListener withViewModel(CityViewModel Vm){
                viewModel = Vm;
                return viewModel == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0){
                // Passes the tapped view through to the view model.
                this.viewModel.onClick(arg0);
            }
        }

}
