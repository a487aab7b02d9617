/*
 * Binds an EditTextItem to a RelativeLayout row holding one EditText. setItem and invalidateAll
 * mark bits in dirtyFlags and request a rebind. When bit 0 or bit 1 is set, executeBindings copies
 * the item's hint, value, editor-action listener and hidden flag onto the views and attaches a
 * text watcher. The watcher is a nested TextChangeListener, created on the first pass that has an
 * item and re-pointed at the current item on later passes, which forwards each text change to that
 * item's onTextChanged.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.Converters;
import com.elrilin.android.tripkit.booking.ui.viewmodel.EditTextItem;

public class EditTextRowBinding extends EditTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final RelativeLayout rootLayout;
    /**
     * Created inside executeBindings and then kept; between passes only its item reference
     * changes.
     */
    private TextChangeListener listener;

    /** Access the variable item in the layout */
    public void setItem(EditTextItem item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 1 from invalidateAll, so the first pass still applies every
            // binding.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public EditTextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the two-slot array is the RelativeLayout root; slot 1 is the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private EditTextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            );
        this.editText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 for the first pass and overwrites the all-ones start value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, because executeBindings() applies every binding when either bit 0 or bit
                // 1 is set.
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
        if (BR.item == variableId) {
            setItem((EditTextItem) variable);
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
            // Bits are read and cleared under the lock, so a change made during this pass sets new
            // bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemHintString = null;
        boolean itemHiddenBoolean = false;
        TextChangeListener itemListener = null;
        String itemValueString = null;
        TextView.OnEditorActionListener itemOnEditorActionListener = null;
        EditTextItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every local keeps its default: null hint, value and listeners, and
            // hidden false.
            if (item != null) {
                itemHintString = item.getHint();
                itemHiddenBoolean = item.isHidden();
                if(listener == null){
                     listener = new TextChangeListener();
                }
                // withItem returns the listener itself for a non-null item, so the watcher
                // attached below forwards to the item just bound.
                itemListener = listener.withItem(item);
                itemValueString = item.getValue();
                itemOnEditorActionListener = item.getOnEditorActionListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.editText.setHint(itemHintString);
            this.editText.setOnEditorActionListener(itemOnEditorActionListener);
            // The library's setText leaves the field alone when the new text matches the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemValueString);
            // Only the on-text-changed slot is filled; the adapter replaces the watcher it added
            // on the previous pass rather than adding another.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, itemListener, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // isHidden is negated, so the converter receives true when the row should show; with a
            // null item it receives true.
            this.rootLayout.setVisibility(Converters.convertBooleanToViewVisibility(!itemHiddenBoolean));
        }
    }

    public static class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        /**
         * Reassigned by withItem on every pass that has an item.
         */
        private EditTextItem item;

        public TextChangeListener withItem(EditTextItem item) {
            this.item = item;
            // Returns null for a null item, which leaves setTextWatcher without an on-text-changed
            // callback.
            return item == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // The text, start, before and count values pass through unchanged.
            this.item.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 0x2 before any pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
