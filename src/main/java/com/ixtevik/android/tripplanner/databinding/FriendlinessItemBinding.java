/*
 * Binds one expandable list row to a TripSegmentViewModel. The model supplies the row's label
 * text, a safety bar value, whether the title row and the extra row are visible, and the rotation
 * of an arrow icon. Calling setItem, or a change in any of the model's four observables, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads only the observables whose bits are set, and pushes their values into the
 * views. Tapping the clickable row toggles the model's expanded state, which returns through the
 * expanded observable and redraws the extra row and the arrow.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.mybookings.ImageViewBindings;
import com.ixtevik.android.tripplanner.trip.details.factory.SafetyMetres;
import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentViewModel;
import com.ixtevik.android.tripplanner.tripresult.view.FriendlinessBar;

public class FriendlinessItemBinding extends ItemBindingBase implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout titleRow;
    private final LinearLayout clickableRow;
    private final LinearLayout extraRow;
    private final FriendlinessBar safetyBar;
    /**
     * Built once in the constructor with callback id 1, which routes taps back to onClick; being
     * final, it only needs attaching on a full rebind.
     */
    private final View.OnClickListener mCallback2;

    /**
     * Pending-change bits: 0x1 label observable, 0x2 ratio, 0x4 visible, 0x8 expanded (local slots
     * 0 to 3), 0x10 a new item, 0x20 a full invalidation. The -1 start value is replaced by 0x20
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public FriendlinessItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views into an array, and the private constructor picks each one
        // out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FriendlinessItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved, matching cases 0 to 3 in onFieldChange and the
        // updateRegistration calls; indices 3 and 2 become the base class's icon and label.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.titleRow = (android.widget.LinearLayout) bindings[0];
        this.titleRow.setTag(null);
        this.clickableRow = (android.widget.LinearLayout) bindings[1];
        this.clickableRow.setTag(null);
        this.extraRow = (android.widget.LinearLayout) bindings[4];
        this.extraRow.setTag(null);
        this.safetyBar = (FriendlinessBar) bindings[5];
        this.safetyBar.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so this
                // bit alone refreshes every view and attaches the click listener.
                dirtyFlags = 0x20L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.viewModel == variableId) {
            setItem((TripSegmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(TripSegmentViewModel item) {
        // The field is written before the flag so the rebind requested below reads the new item;
        // 0x10 is in every per-observable mask, so all four observables are re-read and
        // re-registered.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings;
        // returning true tells the base class the change was recorded and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemDetails((ObservableField<SafetyMetres>) object, fieldId);
            case 2 :
                return onChangeItemVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemExpanded((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the label dirty; any other property id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDetails(ObservableField<SafetyMetres> ItemDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(ObservableBoolean ItemVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemExpanded(ObservableBoolean ItemExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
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
        String itemTitleGet = null;
        boolean itemVisibleGet = false;
        ObservableBoolean itemVisible = null;
        SafetyMetres itemDetailsGet = null;
        ObservableField<SafetyMetres> itemDetails = null;
        TripSegmentViewModel item = this.item;
        boolean itemExpandedGet = false;
        ObservableField<String> itemTitle = null;
        ObservableBoolean itemExpanded = null;

        // 0x3f covers every bit; with none set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is the observable's own bit plus 0x10 and 0x20. Example: after setItem the
            // flags are 0x10, and 0x10 & 0x31 is nonzero, so the label is re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getLabel();
                }
                // Re-registering on each read keeps slot 0 listening to the observable the current
                // item returns; with a null item, null is passed and the slot stops listening.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    // read item.details
                    itemDetails = item.getRatio();
                }
                updateRegistration(1, itemDetails);

                if (itemDetails != null) {
                    // read item.details.get()
                    itemDetailsGet = itemDetails.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    // read item.visible
                    itemVisible = item.getVisible();
                }
                updateRegistration(2, itemVisible);

                if (itemVisible != null) {
                    // read item.visible.get()
                    itemVisibleGet = itemVisible.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    // read item.expanded
                    itemExpanded = item.getExpanded();
                }
                updateRegistration(3, itemExpanded);

                if (itemExpanded != null) {
                    // read item.expanded.get()
                    itemExpandedGet = itemExpanded.get();
                }
            }
        }
        // With a null item or observable, itemVisibleGet stays false, and false is what the
        // converter receives.
        if ((dirtyFlags & 0x34L) != 0) {
            this.titleRow.setVisibility(Converters.convertBooleanToViewVisibility(itemVisibleGet));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.clickableRow.setOnClickListener(mCallback2);
        }
        // One expanded value drives both the extra row's visibility and the arrow's rotation, so
        // the two always change together.
        if ((dirtyFlags & 0x38L) != 0) {
            this.extraRow.setVisibility(Converters.convertBooleanToViewVisibility(itemExpandedGet));
            ImageViewBindings.setArrowRotation(this.icon, itemExpandedGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.safetyBar.setSafetyMetres(itemDetailsGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemTitleGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        TripSegmentViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The item is copied to a local first so the null check and the call see the same object
        // even if setItem runs in between; callbackId is not checked because only id 1 is ever
        // created here.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.toggleExpanded();
        }
    }
}
