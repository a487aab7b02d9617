/*
 * Fills the credit source recycler view from two separately set variables. The list view model
 * supplies an observable item list, and the adapter variable supplies the ItemBinding for the
 * rows. A list change sets bit 0x1, a new view model 0x2, a new adapter 0x4 and a full refresh
 * 0x8. executeBindings clears these under the lock, sets the layout manager only on a full refresh
 * and resets the adapter on any bit.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.creditsources.DataProviderItemViewModel;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class CreditSourceListBindingImpl extends CreditSourceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIdsToIndex = new SparseIntArray();

    static {
        // The toolbar has no bindings, so it is found by id into slot 2. Slot 1 is the recycler
        // view and slot 0 the root container.
        sViewIdsToIndex.put(R.id.toolbar, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout container;

    public CreditSourceListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewIdsToIndex));
    }

    private CreditSourceListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[2]
        );

        recyclerView.setTag(null);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both the 0x8 and 0xf masks, so a full refresh sets the layout manager and
            // the adapter.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex, Object viewModel) {
        boolean variableSet = true;
        if (BR.viewModel == variableIndex) {
            setViewModel((DataProvidersListViewModel) viewModel);
        } else if (BR.adapter == variableIndex) {
            // The value is cast to ItemBinding, so an object of another type fails here with a
            // ClassCastException.
            setAdapter((ItemBinding) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DataProvidersListViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(ItemBinding adapter) {
        this.adapter = adapter;

        synchronized (this) {
            // A new item binding alone still passes the 0xf mask, so the list is reread and the
            // adapter is reset with both current values.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableList<DataProviderItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList<DataProviderItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DataProvidersListViewModel viewModel = this.viewModel;
        ItemBinding adapter = this.adapter;
        ObservableList<DataProviderItemViewModel> viewModelItems = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            }

            // Keeps the slot 0 observer on the list the view model currently returns, so edits to
            // that list mark the binding dirty.
            updateRegistration(0, viewModelItems);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // setViewModel and setAdapter can come in either order, because each only sets bits. A
            // value still unset is passed as null and replaced on the next pass.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, adapter, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

}
