/*
 * Binds a TextItem to a clickable row made of a LinearLayout root and one TextView. setItem and
 * invalidateAll set bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, writes the item's title into the text view
 * and, on a full pass, attaches one fixed IndexedClickListener to the root. That listener is built
 * with this binding as its IndexClickHandler, and onItemClick forwards to the current item's
 * onClick.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.click.IndexedClickListener;
import com.elrilin.android.tripkit.booking.ui.viewmodel.TextItem;

public class ClickableTextBinding extends TextItemBinding implements IndexedClickListener.IndexClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickCallback;

    /** Access the variable item in the layout */
    public void setItem(TextItem item) {
        this.item = item;
        synchronized (this) {
            // OR rather than assignment keeps a pending bit 1 from invalidateAll, so a setItem
            // before the first pass still gets the click listener attached.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: slot 0 holds the LinearLayout root and slot 1 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // Clearing the binding tags removes the markers mapBindings used; setRootTag then ties the
        // root to this binding.
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once and reused on every pass, with this binding as handler and index 1.
        this.clickCallback = new IndexedClickListener(this, 1);
        // Sets bit 1 so the first pass writes the title and attaches the listener; it also
        // replaces the all-ones start value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, because executeBindings() rebinds the title when either bit 0 or bit 1
                // is set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, setItem or invalidateAll until executeBindings clears the
            // bits.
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
            setItem((TextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable fields are tracked and
        // none can report a change.
        return false;
    }

    // bit 0: item changed, bit 1: first binding (click listener)
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem that lands while views are being
            // updated sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleText = null;
        TextItem item = this.item;
        // Example: setItem before the first pass leaves 0x2 | 0x1 = 0x3, so this block and the
        // listener block both run. A later setItem gives 0x1, which rewrites only the title. A
        // null item writes a null title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemTitleText = item.getTitle();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemTitleText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onItemClick(int id_, View callbackArg_0) {
        TextItem item = this.item;
        boolean itemNotNull = false;

        // The field is read once, so the check and the call use the same item; a click with no
        // item does nothing, and the index and view are unused.
        itemNotNull = (item) != (null);
        if (itemNotNull) {
            item.onClick();
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
