/*
 * Turns a LocationItemBase into one suggestion row and passes row taps back to the item. setItem,
 * and setVariable through it, only store the item, set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the lock and refreshes just the views
 * the bits cover. The icon is watched as an observable on slot 0, so a new icon redraws the image
 * without touching the texts.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a location suggestion row: the item's icon, its title and subtitle in their colours,
 * and a tap on the row notified to the item's selector.
 */
public class V4ListItemLocationSuggestionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleText;
    private final TextView subtitleText;
    // variables
    private com.ixtevik.android.tripplanner.geocoding.LocationItemBase mItem;

    public V4ListItemLocationSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V4ListItemLocationSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which executeBindings points at the current item's icon.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        // mItem is read at tap time, so the listener follows later setItem calls; a tap before any
        // item is bound does nothing.
        this.rootLayout.setOnClickListener(v -> {
            if (mItem != null) {
                mItem.getSelector().notifyTap();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the initial-binding bit; both masks in executeBindings include it, so this
            // forces every view to be redrawn.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (com.ixtevik.android.tripplanner.BR.item == variableId) {
            setItem((com.ixtevik.android.tripplanner.geocoding.LocationItemBase) variable);
            return true;
        }
        return false;
    }

    public void setItem(com.ixtevik.android.tripplanner.geocoding.LocationItemBase item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the item's icon.
        if (localFieldId == 0) {
            // Any notification from the icon counts, whatever its fieldId; returning true makes
            // ViewDataBinding schedule a rebind.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevik.android.tripplanner.geocoding.LocationItemBase item = mItem;
        // 0x7 means icon, item or initial. Registration is redone so slot 0 follows the current
        // item's icon; after setItem, flags 0x2 swap the watched icon and redraw it.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, item == null ? null : item.getIcon());
            iconView.setImageDrawable(item == null ? null : item.getIcon().get());
        }
        // 0x6 leaves out the icon bit, so an icon change alone (flags 0x1) skips the texts; with a
        // null item the texts keep what they last showed.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            titleText.setText(item.getLabel());
            titleText.setTextColor(item.getTitleTextColor());
            subtitleText.setText(item.getSubtitle());
            subtitleText.setTextColor(item.getSubtitleTextColor());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
