/*
 * Drives the RecyclerView of the onboarding_modes layout from three variables and one observable
 * list. Each setter stores its value, sets a dirty bit and requests a rebind, while onFieldChange
 * sets bit 0x1 when the view model's item list reports a change. executeBindings snapshots and
 * clears the bits and re-reads and re-registers the list when needed. It then applies the layout
 * manager and passes the RecyclerView, ItemBinding and list to
 * BindingRecyclerViewAdapters.setAdapter.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel2;
import com.ixtevik.android.tripplanner.onboarding.TransportModeItem;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OnboardingModesBindingImpl extends OnboardingModesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id map has mapBindings store titleView at bindings[2] and subtitleView at
        // bindings[3]; the root and the list come from bindings[0] and bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public OnboardingModesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingModesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, holding the view model's item list. The super call takes subtitle,
        // title and list in that order, hence indices 3, 2, 1.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x10, which is part of both masks in executeBindings,
                // so the first pass applies the layout manager and the adapter.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave all three fields as they were.
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OnboardingViewModel2) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ItemBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OnboardingViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable ItemBinding adapter) {
        this.recyclerAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModes((ObservableList<TransportModeItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModes(ObservableList<TransportModeItem> ViewModelModes, int fieldId) {
        // Only when fieldId equals BR._all is bit 0x1 set; any other id returns false.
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
        // Snapshot and clear under the lock so changes made during binding queue another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<TransportModeItem> viewModelModes = null;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        OnboardingViewModel2 viewModel = this.viewModel;
        ItemBinding adapter = this.recyclerAdapter;

        // 0x1d is initial 0x10, adapter 0x8, view model 0x4 and list 0x1, leaving out the
        // layout-manager bit 0x2. Example: after setLayoutManager alone dirtyFlags is 0x2, so the
        // list is not re-read or re-applied and only the 0x12 branch runs.
        if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.modes
                        viewModelModes = viewModel.getItems();
                    }
                    // With a null view model the list stays null and slot 0 is unregistered, so
                    // the adapter call receives a null item list.
                    updateRegistration(0, viewModelModes);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.modesList.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Shares the 0x1d mask with the read above, so viewModelModes here is always the
            // freshly read list, never the null default left by a skipped read.
            BindingRecyclerViewAdapters.setAdapter(this.modesList, adapter, viewModelModes, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.modes
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): adapter
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
