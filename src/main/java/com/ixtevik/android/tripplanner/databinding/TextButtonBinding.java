/*
 * Binds a title with a left icon, a subtitle and an action button to five plain, non-observable
 * inputs. Each setter stores its value in a field held by PersonalDataSectionBinding, sets one
 * dirty bit and asks for a rebind. executeBindings then updates only the views tied to the bits
 * that are set. All three views are found by tag across an array of root views rather than a
 * single root.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;

public class TextButtonBinding extends PersonalDataSectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; all three come from tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final Button actionButton;
    private final TextView titleView;

    private final TextView subtitleView;

    /**
     * Bits are 0x01 title, 0x02 icon, 0x04 click listener, 0x08 description, 0x10 action text and
     * 0x20 full rebind.
     */
    private long dirtyFlags = -1;

    public TextButtonBinding(DataBindingComponent bindingComponent, View[] root) {
        // mapBindings scans every root in the array into three slots: title 0, subtitle 1, button
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextButtonBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root becomes the binding's root, so the array needs at least one element. The
        // 0 means no observables are watched.
        super(bindingComponent, root[0], 0);

        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);

        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);

        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 on its own matches all five masks in executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, signalling that it was not applied.
        if (BR.title == variableId) {

            setTitle((String) variable);

            return true;
        } else if (BR.icon == variableId) {

            setIcon((Drawable) variable);

            return true;
        } else if (BR.clickListener == variableId) {

            setClickListener((View.OnClickListener) variable);

            return true;
        } else if (BR.description == variableId) {

            setDescription((String) variable);

            return true;
        } else if (BR.actionText == variableId) {

            setActionText((String) variable);

            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String _title) {
        this.title = _title;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable _icon) {
        this.icon = _icon;
        synchronized (this) {
            dirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener _clickListener) {
        // The value is set before the bit, so the pass triggered by the bit reads the new
        // listener.
        this.clickListener = _clickListener;
        synchronized (this) {
            dirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setDescription(String _description) {
        this.description = _description;
        synchronized (this) {
            dirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setActionText(String _actionText) {
        this.actionText = _actionText;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.actionText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets setters that run during the pass leave
        // their bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = this.title;
        Drawable icon = this.icon;
        View.OnClickListener clickListener = this.clickListener;
        String description = this.description;
        String actionText = this.actionText;

        // Each mask is one input bit or 0x20. Changing only the action text (0x10) matches 0x30
        // alone, so the button label is the only view touched.
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(titleView, icon);
        }
        // The description input is shown in subtitleView.
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(subtitleView, description);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A null listener replaces any previous one on the button.
            actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(actionButton, actionText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }
}
