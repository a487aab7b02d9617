/*
 * Binds an SmsBusAlertViewModel to a RecyclerView inside a LinearLayout, using the
 * bindingcollectionadapter2 adapters. Setting the view model, invalidating everything, or a change
 * to its observable item list each sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears those bits, rereads the item binding and the list,
 * re-registers the list observer and rebuilds the adapter. The layout manager is set only when the
 * invalidate-all bit is present.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertItemViewModel;
import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertViewModel;

import java.util.List;

public class AlertsListBinding extends SmsBusAlertsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RecyclerView recyclerView;

    public AlertsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: index 0 is the container and index 1 the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlertsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, is kept for the view model's item list; onFieldChange
        // and updateRegistration both use that id.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit. It is assigned, not OR-ed, which is enough
                // because 0x4 already passes every test in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is accepted, and it goes to setSmsBusAlerts; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setSmsBusAlerts((SmsBusAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmsBusAlerts(@Nullable SmsBusAlertViewModel SmsBusAlerts) {
        this.smsBusAlerts = SmsBusAlerts;
        synchronized(this) {
            // Bit 0x2 marks a new view model. In executeBindings it passes the 0x7 test but not
            // the 0x4 test, so the adapter is rebuilt while the layout manager stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlerts((ObservableField<List<SmsBusAlertItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlerts(ObservableField<List<SmsBusAlertItemViewModel>> ViewModelAlerts, int fieldId) {
        // Only a whole-object change counts; ObservableField.set notifies with BR._all. It sets
        // bit 0x1 so the next pass rereads the list and resets the adapter.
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
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertItemViewModel> viewModelAlertsValue = null;
        ObservableField<List<SmsBusAlertItemViewModel>> viewModelAlerts = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding smsBusAlertsItemBinding = null;
        com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertViewModel smsBusAlerts = this.smsBusAlerts;

        if ((dirtyFlags & 0x7L) != 0) {



                if (smsBusAlerts != null) {
                    // read smsBusAlerts.itemBinding
                    smsBusAlertsItemBinding = smsBusAlerts.getItemBinding();
                    // read smsBusAlerts.alerts
                    viewModelAlerts = smsBusAlerts.getItems();
                }
                // Runs even when there is no view model, so slot 0 follows whatever list the
                // current view model holds.
                updateRegistration(0, viewModelAlerts);


                if (viewModelAlerts != null) {
                    // read smsBusAlerts.alerts.get()
                    viewModelAlertsValue = viewModelAlerts.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The linear layout manager is applied only on invalidate-all, not on every view-model
            // or list change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the item binding and the current list with no custom adapter, item ids or
            // view holder factory. With no view model, both the binding and the list are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, smsBusAlertsItemBinding, viewModelAlertsValue, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
