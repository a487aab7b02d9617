/*
 * Shows or hides a progress bar according to the progress flag of a TemporaryUrlViewModel. Bit 0x1
 * means progress changed, 0x2 a new handler and 0x4 a full invalidation. setHandler and
 * onProgressChanged only set bits and ask for a rebind. executeBindings snapshots and clears them,
 * re-registers handler.progress as local field 0 and applies the visibility.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel;

public class TemporaryUrlHandlerBindingImpl extends TemporaryUrlHandlerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so mapBindings needs two slots: the root and the progress bar.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameLayout;
    private final ProgressBar progressBar;
    /**
     * Starts as -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;

    public TemporaryUrlHandlerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TemporaryUrlHandlerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the handler's progress flag.
        super(bindingComponent, root, 1
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // The handler is accepted under BR.viewModel. Any other id returns false.
        if (BR.viewModel == variableId) {
            setHandler((TemporaryUrlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable TemporaryUrlViewModel handler) {
        // A null handler is allowed. The next pass then clears the progress registration and
        // passes false to the visibility converter.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProgressChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0. Example: progress.set(false) notifies with BR._all, which sets bit 0x1 and
     * returns true so the base class schedules a rebind. The next pass sees 0x1 & 0x7 != 0 and
     * re-reads false. Notifications under other ids are ignored.
     */
    private boolean onProgressChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemporaryUrlViewModel handler = this.handler;
        ObservableBoolean progress = null;
        boolean handlerProgress = false;

        // 0x7 covers all three bits because progress is the only input, so any dirty bit re-reads
        // it.
        if ((dirtyFlags & 0x7L) != 0) {


            {
                // read handler != null ? handler.progress : null
                progress = handler != null ? handler.progress : null;
                // Moves the listener for local field 0 onto the current handler's progress, or
                // clears it for a null handler, so an old handler's flag stops causing rebinds.
                updateRegistration(0, progress);


                if (progress != null) {
                    // read handler.progress.get()
                    handlerProgress = progress.get();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as the read, so the visibility is re-applied on every pass that
            // had any dirty bit.
            this.progressBar.setVisibility(Converters.convertBooleanToViewVisibility(handlerProgress));
        }
    }

}
