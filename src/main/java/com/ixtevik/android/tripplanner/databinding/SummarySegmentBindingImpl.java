/*
 * Binds a Segment to the SummarySegmentView that forms the layout root. setSegment, also reached
 * through setVariable under BR.viewModel, sets bit 0x1 and asks for a rebind, and invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears these bits and, if either was set, hands the
 * segment to SummarySegmentView.bindSegment. Nothing is observed, so the view updates only when a
 * segment is set or everything is invalidated.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.view.SummarySegmentView;

public class SummarySegmentBindingImpl extends SummarySegmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view besides the root needs an id, so mapBindings gets no id table and a single slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SummarySegmentView segmentView;
    /**
     * Starts as -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public SummarySegmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SummarySegmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        // Slot 0 is the root, and the root is the custom segment view itself.
        this.segmentView = (SummarySegmentView) bindings[0];
        this.segmentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The segment is accepted under BR.viewModel, so callers must use that id. A value that is
        // not a Segment makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setSegment((elrilin.tripkit.routing.Segment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSegment(@Nullable elrilin.tripkit.routing.Segment segment) {
        this.segment = segment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        elrilin.tripkit.routing.Segment segment = this.segment;

        // 0x3 covers both bits. A null segment is passed on as is, so
        // SummarySegmentView.bindSegment must accept null.
        if ((dirtyFlags & 0x3L) != 0) {
            SummarySegmentView.bindSegment(this.segmentView, segment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }

}
