/*
 * Shows a LabelViewModel's label in a card. The view model is a plain object with no observable
 * slots, so setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies the
 * label into the text view whenever either bit is pending.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.agenda2.EventViewModel.LabelViewModel;

public class AgendaHasHomeBinding extends LabelBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final TextView labelText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AgendaHasHomeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the card and its text view at indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AgendaHasHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, so onFieldChange has nothing to handle and always returns
        // false.
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone satisfies the 0x3 mask in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((LabelViewModel) variable);
        return true;
    }

    public void setViewModel(LabelViewModel viewModel) {
        // Writes the inherited viewModel field that executeBindings reads.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String ViewModelText = null;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a later setViewModel leaves
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelViewModel viewModel = this.viewModel;
        // The label is read as a plain value with no registration. A later change inside the same
        // LabelViewModel shows only after setViewModel or invalidateAll runs again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                ViewModelText = viewModel.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model writes null text.
            TextViewBindingAdapter.setText(this.labelText, ViewModelText);
        }
    }
}
