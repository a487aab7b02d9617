/*
 * Binds a FormRowItem to a RelativeLayout row with a label, an EditText, a hint text, an error
 * text and a container. setItem and invalidateAll set bits in dirtyFlags under the lock and
 * request a rebind. When bit 0 or bit 1 is set, executeBindings reads the item once and applies
 * every view property. The EditText and the hint view always get opposite visibility flags from
 * the item's hint-visible value. A nested TextChangeListener, reused across passes, forwards typed
 * text to the item's onTextChanged.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.Converters;
import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.viewmodel.FormRowItem;

public class InputFormRowBinding extends FormRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // The container carries no binding tag, so it is looked up by id and placed in slot 5 of
        // the mapped array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleL, 5);
    }
    private final RelativeLayout rootLayout;
    /**
     * Created on the first pass that has an item and then reused; only its item reference changes.
     */
    private TextChangeListener listener;

    /** Access the variable item in the layout */
    public void setItem(FormRowItem item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 1 from invalidateAll until the first pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public InputFormRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 label, 2 hint view, 3 error view, 4 EditText and 5 the container
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private InputFormRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Binding tags are cleared on every tagged view; the container was found by id and has
        // none to clear.
        this.editText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass applies everything, replacing the all-ones start value.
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
            setItem((FormRowItem) variable);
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
            // Snapshot and clear under the lock, so updates made during the pass schedule another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemHiddenBoolean = false;
        boolean itemErrorVisibleBoolean = false;
        boolean itemHintVisibleBoolean = false;
        TextChangeListener itemListener = null;
        String itemLabelString = null;
        String itemHintString = null;
        String itemValueString = null;
        String itemErrorString = null;
        int itemInputTypeInt = 0;
        FormRowItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the strings stay null, every flag stays false and the input type
            // stays 0, so no text watcher is attached.
            if (item != null) {
                itemHiddenBoolean = item.isHidden();
                if(listener == null){
                     listener = new TextChangeListener();
                }
                // Re-points the shared listener at this item and returns it; it returns null only
                // for a null item.
                itemListener = listener.withItem(item);
                itemLabelString = item.getLabel();
                itemHintString = item.getHint();
                itemErrorVisibleBoolean = item.isErrorVisible();
                itemHintVisibleBoolean = item.isHintVisible();
                itemInputTypeInt = item.getInputType();
                itemValueString = item.getValue();
                itemErrorString = item.getError();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // input type is only applied from SDK level 3 on
            if(getBuildSdkInt() >= 3) this.editText.setInputType(itemInputTypeInt);
            // The same hint string feeds both the EditText's hint and hintView's text.
            this.editText.setHint(itemHintString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemValueString);
            // Example: with isHintVisible true, the EditText's converter gets false and hintView's
            // (below) gets true; the two always receive opposite values.
            this.editText.setVisibility(Converters.convertBooleanToViewVisibility(!itemHintVisibleBoolean));
            // Only the on-text-changed slot is filled, and the adapter replaces the watcher it
            // added on the previous pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, itemListener, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // isHidden is negated, so the converter gets true when the row should show.
            this.rootLayout.setVisibility(Converters.convertBooleanToViewVisibility(!itemHiddenBoolean));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemLabelString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, itemHintString);
            this.hintView.setVisibility(Converters.convertBooleanToViewVisibility(itemHintVisibleBoolean));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, itemErrorString);
            // Error visibility follows isErrorVisible alone, whatever the error string holds.
            this.errorView.setVisibility(Converters.convertBooleanToViewVisibility(itemErrorVisibleBoolean));
        }
    }

    public static class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        /**
         * Reassigned by withItem on each pass that has an item.
         */
        private FormRowItem item;

        public TextChangeListener withItem(FormRowItem item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // The text, start, before and count arguments go straight to the item.
            this.item.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Starts all ones, but the constructor's invalidateAll sets it to 0x2 before any pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
