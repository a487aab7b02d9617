/*
 * Binds a PrivateVehicleEditViewModel to the vehicle edit layout by observing the view model
 * object itself in a single slot. A change reported with BR._all refreshes the name text, its text
 * watcher, the checked vehicle radio and the title alpha. A locationAddress change refreshes only
 * the title alpha. Changes mark bits in dirtyFlags, and executeBindings applies them in one pass.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.StopIconBindings;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel;
import com.elrilin.android.common.model.Location;

public class VehicleEditBindingImpl extends VehicleEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views and their slots: toolbar 4, map container 5, car 6, motorbike 7, bicycle
        // 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.radioCar, 6);
        sViewsWithIds.put(R.id.radioMotorbike, 7);
        sViewsWithIds.put(R.id.radioBicycle, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits: 0x1 view model set or fully changed, 0x2 locationAddress changed, 0x4 full rebind. The
     * value stays -1 until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    public VehicleEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VehicleEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the view model itself.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (EditText) bindings[2]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[7]
            , (TextView) bindings[1]
            , (Toolbar) bindings[4]
            );
        this.nameInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.vehicleGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PrivateVehicleEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrivateVehicleEditViewModel viewModel) {
        // Registers on the view model before storing it, so property changes it later reports
        // reach onChangeViewModel through slot 0. Passing null drops the old subscription.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel ViewModel, int fieldId) {
        // BR._all refreshes everything. BR.locationAddress refreshes only the title alpha. Other property
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.locationAddress) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field values
        // viewModel.checkedVehicleId
        int viewModelCheckedVehicleId = 0;
        // viewModel.name
        String viewModelName = null;
        // viewModel.nameWatcher
        TextWatcher viewModelNameWatcher = null;
        // viewModel
        PrivateVehicleEditViewModel viewModel = this.viewModel;
        // viewModel.location
        Location viewModelLocation = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Mask 0x5 is the view model bit or the full bit. A locationAddress-only change
                // (0x2) skips these reads, so the name, watcher and radio are not reset.
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read viewModel.checkedVehicleId
                    viewModelCheckedVehicleId = viewModel.getVehicleTypeRadioId();
                    // read viewModel.name
                    viewModelName = viewModel.getLabel();
                    // read viewModel.nameWatcher
                    viewModelNameWatcher = viewModel.createLabelWatcher();
                }
                // Location is read for any dirty bit because the title alpha depends on it in
                // every case. For example, 0x2 & 0x7 is nonzero, so a locationAddress change
                // reaches this read.
                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelName);
            // A new watcher is requested from createLabelWatcher on each 0x5 pass and handed to
            // bindTextWatcher.
            ViewBindingAdapters.bindTextWatcher(this.nameInput, viewModelNameWatcher);
            // Checks the button whose id getVehicleTypeRadioId returns. With no view model the id
            // stays 0.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.vehicleGroup, viewModelCheckedVehicleId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The alpha is applied only when getBuildSdkInt reports 11 or higher. Its value is
            // nullLocationFlag of the location, which is null when there is no view model.
            if (getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(StopIconBindings.nullLocationFlag(viewModelLocation));
            }
        }
    }
}
