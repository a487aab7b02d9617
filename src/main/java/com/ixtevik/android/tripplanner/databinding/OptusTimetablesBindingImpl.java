/*
 * Binds an OptusStopsViewModel and an item binding to a RecyclerView of stop rows. The setters
 * mark dirty bits and request a rebind. executeBindings reads the view model's stops field,
 * subscribes to it as observable slot 0, and hands its current list and the item binding to the
 * RecyclerView adapter helper. A later change to that field comes back through onFieldChange, sets
 * its own bit and causes the list to be bound again.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.optustimetables.OptusStopsViewModel;
import com.ixtevik.android.tripplanner.optustimetables.StopItemViewModel;

import java.util.List;

public class OptusTimetablesBindingImpl extends OptusTimetablesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots, so mapBindings puts the toolbar in slot 2 and the
     * swipe-refresh layout in slot 3, which are the slots the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit values: 1 the stops field changed, 2 the adapter, 4 the view model, 8 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final RecyclerView timetableList;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    }

    public OptusTimetablesBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private OptusTimetablesBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // fieldCount 1 reserves the single observable slot, which holds the stops field.
        super(component, view, 1, (SwipeRefreshLayout) bindings[3], (Toolbar) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timetableList = (RecyclerView) bindings[1];
        this.timetableList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        if (BR.adapter == fieldId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.ItemBinding) value);
        } else if (BR.viewModel != fieldId) {
            return false;
        } else {
            setViewModel((OptusStopsViewModel) value);
        }
        return true;
    }

    @Override
    public void setAdapter(me.tatarka.bindingcollectionadapter2.ItemBinding Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OptusStopsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelItems(ObservableField<List<StopItemViewModel>> viewModel, int fieldId) {
        // Only a BR._all change is recorded; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        List<StopItemViewModel> viewModelItemsGet;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding Adapter = this.adapter;
        OptusStopsViewModel ViewModel = this.viewModel;
        // Any bit within 15 re-reads the stops, so a new adapter alone (flags 2) still refreshes
        // the list.
        if ((dirtyFlags & 15) != 0) {
            ObservableField<List<StopItemViewModel>> viewModelItems;
            if (ViewModel != null) {
                viewModelItems = ViewModel.getStops();
            } else {
                viewModelItems = null;
            }
            // Registering again on every pass moves the listener to whichever field the current
            // view model returns, and a null view model removes it.
            updateRegistration(0, viewModelItems);
            if (viewModelItems != null) {
                viewModelItemsGet = viewModelItems.get();
            } else {
                viewModelItemsGet = null;
            }
        } else {
            viewModelItemsGet = null;
        }
        // The linear layout manager depends on neither variable, so it is set only on a full
        // rebind, such as the one the constructor starts.
        if ((dirtyFlags & 8) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.timetableList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 15) == 0) {
            return;
        }
        // A null view model or a null field passes a null list; the three trailing nulls supply no
        // custom adapter, item ids or view-holder factory.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.timetableList, Adapter, viewModelItemsGet, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
}
