/*
 * Keeps a text view in step with a ValidBookingCountViewModel whose countText and hasCount are
 * observables. setItem records the new model and schedules a rebind. executeBindings then
 * registers listeners on the model's two observables, so a later set on either one reaches
 * onFieldChange, which marks only that observable's bit and triggers another pass. Each view
 * property is rewritten only when one of its own bits is dirty.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel;

/**
 * Binds the count of valid bookings to its text view, which is the binding's root: the text is
 * item.countText and the view shows only while item.hasCount is true.
 */
public class ValidBookingCountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView countView;
    // variables
    private ValidBookingCountViewModel mItem;

    public ValidBookingCountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ValidBookingCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 observes countText, slot 1 hasCount.
        super(bindingComponent, root, 2);
        this.countView = (TextView) bindings[0];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ValidBookingCountBinding bind(@NonNull View view) {
        // Binds a view inflated from valid_booking_count with the app's default
        // DataBindingComponent.
        return (ValidBookingCountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.valid_booking_count);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Exactly 0x8 suffices for a full redraw, as both masks 0xd and 0xe include it.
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
        if (BR.item == variableId) {
            setItem((ValidBookingCountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ValidBookingCountViewModel item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the binding itself that item changed, separately from scheduling
        // the rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ValidBookingCountViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value notifications (BR._all) on slots 0 and 1 count; slot n becomes bit 1 <<
        // n, so countText.set() marks 0x1 and hasCount.set() marks 0x2.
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
        // Copying and clearing under the lock means a change arriving mid-rebind sets fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValidBookingCountViewModel item = mItem;
        ObservableField<String> itemCountText = null;
        String itemCountTextGet = null;
        ObservableBoolean itemHasCount = null;
        boolean itemHasCountGet = false;

        // 0xd is countText, item or initial. With no item, null is registered, which drops the
        // listener on the previous model's countText.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                itemCountText = item.getCountText();
            }
            updateRegistration(0, itemCountText);
            if (itemCountText != null) {
                itemCountTextGet = itemCountText.get();
            }
        }
        // 0xe is hasCount, item or initial; after hasCount.set() alone only 0x2 is set, so 0xd is
        // zero and the text is untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                itemHasCount = item.getHasCount();
            }
            updateRegistration(1, itemHasCount);
            if (itemHasCount != null) {
                itemHasCountGet = itemHasCount.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.countView, itemCountTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // No item or no hasCount converts false, the same as an explicit false.
            this.countView.setVisibility(Converters.convertBooleanToViewVisibility(itemHasCountGet));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.countText
        flag 1 (0x2L): item.hasCount
        flag 2 (0x4L): item
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
