/*
 * Binds the alternatives screen: a RecyclerView with a linear layout manager shows the view
 * model's observable list of trip title view models, with the item binding from
 * AlternativeTripsFragment.alternativeTripsLoader(). setViewModel and changes to that list each
 * set a bit in mDirtyFlags and request a rebind. executeBindings re-reads the list and resets the
 * adapter for any set bit, and sets the layout manager only on a full refresh.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragment;
import com.ixtevik.android.tripplanner.trip.alternatives.TripAlternativesLoader;
import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModel;

public class AlternativeTripsListBinding extends AlternativeTripsBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final RecyclerView recyclerView;

  /**
   * Bits: 0x1 list changed, 0x2 view model replaced, 0x4 full refresh. Together these make up the
   * 0x7 mask.
   */
  private long mDirtyFlags = -1L;

  public AlternativeTripsListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AlternativeTripsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.recyclerView = (RecyclerView) bindings[0];
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x4 already lies inside the 0x7 mask that covers every
        // binding here.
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
      setViewModel((TripAlternativesLoader) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(TripAlternativesLoader viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAlternatives((androidx.databinding.ObservableList<TripTitleViewModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelAlternatives(androidx.databinding.ObservableList<TripTitleViewModel> ViewModelAlternatives, int fieldId) {
    // Only a BR._all notification marks the list dirty; any other field id reports no change.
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
    androidx.databinding.ObservableList<TripTitleViewModel> viewModelAlternatives = null;
    TripAlternativesLoader viewModel = this.viewModel;

    // Since 0x7 is every bit, any pending change re-reads the list and re-registers it in slot 0,
    // which moves the list listener to the new list when the view model is swapped.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.trips
            viewModelAlternatives = viewModel.getTrips();
        }
        updateRegistration(0, viewModelAlternatives);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Replaced only on a full refresh; setViewModel's 0x2 alone leaves the existing layout
        // manager in place.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null view model leaves viewModelAlternatives null, and that null is passed to the
        // adapter setter as the item list.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, AlternativeTripsFragment.alternativeTripsLoader(), viewModelAlternatives
            , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null
            , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null
            , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
  }
}
