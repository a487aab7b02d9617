/*
 * Binds one alternative-trip card: the view model's title field fills a TextView, its segments
 * list feeds a nested UntouchableRecyclerView, and a tap on the card calls loadTrip on the view
 * model. Edits to either observable set a bit in mDirtyFlags, setViewModel sets another, and
 * executeBindings refreshes only the views whose masks those bits hit. One TripClickListener is
 * created lazily and retargeted whenever the view model changes.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragment;
import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModel;
import com.ixtevik.android.tripplanner.trip.alternatives.UntouchableRecyclerView;

import elrilin.tripkit.routing.Segment;

public class AlternativeTripItemCardBinding extends AlternativeTripItemBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created on the first bind that has a view model and then retargeted through withViewModel, so
   * rebinding a recycled card does not allocate a new listener.
   */
  private TripClickListener clickListener0;

  private final CardView cardView;

  private final TextView titleView;

  private final UntouchableRecyclerView recyclerView;

  /**
   * Bits: 0x1 title field, 0x2 segments list, 0x4 view model replaced, 0x8 full refresh. It starts
   * as all ones until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public AlternativeTripItemCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AlternativeTripItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.recyclerView = (UntouchableRecyclerView) bindings[2];
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      setViewModel((TripTitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(TripTitleViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the title field and 1 is the segments list, matching the updateRegistration
    // slots in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
      case 1 :
        return onChangeSegments((androidx.databinding.ObservableList<Segment>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitle(ObservableField<CharSequence> Title, int fieldId) {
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

  private boolean onChangeSegments(androidx.databinding.ObservableList<Segment> Segments, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    androidx.databinding.ObservableList<Segment> viewModelSegments = null;
    CharSequence viewModelTitleGet = null;
    ObservableField<CharSequence> viewModelTitle = null;
    TripTitleViewModel viewModel = this.viewModel;
    TripClickListener viewModelClickListener = null;
    TripClickListener clickListener = clickListener0;

    // 0xd is the title, view model or full refresh bits. Example: a segments-only change gives
    // 0x2, and 0x2 & 0xd is 0, so the title is left as it is.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.title;
        }
        updateRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
            // read viewModel.title.get()
            viewModelTitleGet = viewModelTitle.get();
        }
    }
    // The listener depends only on the view model, so title or segment edits never touch it. With
    // a null view model, viewModelClickListener stays null and the card's listener is cleared
    // below.
    if ((dirtyFlags & 0xcL) != 0) {


        if (viewModel != null) {


            if (clickListener == null) {

                clickListener = new TripClickListener();
                this.clickListener0 = clickListener;
            }
            viewModelClickListener = clickListener.withViewModel(viewModel);
        }
    }
    // Registering the list in slot 1 routes its change events to onChangeSegments; a null view
    // model unregisters it.
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
            // read viewModel.segments
            viewModelSegments = viewModel.segments;
        }
        updateRegistration(1, viewModelSegments);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.cardView.setOnClickListener(viewModelClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The layout manager comes from a static config, so it is set only on a full refresh.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, AlternativeTripsFragment.recyclerConfig());
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // With a null view model a null item list is passed. The three trailing nulls supply no
        // custom adapter, item ids or view-holder factory.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, AlternativeTripsFragment.summarySegmentsLoader(), viewModelSegments
            , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null
            , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null
            , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
  }
        public static class TripClickListener implements android.view.View.OnClickListener{
            private TripTitleViewModel viewModel;
            /**
             * Returns null for a null view model, so the result can go straight to
             * setOnClickListener and clear the card's listener.
             */
            public TripClickListener withViewModel(TripTitleViewModel Vm){
                viewModel = Vm;
                return viewModel == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0){
                // Forwards the tapped view to the stored view model.
                this.viewModel.loadTrip(arg0);
            }
        }

}
