/*
 * Binds a single String to a layout whose root is itself a TextView. setText stores the string,
 * marks bit 0 and requests a rebind, and invalidateAll marks bit 1. executeBindings takes and
 * clears the bits under the lock, then writes the stored text into the view when either bit is
 * set.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.BR;

public class SimpleTextBinding extends TextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * The root view itself, taken from slot 0; it is held here rather than on the base class.
     */
    private final TextView textView;

    /** Access the variable text in the layout */
    public void setText(String text) {
        this.text = text;
        // OR keeps any pending first-pass bit until executeBindings() runs.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // This layout's variable is text, not item as in the item-based bindings.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass writes the text, replacing the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, because executeBindings() rebinds the text when either bit 0 or bit 1 is
                // set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.text == variableId) {
            // A non-String value fails the cast; null is accepted, and the next pass writes null
            // into the view.
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock before the text is read.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the bits are cleared, so a setText racing this pass is either picked up here
        // or sets a new bit for the next pass.
        String textString = text;

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textString);
        }
    }

    /**
     * Starts all ones, but the constructor's invalidateAll sets it to 0x2 before any pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
