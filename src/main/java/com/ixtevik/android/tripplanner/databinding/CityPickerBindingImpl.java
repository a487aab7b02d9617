/*
 * Binds a CityPickerPresenter to the city picker views. The search view gets the presenter's query
 * listener, and the recycler view gets a linear layout manager plus an adapter built from the
 * presenter's item binding and observable city list. Setters and list callbacks only set bits in
 * dirtyFlags and request a rebind: 0x1 for a list change, 0x2 for a new presenter and 0x4 for a
 * full refresh. executeBindings then reads and clears those bits under the lock and touches only
 * the views they cover.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.cities.CityPickerPresenter;
import com.ixtevik.android.tripplanner.cities.CityViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class CityPickerBindingImpl extends CityPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIdsToIndex = new SparseIntArray();

    static {
        // The toolbar has no binding expressions, so it is located by id into slot 3. The
        // constructor reads slots 0 to 2 as the container, search view and recycler view.
        sViewIdsToIndex.put(R.id.toolbar, 3);
    }

    // views
    private final SearchView searchView;
    private final RecyclerView recyclerView;

    private long dirtyFlags = -1L;
    private final LinearLayout container;

    public CityPickerBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewIdsToIndex));
    }

    private CityPickerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One local field slot; index 0 observes the presenter's cities list.
        super(component, root, 1
            , (Toolbar) bindings[3]
        );

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        searchView = (SearchView) bindings[1];
        searchView.setTag(null);

        recyclerView = (RecyclerView) bindings[2];
        recyclerView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x4 alone still passes every mask in
            // executeBindings (0x7, 0x6, 0x4), so every view is set again.
            dirtyFlags = 0x4L;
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
        // Only the viewModel variable is accepted here; any other index returns false so the
        // caller knows it was not taken.
        if (BR.viewModel == variableIndex) {
            setViewModel((CityPickerPresenter) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CityPickerPresenter viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelQuery((ObservableList<CityViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelQuery(ObservableList<CityViewModel> ViewModelQuery, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty; any other field id is
        // reported as unhandled.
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

        CityPickerPresenter viewModel = this.viewModel;
        ObservableList<CityViewModel> cities = null;
        ItemBinding adapter = null;
        SearchView.OnQueryTextListener viewModelQueryTextListener = null;

        // Any dirty bit rereads the item binding and list. updateRegistration moves the slot 0
        // observer onto the current list, so later edits to it set bit 0x1.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                adapter = viewModel.itemBinding;
                cities = viewModel.cities;
            }

            updateRegistration(0, cities);

            // The query listener depends only on the presenter, so a list-only change (0x1) skips
            // it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelQueryTextListener = viewModel.queryTextListener;
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.searchView.setOnQueryTextListener(viewModelQueryTextListener);
        }
        // The layout manager does not depend on the presenter, so it is set only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null presenter, both the item binding and the list passed here are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, adapter, cities, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
