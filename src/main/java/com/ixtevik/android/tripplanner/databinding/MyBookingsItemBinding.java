/*
 * Binds one bookings list item to a MyBookingsViewModel2. Three observable booleans on the view
 * model drive the visibility of the primary button, the progress bar and the content layout, and
 * the two buttons call back into the view model. Setting the view model, or a change in any
 * watched observable, ORs a bit into dirtyFlags and asks for a rebind. executeBindings then swaps
 * the flags out, re-reads and re-registers only the observables whose bits are set, and updates
 * only the matching views, while taps come back through two ClickHandler listeners to onClick.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel2;

/**
 * Implements ClickHandler.Listener so that the two handler objects built in the constructor send
 * button taps back to onClick along with their id.
 */
public class MyBookingsItemBinding extends BookingsSectionBaseBinding
		implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

	/**
	 * Null because the layout includes no other layouts, so no included bindings are created.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because no views are found by resource id; all five bound views are located by their
	 * binding tags.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	
	@NonNull
	private final FrameLayout frameLayout;
	@NonNull
	private final LinearLayout contentLayout;
	/**
	 * Holds the pending-change bits described in the flag mapping at the end. The constructor's
	 * invalidateAll replaces the -1 start value with 0x10 before any pass runs. Every access sits
	 * inside synchronized (this), so a change reported while executeBindings runs is kept for the
	 * next pass.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final OnClickListener secondaryClickListener;
	@NonNull
	private final ProgressBar progressBar;
	@NonNull
	private final OnClickListener primaryClickListener;
	@NonNull
	private final Button secondaryButton;
	@NonNull
	private final Button primaryButton;
	
	public MyBookingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks root and returns five slots, one per bound view, and the private
		// constructor casts them by index.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private MyBookingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the number of observable slots used by updateRegistration and onFieldChange: 0
		// hasError, 1 isLoading, 2 showLoadMore.
		super(bindingComponent, root, 3);
		this.frameLayout = (FrameLayout) bindings[0];
		// Clearing each view's tag removes the marker that mapBindings used to find it.
		this.frameLayout.setTag(null);
		this.primaryButton = (Button) bindings[1];
		this.primaryButton.setTag(null);
		this.progressBar = (ProgressBar) bindings[2];
		this.progressBar.setTag(null);
		this.contentLayout = (LinearLayout) bindings[3];
		this.contentLayout.setTag(null);
		this.secondaryButton = (Button) bindings[4];
		this.secondaryButton.setTag(null);
		// Attaches this binding to root so it can be looked up from the view later.
		setRootTag(root);
		// listeners
		this.secondaryClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 2);
		this.primaryClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
		// Leaves only bit 0x10 set, so the first executeBindings attaches the click listeners and
		// evaluates all three observables.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment is enough, because every mask in executeBindings includes 0x10 and
			// so every view is refreshed.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any change bit is still waiting for executeBindings.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel variable id is accepted. Any other id returns false, telling the
		// caller this layout has no such variable.
		if (BR.viewModel == variableId) {
			setBooking((MyBookingsViewModel2) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	/**
	 * Stores the view model in the inherited field, sets bit 0x8 and schedules a rebind. A null
	 * view model is allowed; the next pass then unregisters all three observables and treats every
	 * flag as false.
	 */
	public void setBooking(@Nullable MyBookingsViewModel2 Booking) {
		this.viewModel = Booking;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
	
	/**
	 * Called when a registered observable changes, with localFieldId being the slot given to
	 * updateRegistration. Returning true makes the base class schedule a rebind; returning false
	 * ignores the event.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeStateFlag((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	
	private boolean onChangeStateFlag(ObservableBoolean object, int fieldId) {
		// Only BR._all, the id an ObservableBoolean reports when its value changes, marks bit 0x1.
		// Any other field id is ignored.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeVisibilityFlag(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		// Copying and clearing under the lock means flags raised during this pass survive for the
		// next one.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean hasErrorFlag = false;
		boolean isLoadingFlag = false;
		// Read once into a local so the whole pass works on one view model, even if setBooking
		// runs meanwhile.
		MyBookingsViewModel2 viewModel = this.viewModel;
		boolean showLoadMoreFlag = false;
		// 0x1f covers every bit, so the reads are skipped only when nothing is dirty.
		if ((dirtyFlags & 0x1fL) != 0) {
			
			// 0x19 is invalidate-all 0x10, plus view model 0x8, plus hasError 0x1. For example,
			// setBooking leaves 0x8, which matches this mask, 0x1a and 0x1c, so every observable
			// is re-read. A lone hasError change (0x1) re-reads only this one.
			if ((dirtyFlags & 0x19L) != 0) {
				ObservableBoolean hasError = null;
				if (viewModel != null) {
					// read viewModel.hasError
					hasError = viewModel.getHasError();
				}
				// Points slot 0 at the current observable and drops any earlier one, so the old
				// view model's hasError no longer reaches onFieldChange.
				updateRegistration(0, hasError);
				// A missing view model or observable leaves the flag false.
				if (hasError != null) { hasErrorFlag = hasError.get(); }
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				ObservableBoolean isLoading = null;
				if (viewModel != null) {
					// read viewModel.isLoading
					isLoading = viewModel.isLoading();
				}
				updateRegistration(1, isLoading);
				if (isLoading != null) { isLoadingFlag = isLoading.get(); }
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				ObservableBoolean showLoadMore = null;
				if (viewModel != null) {
					// read viewModel.showLoadMore
					showLoadMore = viewModel.getShowLoadMore();
				}
				updateRegistration(2, showLoadMore);
				if (showLoadMore != null) { showLoadMoreFlag = showLoadMore.get(); }
			}
		}
		// The listeners are attached only on full invalidation, which in practice means once, from
		// the constructor. They need no refresh when the view model changes, because onClick reads
		// this.viewModel at tap time.
		if ((dirtyFlags & 0x10L) != 0) {
			this.primaryButton.setOnClickListener(this.primaryClickListener);
			this.secondaryButton.setOnClickListener(this.secondaryClickListener);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			// Each view follows one flag through Converters.convertBooleanToViewVisibility: the
			// primary button follows showLoadMore, the progress bar follows isLoading and
			// contentLayout follows hasError.
			this.primaryButton.setVisibility(com.ixtevik.android.tripplanner.coreui.Converters.convertBooleanToViewVisibility(showLoadMoreFlag));
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			this.progressBar.setVisibility(com.ixtevik.android.tripplanner.coreui.Converters.convertBooleanToViewVisibility(isLoadingFlag));
		}
		if ((dirtyFlags & 0x19L) != 0) {
			this.contentLayout.setVisibility(com.ixtevik.android.tripplanner.coreui.Converters.convertBooleanToViewVisibility(hasErrorFlag));
		}
	}

	/**
	 * Dispatches on the handler id: 2 (secondary button) calls retry and 1 (primary button) calls
	 * refresh. The view model is read at tap time, and with none set the tap does nothing.
	 */
	@Override
	public final void onClick(int sourceId, View callbackArg0) {
		switch(sourceId) {
			case 2: {
				MyBookingsViewModel2 viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.retry();
				}
				break;
			}
			case 1: {
				MyBookingsViewModel2 viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.refresh();
				}
				break;
			}
		}
	}
	// flag mapping
	//   flag 0 (0x1L): viewModel.hasError
	//   flag 1 (0x2L): viewModel.isLoading
	//   flag 2 (0x4L): viewModel.showLoadMore
	//   flag 3 (0x8L): viewModel
	//   flag 4 (0x10L): invalidate all
}
