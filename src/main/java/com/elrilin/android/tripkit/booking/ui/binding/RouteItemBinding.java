/*
 * Binds a RouteItem to a clickable card row with an icon, title, subtitle and divider. setItem
 * stores the item in the inherited mViewModel, marks bit 0 and requests a rebind; invalidateAll
 * marks bit 1. When either bit is set, executeBindings sets the icon's visibility, loads its image
 * through BindingAdapters with the binding component, and writes the title and subtitle. Bit 1
 * also attaches one IndexedClickListener built with this binding as handler, and onItemClick
 * forwards to the current item's onClick.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.BookingComponent;
import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.Converters;
import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.click.IndexedClickListener;
import com.elrilin.android.tripkit.booking.ui.util.adapters.BindingAdapters;
import com.elrilin.android.tripkit.booking.ui.viewmodel.RouteItem;

public class RouteItemBinding extends BookingCardBinding implements IndexedClickListener.IndexClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The divider has no binding tag, so it is found by id and lands in slot 4.
        viewsWithIds.put(R.id.dividerView, 4);
    }
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickCallback;

    /** Access the variable item in the layout */
    public void setItem(RouteItem item) {
        this.mViewModel = item;
        synchronized (this) {
            // OR keeps a pending bit 1, so a setItem before the first pass still attaches the
            // listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public RouteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 icon, 2 title, 3 subtitle and 4 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private RouteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Binding tags are cleared on every tagged view; the divider, found by id, is not touched.
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Built once, with index 1 and this binding as handler.
        this.clickCallback = new IndexedClickListener(this, 1);
        // Sets bit 1 for the first pass and replaces the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because executeBindings() rebinds every item-driven view when
                // either bit 0 or bit 1 is set.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false. A value of another type
        // fails the cast.
        if (BR.item == variableId) {
            setItem((RouteItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable field can report a
        // change.
        return false;
    }

    // bit 0: item changed, bit 1: first binding (click listener)
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem during this pass sets new bits and
            // triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String iconUrl = null;
        boolean iconVisibleBoolean = false;
        String titleString = null;
        String subtitleString = null;
        RouteItem item = mViewModel;
        int iconImageVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the URL, title and subtitle stay null and the icon-visible flag
            // stays false.
            if (item != null) {
                iconUrl = item.getImageUrl();
                iconVisibleBoolean = item.isIconVisible();
                titleString = item.getTitle();
                subtitleString = item.getSubtitle();
            }
        if((dirtyFlags & 0x3L) != 0) {
                // Converted before the view step, so that step only applies an int; a null item
                // gives the converter false.
                iconImageVisibility = Converters.convertBooleanToViewVisibility(iconVisibleBoolean);
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconImage.setVisibility(iconImageVisibility);
            // The component given at construction is cast to BookingComponent here, so it must be
            // that type or null; the URL is null when the item is.
            BindingAdapters.loadImage((BookingComponent) mBindingComponent, this.iconImage, iconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener never changes, so it is only attached on the pass that follows invalidateAll().
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onItemClick(int index, View callbackArg_0) {
        RouteItem item = mViewModel;
        boolean itemNotNull = false;

        // The field is read once, so the check and the call see the same item; a click with no
        // item does nothing.
        itemNotNull = (item) != (null);
        if (itemNotNull) {
            item.onClick();
        }
    }

    /**
     * Starts all ones, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
