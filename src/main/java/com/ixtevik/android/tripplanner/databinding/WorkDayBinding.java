/*
 * Shows a WorkdayItemViewModel in one text view and lets that view toggle the model. setViewModel,
 * or a change of label or selected, sets bits in mDirtyFlags and schedules executeBindings. That
 * pass registers on both observables and refreshes only the properties whose bits are set. A tap
 * writes selected, and the listener registered on selected then marks bit 0x2, so the shown
 * selected state changes through the rebind, not in the click handler.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.tripgo.WorkdayItemViewModel;

/**
 * Binds one work day to its text view: the text is the day's label, the view is selected while the
 * day is, and a tap selects or clears the day.
 */
public class WorkDayBinding extends ViewDataBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView dayView;
    // variables
    private WorkdayItemViewModel mViewModel;
    // listeners
    private final View.OnClickListener dayClickListener;

    public WorkDayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WorkDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 observes label, slot 1 selected.
        super(bindingComponent, root, 2);
        this.dayView = (TextView) bindings[0];
        this.dayView.setTag(null);
        setRootTag(root);
        // Made once with id 1 and this binding as listener, so taps arrive at onClick below.
        dayClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone is enough: it is in all three masks, including the one that attaches the
            // click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WorkdayItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WorkdayItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all notices on slots 0 and 1 count, mapped to bit 1 << localFieldId:
        // label.set() gives 0x1, selected.set() gives 0x2.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkdayItemViewModel viewModel = mViewModel;
        ObservableField<String> viewModelLabel = null;
        String viewModelLabelGet = null;
        ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;

        // 0xd is label, view model or initial; with no view model null is registered, dropping the
        // old label's listener, and the text becomes null.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelLabel = viewModel.getLabel();
            }
            updateRegistration(0, viewModelLabel);
            if (viewModelLabel != null) {
                viewModelLabelGet = viewModelLabel.get();
            }
        }
        // 0xe is selected, view model or initial; with no view model the view is shown unselected.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelSelected = viewModel.getSelected();
            }
            updateRegistration(1, viewModelSelected);
            if (viewModelSelected != null) {
                viewModelSelectedGet = viewModelSelected.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.dayView, viewModelLabelGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.dayView.setSelected(viewModelSelectedGet);
        }
        // Only the initial bit attaches the listener; it reads mViewModel at tap time, so swapping
        // view models needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.dayView.setOnClickListener(dayClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WorkdayItemViewModel viewModel = mViewModel;
        // A tap with no day bound is ignored.
        if (viewModel != null) {
            ObservableBoolean selected = viewModel.getSelected();
            // Example: selected is false, a tap sets true; slot 1's listener marks 0x2 and the
            // next pass calls setSelected(true).
            selected.set(!selected.get());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.label
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
