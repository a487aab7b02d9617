/*
 * Shows a SubtitleViewModel's subtitle in a card. There are no observable slots: setViewModel sets
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings copies the subtitle into the text view
 * when either bit is pending.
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
import com.ixtevik.android.tripplanner.agenda2.EventViewModel.SubtitleViewModel;

public class AgendaHasWorkBinding extends SubtitleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final TextView subtitleText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AgendaHasWorkBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the card and the subtitle text view at indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AgendaHasWorkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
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
        setViewModel((SubtitleViewModel) variable);
        return true;
    }

    public void setViewModel(SubtitleViewModel viewModel) {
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
            // Copy and clear happen under the lock together, so bits set during this pass stay
            // pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubtitleViewModel viewModel = this.viewModel;
        // getSubtitle is read with no registration, so the text refreshes only after setViewModel
        // or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                ViewModelText = viewModel.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model writes null text.
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelText);
        }
    }
}
