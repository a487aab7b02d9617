/*
 * Binds a TripSegmentsViewModel's observable segment list to the RecyclerView through a binding
 * collection adapter, with item layouts chosen by TripSegmentListFragment.typeMapping. Bit 0x1
 * tracks the list field (local id 0), 0x2 the model and 0x4 a full invalidation. Since every
 * rebind mask is 0x7, any change re-reads the list and re-applies the adapter. The TripView is
 * only exposed and is never bound to data.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel;
import com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragment;
import com.ixtevik.android.tripplanner.view.TripView;

import java.util.List;

/**
 * Real binding class with data and listeners
 * 
 */
@SuppressWarnings("unchecked")
public class TripSegmentsBinding extends TripSegmentsBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tripView is found by its id and placed at slot 2; the other two slots are found by
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixtevik.android.tripplanner.R.id.tripView, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public TripSegmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TripSegmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There is one observable local field: the segments list at id 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1], (TripView) bindings[2]
            );
        this.segmentList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setSegments((TripSegmentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSegments(@Nullable TripSegmentsViewModel Segments) {
        this.segmentsViewModel = Segments;
        synchronized(this) {
            // 0x2 passes the 0x7 mask, so setting a new model re-reads its segments field and
            // moves the id-0 registration onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSegmentList((ObservableField<List<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSegmentList(ObservableField<List<Object>> SegmentList, int fieldId) {
        // Only whole-object notifications (BR._all) mark the list dirty; the list is then re-read
        // on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so changes made during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        List<Object> segmentListB = null;
        ObservableField<List<Object>> segmentList = null;
        TripSegmentsViewModel SegmentsViewModel = this.segmentsViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (SegmentsViewModel != null) {
                    // read SegmentsViewModel.segments
                    segmentList = SegmentsViewModel.getSegments();
                }


                // A null model or a null field unregisters the old list, and a null list is then
                // handed to the adapter below.
                updateRegistration(0, segmentList);


                if (segmentList != null) {
                    // read SegmentsViewModel.segments.get()
                    segmentListB = segmentList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The three null arguments supply no adapter, item ids or view holder factory, leaving
            // those to BindingRecyclerViewAdapters; the list and the type mapping are the only
            // inputs from this binding.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.segmentList, TripSegmentListFragment.typeMapping, segmentListB, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
