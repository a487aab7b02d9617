/*
 * Binds six variables to a RelativeLayout row holding a SeekBar and title, subtitle and detail
 * TextViews. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, then updates only the views whose bit, or the
 * invalidate-all bit 0x40, is set. No observable fields are tracked, so the views change only
 * through these setters.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;

public class SeekBarBindingImpl extends SeekBarBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView detailText;

    public SeekBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: 0 root layout, 1 seek bar, 2 title, 3 subtitle, 4 detail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SeekBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits above the six variable bits 0x1 to 0x20, and every mask in
                // executeBindings includes it, so a full invalidation refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left for a pass that has not run yet, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.progress == variableId) {
            // The value must be a non-null Integer because it is unboxed to an int for
            // setProgress.
            setProgress((Integer) variable);
        }
        else if (BR.progressListener == variableId) {
            setProgressListener((SeekBarBindingAdapter.OnProgressChanged) variable);
        }
        else if (BR.thumb == variableId) {
            setThumb((Drawable) variable);
        }
        else if (BR.detail == variableId) {
            setDetail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit layout: 0x1 title, 0x2 subtitle, 0x4 progress, 0x8 progress listener, 0x10
            // thumb, 0x20 detail.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    @Override
    public void setProgressListener(@Nullable SeekBarBindingAdapter.OnProgressChanged ProgressListener) {
        this.mProgressListener = ProgressListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.progressListener);
        super.requestRebind();
    }
    @Override
    public void setThumb(@Nullable Drawable Thumb) {
        this.mThumb = Thumb;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.thumb);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable String Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because no observable is ever registered, so nothing outside
        // the setters marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that races with binding leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once here, so all view updates in this pass use the same values.
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        int progress = mProgress;
        SeekBarBindingAdapter.OnProgressChanged progressListener = mProgressListener;
        android.graphics.drawable.Drawable thumb = mThumb;
        java.lang.String detail = mDetail;

        // Example: setTitle("A") alone leaves 0x1. Then 0x1 & 0x41 is nonzero, so the title text
        // changes, while the masks 0x42, 0x60, 0x44, 0x50 and 0x48 all give 0 and their views are
        // untouched.
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, detail);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.seekBar.setThumb(thumb);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Only the progress-changed callback is wired. The start-tracking and stop-tracking
            // callbacks and the inverse-binding listener are null, so two-way progress binding is
            // not set up here.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, progressListener, (InverseBindingListener)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
