/*
 * Two-way binds a mode row, made of an icon and a switch, to a ModeItem stored in statusState. The
 * item's selected ObservableBoolean is registered as local field 0, so its changes re-check the
 * switch. checkedListener writes the user's toggles back into that same flag. Mode info and
 * alternative text are plain reads, refreshed only when the item is replaced or everything is
 * invalidated.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.mapsupport.ModeItem;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;

import elrilin.tripkit.routing.ModeInfo;

public class TransportModeSwitchBinding extends StatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView modeIcon;
    private final SwitchCompat modeSwitch;
    // writes the switch state back into the view model's checked flag
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The switch is read at the moment the listener fires; with no item or no selected
            // flag, the new state is not stored anywhere.
            boolean temp = modeSwitch.isChecked();
            ModeItem vm = TransportModeSwitchBinding.this.statusState;
            boolean viewModelPresent = vm != null;
            @Nullable ObservableBoolean vmChecked = viewModelPresent ? vm.isSelected() : null;
            boolean checkedPresent = vmChecked != null;
            if (checkedPresent) {
                // Setting the flag notifies local field 0, which sets bit 0x1 and rebinds.
                // setChecked then finds the switch already in that state and leaves it alone, so
                // the loop stops.
                vmChecked.set(temp);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public TransportModeSwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all from binding tags: root layout, icon and switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransportModeSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modeIcon = (ImageView) bindings[1];
        this.modeIcon.setTag(null);
        this.modeSwitch = (SwitchCompat) bindings[2];
        this.modeSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 selected flag changed, 0x2 item replaced, 0x4 full invalidation. The
                // field starts at -1, which keeps hasPendingBindings true until this assignment.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((ModeItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ModeItem viewModel) {
        this.statusState = viewModel;
        synchronized(this) {
            // 0x2 falls inside both the 0x7 and 0x6 masks, so the next pass re-reads the selected
            // flag, the mode info and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        // ObservableBoolean.set reports BR._all; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        ModeInfo viewModelModeInfo = null;

        ModeItem viewModel = statusState;
        java.lang.String viewModelAlternativeText = null;
        ObservableBoolean viewModelChecked1 = null;

        // 0x7 is any bit. For example, a toggle sets only 0x1, so the flag is re-read and
        // setChecked runs, but 0x1 & 0x6 is 0, so the icon and text are left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked1 = viewModel.isSelected();
                }
                // Registering keeps slot 0 on the current item's flag, so a replaced item's flag
                // stops driving this switch.
                updateRegistration(0, viewModelChecked1);


                if (viewModelChecked1 != null) {
                    // read viewModel.checked.get()
                    viewModelChecked = viewModelChecked1.get();
                }
            // getModeInfo and getAlternativeText are not observed, so they change on screen only
            // when the item is set again or all is invalidated.
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.modeInfo
                        viewModelModeInfo = viewModel.getModeInfo();
                        // read viewModel.alternativeText
                        viewModelAlternativeText = viewModel.getAlternativeText();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapters.setModeInfo(this.modeIcon, viewModelModeInfo);
            // The alternative text becomes the switch's own label.
            TextViewBindingAdapter.setText(this.modeSwitch, viewModelAlternativeText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.modeSwitch, viewModelChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed once, on full invalidation, with no plain checked-change listener and with
            // checkedListener as the inverse listener that feeds toggles back.
            CompoundButtonBindingAdapter.setListeners(this.modeSwitch, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }
}
