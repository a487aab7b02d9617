/*
 * Binds a BookingActionItem to a single Button: the item's title and button colour become the
 * button's text and text colour, and a tap calls the item's confirmAndPerform. setItem or
 * setVariable stores the item and marks bit 1 dirty, while invalidateAll marks bit 2. Both then
 * request a rebind, which leads to executeBindings. That method reads and clears the flags under
 * the object's lock and updates only what the set bits cover.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.mybookings.BookingActionItem;

public class BookingButtonBindingImpl extends MyBookingsBinding implements ClickHandler.Listener {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	private final Button button;
	private final View.OnClickListener clickListener;
	/**
	 * Bit 1 means the item changed and bit 2 means a full rebind that also attaches the click
	 * listener; zero means nothing is pending.
	 */
	private long mDirtyFlags;

	public BookingButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The layout holds one bound view, so mapBindings fills a one-slot array whose entry 0 is
		// the root Button.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private BookingButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		this.mDirtyFlags = -1L;
		this.button = (Button) bindings[0];
		this.button.setTag(null);
		setRootTag(root);
		this.clickListener = new ClickHandler(this, 1);
		// Overwrites the -1 set above with 2, so the first pass attaches the listener and, through
		// mask 3, also writes text and colour; with no item yet these are null and 0.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 2L;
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
		if (BR.viewModel == variableId) {
			this.setItem((BookingActionItem) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setItem(BookingActionItem item) {
		this.viewModel = item;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		int viewModelButtonColor = 0;
		BookingActionItem viewModelButtonColorViewModel = this.viewModel;
		String viewModelButtonColorViewModelTitle = null;
		// Mask 3 accepts either bit: after setItem alone (flags 1) the text and colour are
		// refreshed but the listener is not attached again.
		if ((dirtyFlags & 3L) != 0L) {
			if (viewModelButtonColorViewModel != null) {
				viewModelButtonColor = viewModelButtonColorViewModel.getButtonColor();
				viewModelButtonColorViewModelTitle = viewModelButtonColorViewModel.getTitle();
			}
		}

		if ((dirtyFlags & 2L) != 0L) {
			this.button.setOnClickListener(this.clickListener);
		}

		if ((dirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText(this.button, viewModelButtonColorViewModelTitle);
			this.button.setTextColor(viewModelButtonColor);
		}

	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		BookingActionItem viewModel = this.viewModel;
		boolean viewModelNotNull = viewModel != null;
		// A tap before any item is set does nothing.
		if (viewModelNotNull) {
			viewModel.confirmAndPerform();
		}

	}
}
