/*
 * Binds one timetable row's views to a ServiceItem view model and keeps them in step with that
 * model's observable fields. Setting the view model, invalidating, or a change in any registered
 * observable sets bits in a shared dirty mask and asks the framework for a rebind. On the rebind
 * pass, executeBindings takes and clears the mask, reads only the values whose bits are set, and
 * writes them into the views and the included occupancy layout. Each observable is tracked under a
 * local field id from 0 to 15, and its bit is 1 shifted left by that id. Bit 16 marks a new view
 * model and bit 17 marks a full invalidation. Clicks on the container and on the details label
 * come back through onClick with a source id and go either to the view model's tap notifier or to
 * its status alert handler.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel;
import com.ixtevik.android.tripplanner.util.TapNotifier;

import elrilin.tripkit.routing.ModeInfo;

/**
 * Implements ClickHandler.Listener so that both ClickHandler instances created in the constructor
 * call back into onClick, each with its own source id.
 */
public class TimetableEntryBindingImpl extends TimetableEntry2Binding  implements ClickHandler.Listener {

    /**
     * Holds one include: the timetable_occupancy layout. The framework inflates it and stores its
     * binding in the bindings array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count of 16 matches the size of the bindings array (indices 0 to 15), which the
        // constructor reads by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The included layout lives inside the view at index 3, the LinearLayout passed to the
        // superclass. Its binding lands at index 15, which the constructor casts to
        // TimetableOccupancyBinding.
        sIncludes.setIncludes(3, new String[]{"timetable_occupancy"},
                new int[]{15}, new int[]{R.layout.timetable_occupancy});
        // With no id-only views, mapBindings collects views only from their binding tags and the
        // include.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.ImageView modeIcon;

    private final android.widget.TextView occupancyTitleText;

    private final android.widget.LinearLayout occupancyContainer;
    private final android.widget.ImageView occupancyIcon;

    private final android.widget.TextView occupancyLabel;

    private final android.widget.TextView detailsLabel;

    private final android.view.View statusBar;

    /**
     * Child binding for the included occupancy layout. Invalidation, pending-state checks, the
     * lifecycle owner and execution are all forwarded to it from this class.
     */
    private final TimetableOccupancyBinding occupancyBinding;

    private final android.widget.LinearLayout alertContainer;


    /**
     * One listener per clickable view, created once and reused. These are attached only when a
     * full invalidation is bound.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Bits 0 to 15 track the observables, 0x10000 a new view model, and 0x20000 a full rebind.
     * Every read and write of this mask is synchronized on this.
     */
    private long mDirtyFlags = -1L;


    public TimetableEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns the 16-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TimetableEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps these six views as its own fields. This class later reaches them as
        // titleText, subtitleText, descriptionText, durationText, containerLayout and iconImage.
        super(bindingComponent, root, 16
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Each bound view's tag is cleared once it has been picked out of the array, so the views
        // do not keep the layout tags that mapBindings used to find them.
        this.titleText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.modeIcon = (android.widget.ImageView) bindings[1];
        this.modeIcon.setTag(null);

        this.occupancyTitleText = (android.widget.TextView) bindings[10];
        this.occupancyTitleText.setTag(null);

        this.occupancyContainer = (android.widget.LinearLayout) bindings[11];
        this.occupancyContainer.setTag(null);
        this.occupancyIcon = (android.widget.ImageView) bindings[12];
        this.occupancyIcon.setTag(null);

        this.occupancyLabel = (android.widget.TextView) bindings[13];
        this.occupancyLabel.setTag(null);

        this.detailsLabel = (android.widget.TextView) bindings[14];
        this.detailsLabel.setTag(null);

        this.statusBar = (android.view.View) bindings[2];
        this.statusBar.setTag(null);

        this.occupancyBinding = (TimetableOccupancyBinding) bindings[15];
        // Registering the included binding as contained ties it to this binding as its parent.
        setContainedBinding(occupancyBinding);
        this.alertContainer = (android.widget.LinearLayout) bindings[8];
        this.alertContainer.setTag(null);

        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.durationText.setTag(null);
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Source ids 1 and 2 select the matching case in onClick.
        mCallback2 = new ClickHandler(this, 2);
        // Forces the first executeBindings pass to run every branch. That pass is also the only
        // place the click listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x20000,
                // so this single bit selects every read and every write.
                mDirtyFlags = 0x20000L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately.
        occupancyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (occupancyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ServiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ServiceItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        occupancyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModeIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeDurationText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeOccupancyIcon((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onChangeOccupancyLabel((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStatusColor((ObservableInt) object, fieldId);
            case 6 :
                return onChangeAlertVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDetailsVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSubtitleText((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModeInfo((ObservableField<ModeInfo>) object, fieldId);
            case 10 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 11 :
                return onChangeAccessoryIcon((ObservableField<Drawable>) object, fieldId);
            case 12 :
                return onChangeActionVisible((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeActionText((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeTrailingText((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeTextColor((ObservableInt) object, fieldId);
        }
        // Ids outside 0 to 15 are never registered. They return false, which leaves the mask
        // unchanged and requests no rebind.
        return false;
    }
    private boolean onChangeTimeText(ObservableField<java.lang.String> TimeText, int fieldId) {
        // Only notifications whose field id is BR._all mark the row dirty. Any other property id
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is registered to occupancy.getIcon(). Its bit 0x2 drives the drawable shown in
     * iconImage.
     */
    private boolean onChangeModeIcon(ObservableField<Drawable> ModeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationText(ObservableField<java.lang.String> DurationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is registered to viewModel.getTitleBackground(). Its bit 0x8 drives the background of
     * titleText.
     */
    private boolean onChangeOccupancyIcon(ObservableField<Drawable> OccupancyIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOccupancyLabel(ObservableField<java.lang.String> OccupancyLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is registered to viewModel.getStatusColor(). Its bit 0x20 rebuilds the status bar's
     * background drawable.
     */
    private boolean onChangeStatusColor(ObservableInt StatusColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertVisible(ObservableBoolean AlertVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsVisible(ObservableBoolean DetailsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<java.lang.String> SubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeInfo(ObservableField<ModeInfo> ModeInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is registered to viewModel.getAlpha(). Its bit 0x400 is what makes executeBindings
     * re-apply the container's alpha.
     */
    private boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccessoryIcon(ObservableField<Drawable> AccessoryIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionVisible(ObservableBoolean ActionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionText(ObservableField<java.lang.String> ActionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrailingText(ObservableField<java.lang.String> TrailingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is registered to occupancy.getTextColor(). Its bit 0x8000 recolours
     * occupancyTitleText.
     */
    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses a single view model even if setViewModel
        // runs meanwhile.
        ServiceItem viewModel = this.viewModel;
        // Each value starts at null, 0, false or 0.0f. When the view model, a sub-model or an
        // observable is null, these defaults are what reach the views. For example, a null view
        // model gives the container an alpha of 0.0f and clears the texts.
        java.lang.String viewModelTimeTextGet = null;
        VehicleViewModel viewModelTripDetailsMode = null;
        java.lang.String viewModelDescriptionTextGet = null;
        Drawable viewModelTitleBackgroundGet = null;
        java.lang.String viewModelTitleTextGet = null;
        int viewModelStatusColorGet = 0;
        ModeInfo viewModelModeInfoGet = null;
        float viewModelAlphaGet = 0.0f;
        Drawable occupancyIconGet = null;
        boolean occupancyVisibleGet = false;
        java.lang.String occupancyLabelGet = null;
        int occupancyLabelColorGet = 0;
        boolean statusVisibleGet = false;
        Drawable statusIconGet = null;
        java.lang.String statusTextGet = null;
        boolean viewModelStatusBarVisibleGet = false;
        java.lang.String viewModelDurationTextGet = null;

        // 0x3ffff covers all 18 bits, so values are read whenever any bit is set.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each mask is the field's own bit plus 0x30000, the new-model and full-invalidation
            // bits. Example: a timeText change sets 0x1, and 0x1 & 0x30001 is non-zero, so only
            // this block and its matching write run, while a block tested with 0x30004 is skipped.
            if ((dirtyFlags & 0x30001L) != 0) {
                    ObservableField<java.lang.String> viewModelTimeText = null;
                    if (viewModel != null) {
                        viewModelTimeText = viewModel.getTimeText();
                    }
                    // Moves local id 0 onto the current observable, so a change on it reaches
                    // onFieldChange. When the observable is null, the registration is cleared.
                    updateRegistration(0, viewModelTimeText);

                    if (viewModelTimeText != null) {
                        viewModelTimeTextGet = viewModelTimeText.get();
                    }
            }
            // getTripDetailsMode is read through a plain getter with no registration. A change to
            // it shows up only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30000L) != 0) {
                    if (viewModel != null) {
                        viewModelTripDetailsMode = viewModel.getTripDetailsMode();
                    }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                    ObservableField<java.lang.String> viewModelDescriptionText = null;
                    if (viewModel != null) {
                        viewModelDescriptionText = viewModel.getDescriptionText();
                    }
                    updateRegistration(2, viewModelDescriptionText);

                    if (viewModelDescriptionText != null) {
                        viewModelDescriptionTextGet = viewModelDescriptionText.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                    ObservableField<Drawable> viewModelTitleBackground = null;
                    if (viewModel != null) {
                        viewModelTitleBackground = viewModel.getTitleBackground();
                    }
                    updateRegistration(3, viewModelTitleBackground);

                    if (viewModelTitleBackground != null) {
                        viewModelTitleBackgroundGet = viewModelTitleBackground.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                    ObservableField<java.lang.String> viewModelTitleText = null;
                    if (viewModel != null) {
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateRegistration(4, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    ObservableInt viewModelStatusColor = null;
                    if (viewModel != null) {
                        viewModelStatusColor = viewModel.getStatusColor();
                    }
                    updateRegistration(5, viewModelStatusColor);

                    if (viewModelStatusColor != null) {
                        viewModelStatusColorGet = viewModelStatusColor.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    ObservableField<ModeInfo> viewModelModeInfo = null;
                    if (viewModel != null) {
                        viewModelModeInfo = viewModel.getModeInfo();
                    }
                    updateRegistration(9, viewModelModeInfo);

                    if (viewModelModeInfo != null) {
                        viewModelModeInfoGet = viewModelModeInfo.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                    ObservableFloat viewModelAlpha = null;
                    if (viewModel != null) {
                        viewModelAlpha = viewModel.getAlpha();
                    }
                    updateRegistration(10, viewModelAlpha);

                    if (viewModelAlpha != null) {
                        viewModelAlphaGet = viewModelAlpha.get();
                    }
            }

            // 0x38182 is the union of bits 1, 7, 8 and 15 plus 0x30000. The occupancy sub-model is
            // fetched once if any of its four observables needs reading, and the inner tests then
            // pick which ones to read. The sub-model itself is not observed, so a replaced
            // occupancy object is seen only on bits 16 or 17.
            if ((dirtyFlags & 0x38182L) != 0) {
                    WheelchairViewModel occupancy = null;
                    if (viewModel != null) {
                        occupancy = viewModel.getOccupancy();
                    }
                    // Here 0x30002 means that either occupancy's icon changed or the whole row
                    // must rebind.
                    if ((dirtyFlags & 0x30002L) != 0) {
                            ObservableField<Drawable> occupancyIcon = null;
                            if (occupancy != null) {
                                occupancyIcon = occupancy.getIcon();
                            }
                            updateRegistration(1, occupancyIcon);

                            if (occupancyIcon != null) {
                                occupancyIconGet = occupancyIcon.get();
                            }
                    }
                    if ((dirtyFlags & 0x30080L) != 0) {
                            ObservableBoolean occupancyVisible = null;
                            if (occupancy != null) {
                                occupancyVisible = occupancy.getShowIndicator();
                            }
                            updateRegistration(7, occupancyVisible);

                            if (occupancyVisible != null) {
                                occupancyVisibleGet = occupancyVisible.get();
                            }
                    }
                    if ((dirtyFlags & 0x30100L) != 0) {
                            ObservableField<java.lang.String> occupancyLabel = null;
                            if (occupancy != null) {
                                occupancyLabel = occupancy.getTitle();
                            }
                            updateRegistration(8, occupancyLabel);

                            if (occupancyLabel != null) {
                                occupancyLabelGet = occupancyLabel.get();
                            }
                    }
                    // 0x38000 is bit 15 (0x8000) plus 0x30000.
                    if ((dirtyFlags & 0x38000L) != 0) {
                            ObservableInt occupancyLabelColor = null;
                            if (occupancy != null) {
                                occupancyLabelColor = occupancy.getTextColor();
                            }
                            updateRegistration(15, occupancyLabelColor);

                            if (occupancyLabelColor != null) {
                                occupancyLabelColorGet = occupancyLabelColor.get();
                            }
                    }
            }

            // The same pattern applies to the status sub-model: 0x34840 is bits 6, 11 and 14 plus
            // 0x30000, and the getStatus result is not observed itself.
            if ((dirtyFlags & 0x34840L) != 0) {
                    AlertsViewModel status = null;
                    if (viewModel != null) {
                        status = viewModel.getStatus();
                    }
                    if ((dirtyFlags & 0x30040L) != 0) {
                            ObservableBoolean statusVisible = null;
                            if (status != null) {
                                statusVisible = status.getHasAlerts();
                            }
                            updateRegistration(6, statusVisible);

                            if (statusVisible != null) {
                                statusVisibleGet = statusVisible.get();
                            }
                    }
                    if ((dirtyFlags & 0x30800L) != 0) {
                            ObservableField<Drawable> statusIcon = null;
                            if (status != null) {
                                statusIcon = status.getIcon();
                            }
                            updateRegistration(11, statusIcon);

                            if (statusIcon != null) {
                                statusIconGet = statusIcon.get();
                            }
                    }
                    if ((dirtyFlags & 0x34000L) != 0) {
                            ObservableField<java.lang.String> statusText = null;
                            if (status != null) {
                                statusText = status.getTitle();
                            }
                            updateRegistration(14, statusText);

                            if (statusText != null) {
                                statusTextGet = statusText.get();
                            }
                    }
            }
            // Id 12 and bit 0x1000 cover the status bar's visibility flag.
            if ((dirtyFlags & 0x31000L) != 0) {
                    ObservableBoolean viewModelStatusBarVisible = null;
                    if (viewModel != null) {
                        viewModelStatusBarVisible = viewModel.getStatusBarVisible();
                    }
                    updateRegistration(12, viewModelStatusBarVisible);

                    if (viewModelStatusBarVisible != null) {
                        viewModelStatusBarVisibleGet = viewModelStatusBarVisible.get();
                    }
            }
            // Id 13 and bit 0x2000 cover the duration text.
            if ((dirtyFlags & 0x32000L) != 0) {
                    ObservableField<java.lang.String> viewModelDurationText = null;
                    if (viewModel != null) {
                        viewModelDurationText = viewModel.getDurationText();
                    }
                    updateRegistration(13, viewModelDurationText);

                    if (viewModelDurationText != null) {
                        viewModelDurationTextGet = viewModelDurationText.get();
                    }
            }
    }
    // Each write below uses exactly the same mask as the read that produced its value. A view
    // therefore never gets a default from a read that was skipped.
    if ((dirtyFlags & 0x30008L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, viewModelTitleBackgroundGet);
    }
    if ((dirtyFlags & 0x30010L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
    }
    if ((dirtyFlags & 0x30400L) != 0) {
        // setAlpha is called only when the build SDK is 11 or higher. Below that, the container
        // keeps its current alpha.
        if(getBuildSdkInt() >= 11) {
            this.container.setAlpha(viewModelAlphaGet);
        }
    }
    // The listeners are attached only on a full invalidation, not when the view model changes.
    // They read this.viewModel at click time, so they keep working after setViewModel.
    if ((dirtyFlags & 0x20000L) != 0) {
        this.container.setOnClickListener(mCallback1);
        this.detailsLabel.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x30200L) != 0) {
        // The mode icon is set through the app's own adapter,
        // ImageViewBindingAdapters.setModeInfo, rather than a stock one.
        ImageViewBindingAdapters.setModeInfo(this.modeIcon, viewModelModeInfoGet);
    }
    if ((dirtyFlags & 0x30100L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.occupancyTitleText, occupancyLabelGet);
    }
    // occupancyLabelColorGet is 0 when occupancy or its text colour is null, and that 0 is still
    // passed to setTextColor.
    if ((dirtyFlags & 0x38000L) != 0) {
        this.occupancyTitleText.setTextColor(occupancyLabelColorGet);
    }
    // The visibility of occupancyContainer follows status.getHasAlerts(), converted through
    // Converters.convertBooleanToViewVisibility.
    if ((dirtyFlags & 0x30040L) != 0) {
        this.occupancyContainer.setVisibility(Converters.convertBooleanToViewVisibility(statusVisibleGet));
    }
    if ((dirtyFlags & 0x30800L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.occupancyIcon, statusIconGet);
    }
    if ((dirtyFlags & 0x34000L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.occupancyLabel, statusTextGet);
    }
    if ((dirtyFlags & 0x30020L) != 0) {
        // The status colour int is wrapped in a drawable with the data binding Converters, and
        // that drawable is set as the status bar's background.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelStatusColorGet));
    }
    if ((dirtyFlags & 0x31000L) != 0) {
        this.statusBar.setVisibility(Converters.convertBooleanToViewVisibility(viewModelStatusBarVisibleGet));
    }
    // Hands the trip-details mode to the included binding. Like the read above, this happens only
    // on bits 16 or 17.
    if ((dirtyFlags & 0x30000L) != 0) {
        this.occupancyBinding.setStopState(viewModelTripDetailsMode);
    }
    if ((dirtyFlags & 0x30080L) != 0) {
        // The visibility of alertContainer follows occupancy.getShowIndicator(), using the same
        // converter.
        this.alertContainer.setVisibility(Converters.convertBooleanToViewVisibility(occupancyVisibleGet));
    }
    if ((dirtyFlags & 0x30001L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTimeTextGet);
    }
    if ((dirtyFlags & 0x30004L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionTextGet);
    }
    if ((dirtyFlags & 0x32000L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelDurationTextGet);
    }
    if ((dirtyFlags & 0x30002L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, occupancyIconGet);
    }
        // Runs the included binding's own pending work after its new state has been set above, so
        // it updates within this same pass.
        executeBindingsOn(occupancyBinding);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The source id is the one given to each ClickHandler: 1 for the container and 2 for the
        // details label. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // The view model is read when the click happens. If the view model or its click
                // notifier is null, the tap is ignored.
                ServiceItem viewModel = this.viewModel;

                if (viewModel != null) {
                    TapNotifier<TripService> viewModelNotify = viewModel.getClickNotifier();

                    if (viewModelNotify != null) {
                        viewModelNotify.notifyTap();
                    }
                }
                break;
            }
            case 2: {
                // If the view model or its status sub-model is null, the click on the details
                // label is ignored.
                ServiceItem viewModel = this.viewModel;

                if (viewModel != null) {
                    AlertsViewModel status = viewModel.getStatus();

                    if (status != null) {
                        status.onAlertClicked();
                    }
                }
                break;
            }
        }
    }
}
