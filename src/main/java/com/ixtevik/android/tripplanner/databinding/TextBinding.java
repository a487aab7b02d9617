/*
 * Binds a single String to the layout's only view, a TextView. setText stores the value in the
 * inherited text field, sets bit 0x1 and requests a rebind, and executeBindings copies the value
 * to the view when the text bit or the full-invalidation bit is set. No observables are watched,
 * so the text changes only through setText or setVariable.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;

public class TextBinding extends TextBindingBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	
	@NonNull
	private final TextView textView;
	private long dirtyFlags = -1;
	
	public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Returns one slot: the TextView at index 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No observable slots are used, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0);
		this.textView = (TextView) bindings[0];
		this.textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	/**
	 * 0x2 is the full-invalidation bit; it is enough on its own because the only mask in
	 * executeBindings includes it.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// The accepted id is BR.title, so callers pass the string under that variable id.
		if (BR.title == variableId) {
			setText((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	/**
	 * Also notifies observers of BR.title, matching the id setVariable accepts.
	 */
	public void setText(@Nullable String Text) {
		this.text = Text;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.title);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String text = this.text;
		// 0x3 is text 0x1 plus invalidate-all 0x2. The first pass after construction therefore
		// passes the current text, which is null if setText was never called.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.textView, text);
		}
	}
	// flag mapping
	//   flag 0 (0x1L): text
	//   flag 1 (0x2L): invalidate all
}
