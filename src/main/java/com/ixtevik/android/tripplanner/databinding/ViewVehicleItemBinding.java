/*
 * Fills a vehicle row's two texts from a PrivateVehicleEditViewModel and exposes the row's dots
 * image as a public field that this binding never configures. mapBindings finds four views:
 * indexes 0 to 2 through binding tags and dotsView through its id. A new view model, or its
 * whole-object change notice, sets bit 0x1 and schedules executeBindings, which rewrites both
 * texts together.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel;

/**
 * Binds one private vehicle row: its label and its type. The menu button is looked up by id.
 */
public class ViewVehicleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id dotsView at bindings[3] when mapBindings walks the layout.
        sViewsWithIds.put(R.id.dotsView, 3);
    }
    @NonNull
    public final ImageView dotsView;
    // views
    private final LinearLayout rootLayout;
    private final TextView labelText;
    private final TextView typeText;
    // variables
    private PrivateVehicleEditViewModel mViewModel;

    public ViewVehicleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewVehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 observes the view model itself.
        super(bindingComponent, root, 1);
        // dotsView was found by id, not by a binding tag, so there is no binding tag to clear.
        this.dotsView = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the initial-binding bit and lies inside executeBindings' mask 0x3.
            mDirtyFlags = 0x2L;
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
            setViewModel((PrivateVehicleEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PrivateVehicleEditViewModel viewModel) {
        // Registering first moves the slot 0 listener off the previous view model, so only the
        // current one can trigger rebinds.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Label and type are not bindable properties, so only a whole-object change rebinds them.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A single-property notice, any fieldId other than BR._all, ends here and schedules no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivateVehicleEditViewModel viewModel = mViewModel;
        String viewModelLabel = null;
        String viewModelType = null;

        // Both texts share one mask, so any dirty bit rewrites both; a null view model sets both
        // texts to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelLabel = viewModel.getLabel();
                viewModelType = viewModel.getType();
            }
            TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
            TextViewBindingAdapter.setText(this.typeText, viewModelType);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
