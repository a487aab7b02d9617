/*
 * Binds a ValidBookingCountViewModel to a layout holding a container, a message view and a bottom
 * navigation view, and shows the message view according to the model's getHasCount() flag.
 * setViewModel and changes to that observed flag only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads the flag,
 * keeps the observer registered on the current ObservableBoolean and applies the visibility. The
 * constructor marks the initial-binding bit, so the first pass always runs.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel;

public class BottomNavigationBinding extends MyBookingsNavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 in the mapped array is the bottom navigation view, found by its id; the
        // constructor casts indices 0 and 1 by position as the container and message view.
        sViewsWithIds.put(R.id.bottom_nav, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.view.View messageView;

    public BottomNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized for three views, matching indices 0 to 2 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is used for the observed getHasCount() flag.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.messageView = (android.view.View) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing leaves just the initial-binding bit, which is enough
                // because executeBindings treats any of the three bits the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.validBookingCountViewModel == variableId) {
            setViewModel((ValidBookingCountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ValidBookingCountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the model itself as replaced, which forces getHasCount() to be read
            // again and re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.validBookingCountViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all, which an ObservableBoolean sends on set) marks
     * flag 0 and returns true; any other field id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelVisibleFlag(ObservableBoolean ViewModelVisibleFlag, int fieldId) {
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
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelShowMessageView = null;
        boolean viewModelVisibleFlag = false;
        com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel viewModel = mViewModel;

        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getHasCount()
                    viewModelShowMessageView = viewModel.getHasCount();
                }
                // Registering slot 0 moves the listener to the current flag. When the model or its
                // flag is null, the old listener is dropped and viewModelVisibleFlag stays false.
                updateRegistration(0, viewModelShowMessageView);

                if (viewModelShowMessageView != null) {
                    // read viewModel.getHasCount().get()
                    viewModelVisibleFlag = viewModelShowMessageView.get();
                }
        }
        if ((dirtyFlags & 7L) != 0) {

            // Example: after setViewModel, dirtyFlags is 0x2 and 0x2 & 7 is non-zero, so both
            // blocks run and the message view follows the new model's flag.
            this.messageView.setVisibility(Converters.convertBooleanToViewVisibility(viewModelVisibleFlag));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHasCount()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
