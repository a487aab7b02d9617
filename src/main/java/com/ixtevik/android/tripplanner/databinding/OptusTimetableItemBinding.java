/*
 * Binds one StopItemViewModel to a timetable row made of a mode icon, a station name, a services
 * line and an action view. Setting the item or invalidating sets bits in mDirtyFlags and requests
 * a rebind. executeBindings copies the item's values into the views, and on a full rebind it also
 * attaches two ClickHandler listeners. Both listeners call back into onClick with their source id.
 * onClick reads the current item at click time, so a click always acts on the most recently bound
 * item.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.optustimetables.StopItemViewModel;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.elrilin.android.common.model.ScheduledStop;

import elrilin.tripkit.routing.ModeInfo;

public class OptusTimetableItemBinding extends TimetableScreenBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0 (value 1) marks a new item and bit 1 (value 2) a full rebind; invalidateAll in the
     * constructor replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout frameLayout;
    private final ImageView modeIcon;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView actionButton;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener rootClickListener;

    public OptusTimetableItemBinding(DataBindingComponent component, View view) {
        // The layout maps to five views; the private constructor casts slots 0 to 4 to the frame,
        // the icon, the two texts and the action view.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private OptusTimetableItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // fieldCount 0: no observable field is registered, so onFieldChange never has anything to
        // handle.
        super(component, view, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.modeIcon = (ImageView) bindings[1];
        this.modeIcon.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.actionButton = (TextView) bindings[4];
        this.actionButton.setTag(null);
        setRootTag(view);
        // The ids 2 and 1 are the sourceId values that onClick switches on: 2 for the action view
        // and 1 for the whole row.
        this.actionClickListener = new ClickHandler(this, 2);
        this.rootClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean z;
        if (BR.viewModel == fieldId) {
            // The layout variable named viewModel is stored through setTimetableItem into the
            // base-class field timetableViewModel.
            setTimetableItem((StopItemViewModel) value);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public void setTimetableItem(StopItemViewModel TimetableItem) {
        this.timetableViewModel = TimetableItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean actionVisible;
        String subtitle;
        String title;
        ModeInfo mode;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StopItemViewModel timetableItem = this.timetableViewModel;
        // When the item is null, the icon adapter receives a null mode, both texts are cleared and
        // the action view gets the false visibility.
        if ((dirtyFlags & 3L) == 0 || timetableItem == null) {
            actionVisible = false;
            subtitle = null;
            title = null;
            mode = null;
        } else {
            actionVisible = timetableItem.getHasStation();
            subtitle = timetableItem.getServices();
            title = timetableItem.getStationName();
            mode = timetableItem.getModeInfo();
        }
        // The listeners do not depend on the item, so they are set only on a full rebind; a later
        // item replacement keeps the same listeners, and they read the new item when clicked.
        if ((dirtyFlags & 2L) != 0) {
            this.frameLayout.setOnClickListener(this.rootClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        // Mask 3 covers both a new item (1) and a full rebind (2); for example, after
        // setTimetableItem alone the flags are 1, so the views update but the listeners are not
        // attached again.
        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindingAdapters.setModeInfo(this.modeIcon, mode);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.actionButton.setVisibility(Converters.convertBooleanToViewVisibility(actionVisible));
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        boolean viewModelNotNull;
        switch (sourceId) {
            // Row click: calls tap on the current item, and does nothing when no item is bound.
            case 1:
                StopItemViewModel itemViewModel = this.timetableViewModel;
                if (itemViewModel != null) {
                    itemViewModel.tap();
                    return;
                }
                return;
            // Action click: asks the item for its TapNotifier and notifies it; a null item or a
            // null notifier makes the click do nothing.
            case 2:
                StopItemViewModel timetableViewModel = this.timetableViewModel;
                if (timetableViewModel != null) {
                    viewModelNotNull = true;
                } else {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    TapNotifier<ScheduledStop> actionClicks = timetableViewModel.getStopState();
                    if (actionClicks != null) {
                        viewModelNotNull = true;
                    } else {
                        viewModelNotNull = false;
                    }
                    if (viewModelNotNull) {
                        actionClicks.notifyTap();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
