/*
 * Keeps one transport-mode row in step with a TransportModeViewModel. Each of six observable
 * properties of the model is registered under its own local field slot, and a change to it sets
 * its own dirty bit. executeBindings re-reads only the properties whose own bit, the new-model bit
 * or the full-invalidation bit is set, then pushes each value to the checkbox, icon, title or
 * subtitle. The two click listeners are attached on full invalidation and look up the current
 * model only when a click arrives.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.transport.TransportModeViewModel;
import com.ixtevik.android.tripplanner.util.TapNotifier;

/**
 * Row for one transport mode: a checkbox, an icon, a title, a subtitle and an include button. Taps on
 * the row and on the button go to the view model's tap notifiers through ClickHandler.
 */
public class TransportItemBinding extends TransportItemBindingBase implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final LinearLayout rowLayout;
    private final CheckBox selectCheckBox;
    private final ImageView modeIcon;
    private final TextView subtitleText;
    private final TextView titleText;
    private final ImageButton includeButton;
    /**
     * Both listeners are ClickHandler instances created once in the constructor; they differ only
     * in the source id they pass back to onClick.
     */
    private final android.view.View.OnClickListener rowClickListener;
    private final android.view.View.OnClickListener includeClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TransportItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root, row, checkbox, icon, title (slot 4), subtitle (slot 5) and include
        // button, each cast by index below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TransportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observable property, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowLayout = (LinearLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.selectCheckBox = (CheckBox) bindings[2];
        this.selectCheckBox.setTag(null);
        this.modeIcon = (ImageView) bindings[3];
        this.modeIcon.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.includeButton = (ImageButton) bindings[6];
        this.includeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.rowClickListener = new ClickHandler(this, 1);
        // Source ids 1 and 2 select the branch in onClick: 1 for a row tap, 2 for the include button.
        this.includeClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 to 0x20 are the six observables in slot order (minimizable,
                // includedInTrips, modeTitle, modeId, modeIconId, minimized), 0x40 is a new view
                // model and 0x80 is full invalidation. The field starts at -1 so
                // hasPendingBindings is true until this sets 0x80 alone.
                mDirtyFlags = 0x80L;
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
            // Only BR.viewModel is accepted and routed to setTransportItem; any other id returns
            // false.
            if (BR.viewModel == variableId) {
                setTransportItem((TransportModeViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setTransportItem(@Nullable TransportModeViewModel transportItem) {
        this.transportItem = transportItem;
        synchronized(this) {
            // 0x40 alone is enough: every property mask in executeBindings includes it, so the
            // next pass re-reads all six properties from the new model and re-registers each slot.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot goes to a handler that sets the matching bit (slot 0 gives 0x1, up to slot 5
        // giving 0x20). The handler returns true only for BR._all, which is what set on
        // ObservableBoolean and ObservableField reports, and true asks the library for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMinimizable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIncludedInTrips((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModeId((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModeIconId((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeMinimized((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMinimizable(ObservableBoolean Minimizable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedInTrips(ObservableBoolean IncludedInTrips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeTitle(ObservableField<String> ModeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeId(ObservableField<String> ModeId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeIconId(ObservableField<String> ModeIconId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinimized(ObservableBoolean Minimized, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        // The defaults below are used when the model or a property is absent: false leaves the
        // checkbox unchecked and disabled, and null goes to the title and both icon adapters.
        TransportModeViewModel transportItemMode = transportItem;
        boolean viewModelMinimizableGet = false;
        boolean viewModelIncludedInTripsGet = false;
        java.lang.String viewModelModeTitleGet = null;
        java.lang.String viewModelModeIdGet = null;
        java.lang.String viewModelModeIconIdGet = null;
        boolean viewModelMinimizedGet = false;

        // 0xff is any bit; each inner mask is one property bit plus 0xc0, which means a new model
        // or full invalidation.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.minimizable
                ObservableBoolean viewModelMinimizable = transportItemMode != null ? transportItemMode.getMinimizable() : null;
                // Re-registering on each read follows whatever observable the current model
                // returns, so the old model's property no longer marks this row dirty.
                updateRegistration(0, viewModelMinimizable);
                if (viewModelMinimizable != null) {
                    // read viewModel.minimizable.get()
                    viewModelMinimizableGet = viewModelMinimizable.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.includedInTrips
                ObservableBoolean viewModelIncludedInTrips = transportItemMode != null ? transportItemMode.getIncludedInTrips() : null;
                updateRegistration(1, viewModelIncludedInTrips);
                if (viewModelIncludedInTrips != null) {
                    // read viewModel.includedInTrips.get()
                    viewModelIncludedInTripsGet = viewModelIncludedInTrips.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.modeTitle
                ObservableField<java.lang.String> viewModelModeTitle = transportItemMode != null ? transportItemMode.getModeTitle() : null;
                updateRegistration(2, viewModelModeTitle);
                if (viewModelModeTitle != null) {
                    // read viewModel.modeTitle.get()
                    viewModelModeTitleGet = viewModelModeTitle.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.modeId
                ObservableField<java.lang.String> viewModelModeId = transportItemMode != null ? transportItemMode.getModeId() : null;
                updateRegistration(3, viewModelModeId);
                if (viewModelModeId != null) {
                    // read viewModel.modeId.get()
                    viewModelModeIdGet = viewModelModeId.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.modeIconId
                ObservableField<java.lang.String> viewModelModeIconId = transportItemMode != null ? transportItemMode.getModeIconId() : null;
                updateRegistration(4, viewModelModeIconId);
                if (viewModelModeIconId != null) {
                    // read viewModel.modeIconId.get()
                    viewModelModeIconIdGet = viewModelModeIconId.get();
                }
            }
            // Example: minimized.set(true) sets only 0x20. Then 0x20 & 0xe0 is non-zero, so this
            // block and the subtitle update run, while 0x20 & 0xc1 and the other masks give 0 and
            // those blocks are skipped.
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.minimized
                ObservableBoolean viewModelMinimized = transportItemMode != null ? transportItemMode.getMinimized() : null;
                updateRegistration(5, viewModelMinimized);
                if (viewModelMinimized != null) {
                    // read viewModel.minimized.get()
                    viewModelMinimizedGet = viewModelMinimized.get();
                }
            }
        }
        // Listeners are attached only on full invalidation; because they read transportItem at
        // click time, a new model needs no re-attach.
        if ((dirtyFlags & 0x80L) != 0) {

            this.rowLayout.setOnClickListener(rowClickListener);
            this.includeButton.setOnClickListener(includeClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The checked state comes from includedInTrips, while the enabled state below comes
            // from minimizable.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelIncludedInTripsGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.selectCheckBox.setEnabled(viewModelMinimizableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Both icon adapters write to modeIcon; when both bits are dirty, as with a new model,
            // setTransportModeIcon runs second.
            ViewBindingAdapters.setRideShareIcon(this.modeIcon, viewModelModeIconIdGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapters.setTransportModeIcon(this.modeIcon, viewModelModeIdGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelModeTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Converters turns the minimized flag into a View visibility value for the subtitle.
            this.subtitleText.setVisibility(com.ixtevik.android.tripplanner.coreui.Converters.convertBooleanToViewVisibility(viewModelMinimizedGet));
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                TransportModeViewModel viewModel = transportItem;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getDetailsTrigger()
                TapNotifier<TransportModeViewModel> viewModelDetailsTrigger = null;
                // viewModel.getDetailsTrigger() != null
                boolean viewModelGetDetailsTriggerJavaLangObjectNull = false;



                // If the model or its trigger is missing, the tap is skipped, so a tap before
                // setTransportItem has no effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelDetailsTrigger = viewModel.getDetailsTrigger();

                    viewModelGetDetailsTriggerJavaLangObjectNull = (viewModelDetailsTrigger) != (null);
                    if (viewModelGetDetailsTriggerJavaLangObjectNull) {


                        viewModelDetailsTrigger.notifyTap();
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                TransportModeViewModel viewModel = transportItem;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getIncludeToggleTrigger()
                TapNotifier<TransportModeViewModel> viewModelIncludeToggleTrigger = null;
                // viewModel.getIncludeToggleTrigger() != null
                boolean viewModelGetIncludeToggleTriggerJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Same null checks as case 1, but the include-toggle notifier fires instead of
                    // the details notifier.
                    viewModelIncludeToggleTrigger = viewModel.getIncludeToggleTrigger();

                    viewModelGetIncludeToggleTriggerJavaLangObjectNull = (viewModelIncludeToggleTrigger) != (null);
                    if (viewModelGetIncludeToggleTriggerJavaLangObjectNull) {


                        viewModelIncludeToggleTrigger.notifyTap();
                    }
                }
                break;
            }
        }
    }
}
