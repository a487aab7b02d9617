/*
 * Binds a timetable service row whose one child view, a TimetableEntryView, becomes entryView in
 * TimetableEntryBinding. A ServiceItem set through setVariable or setEntryViewModel is stored in
 * timetableEntry. executeBindings passes nothing to the view, so a rebind only clears the dirty
 * bits.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.elrilin.android.tripgo.view.TimetableEntryView;

public class ServiceEntryBinding extends TimetableEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The entry view sits at slot 1; slot 0 is the root FrameLayout, which is found without an
        // id.
        sViewsWithIds.put(R.id.serviceView, 1);
    }
    // views
    private final FrameLayout serviceLayout;

    public ServiceEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ServiceEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TimetableEntryView) bindings[1]
            );
        this.serviceLayout = (FrameLayout) bindings[0];
        this.serviceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only marks a pending pass for hasPendingBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The viewModel id goes to setEntryViewModel; any other id returns false so the caller can
        // tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setEntryViewModel((ServiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This stores the item without setting a dirty bit or requesting a rebind.
     */
    public void setEntryViewModel(ServiceItem EntryViewModel) {
        this.timetableEntry = EntryViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock, and no view reads them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
