/*
 * Binds a toolbar-and-list layout, where a RecyclerView shows the items list of a
 * RegionSearchViewModel and the presenter item binding inflates each row. The two setters and
 * changes to the observed list set bits in mDirtyFlags and ask for a rebind. executeBindings then
 * reads the flags, re-reads the list, registers it under local field 0 and hands list and
 * presenter to the adapter helper. The layout manager is set only on full invalidation, which the
 * constructor does once.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.transport.RegionSearchViewModel;
import com.ixtevik.android.tripplanner.transport.TransportModeViewModel;

public class ToolbarRecyclerBinding extends ToolbarBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id, in slot 2; the root (slot 0) and the RecyclerView (slot
        // 1) come from their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private final RecyclerView recyclerView;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the view model's items list.
        super(bindingComponent, root, 1
            ,(Toolbar) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 items list changed, 0x2 view model set, 0x4 presenter set, 0x8 full
                // invalidation. The field starts at -1 so everything is pending until this
                // assignment.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setTransportModel((RegionSearchViewModel) variable);
            }
            else if (BR.presenter == variableId) {
                setPresenter((me.tatarka.bindingcollectionadapter2.ItemBinding) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTransportModel(@Nullable RegionSearchViewModel transportModel) {
        this.transportModel = transportModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable me.tatarka.bindingcollectionadapter2.ItemBinding presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableList<TransportModeViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(ObservableList<TransportModeViewModel> ViewModelList, int fieldId) {
        // Only whole-list notifications arrive as BR._all; returning true asks the library for a
        // rebind with bit 0x1 set.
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
            mDirtyFlags = 0;
        }
        RegionSearchViewModel viewModel = transportModel;
        androidx.databinding.ObservableList<com.ixtevik.android.tripplanner.transport.TransportModeViewModel> viewModelList = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding presenter = this.presenter;


        // 0xf covers all four bits, so any change re-reads the list. For example, setPresenter
        // sets 0x4, this block runs, and setAdapter below gets the new presenter with the current
        // list.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelList = viewModel.getItems();
                }
                // Registering the list just read moves the listener off any list from an earlier
                // model, so later list changes come from the current one.
                updateRegistration(0, viewModelList);
        }
        // Bit 0x8 comes only from invalidateAll, so the linear layout manager is installed on the
        // first bind and not on later variable or list changes.
        if ((dirtyFlags & 0x8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Presenter and list are passed as they are, possibly null before the setters run,
            // with no custom adapter, item ids or view holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, presenter, viewModelList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
