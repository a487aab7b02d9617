/*
 * Binds a FavoritesListController and a view-holder factory to the favourites RecyclerView.
 * setAdapter, setViewModel and invalidateAll set dirty bits 2, 4 and 8, and a change notification
 * on the controller's items list sets bit 1 through onFieldChange. executeBindings re-registers
 * the items list and sets a linear layout manager on a full invalidate. It then rebuilds the list
 * adapter from FavouritesFragment.itemTypes, the items and the factory.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesListController;
import com.ixtevik.android.tripplanner.fragment.FavouritesFragment;

public class FragmentFavouritesBindingImpl extends FragmentFavouritesBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The toolbar is found by its id and placed at slot 2; slot 0 is the root LinearLayout and
		// slot 1 the list.
		sViewsWithIds.put(R.id.toolbar, 2);
	}

	private long mDirtyFlags;

	public FragmentFavouritesBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FragmentFavouritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable slot, used for the controller's items list.
		super(bindingComponent, root, 1, (RecyclerView) bindings[1], (LinearLayout) bindings[0], (Toolbar) bindings[2]);
		this.mDirtyFlags = -1L;
		this.favouritesList.setTag(null);
		this.contentLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Overwrites -1 with 8; since mask 15 includes 8, the first pass also sets the
			// adapter, with null items if no controller is set yet.
			this.mDirtyFlags = 8L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.adapter == variableId) {
			this.setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) variable);
		} else if (BR.viewModel == variableId) {
			this.setViewModel((FavoritesListController) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setAdapter(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory adapter) {
		this.adapter = adapter;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BR.adapter);
		super.requestRebind();
	}

	@Override
	public void setViewModel(FavoritesListController viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.mDirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return this.onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList) object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> ViewModelItems, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory adapter = this.adapter;
		FavoritesListController viewModel = this.viewModel;
		me.tatarka.bindingcollectionadapter2.collections.MergeObservableList viewModelItems = null;
		if ((dirtyFlags & 15L) != 0L) {
			if (viewModel != null) {
				// Re-read whenever any bit is set, so a new controller or adapter also
				// re-registers slot 0 on the current list.
				viewModelItems = viewModel.getItems();
			}

			updateRegistration(0, viewModelItems);
		}

		if ((dirtyFlags & 8L) != 0L) {
			// Runs only on a full invalidate, so later item or adapter changes do not replace the
			// layout manager.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.favouritesList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
		}

		if ((dirtyFlags & 15L) != 0L) {
			// Mask 15 covers all four bits, so any change rebinds the adapter with the current
			// items and factory; the two null arguments pass no prebuilt adapter and no item-id
			// source.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.favouritesList, FavouritesFragment.itemTypes, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, adapter);
		}

	}
}
