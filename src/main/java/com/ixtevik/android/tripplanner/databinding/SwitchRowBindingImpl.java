/*
 * Binds a row of title, optional left icon, label text and a switch to four inputs. Each setter
 * stores its value, sets one dirty bit and requests a rebind; executeBindings then writes only the
 * views whose bits are set. The checked state is two-way: the switch's inverse listener writes the
 * toggle's state into the ObservableBoolean, and changes to that observable come back through
 * onFieldChange as bit 0x1.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;

public class SwitchRowBindingImpl extends SwitchRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rowLayout;

    private final TextView labelView;

    /**
     * Runs when the toggle changes; if no checked observable is set, the new state is not stored
     * anywhere.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean checkedVal = toggle.isChecked();

            ObservableBoolean checked = SwitchRowBindingImpl.this.checked;

            if (checked != null) {
                checked.set(checkedVal);
            }
        }
    };
    /**
     * Bits are 0x1 checked, 0x2 title, 0x4 icon, 0x8 label and 0x10 full rebind.
     */
    private long dirtyFlags = -1;

    static {
        // Only the separator is found by id, in slot 4; slots 0 to 3 come from tags.
        sViewsWithIds.put(R.id.separator, 4);
    }

    public SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, used for checked.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (TextView) bindings[2]
                , (SwitchCompat) bindings[1]
        );

        this.rowLayout = (RelativeLayout) bindings[0];
        this.rowLayout.setTag(null);

        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);

        this.titleView.setTag(null);

        this.toggle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
        // The label is exposed under the description variable id.
        if (BR.title == variableId) {

            setTitle((String) variable);

            return true;
        } else if (BR.icon == variableId) {

            setIcon((Drawable) variable);

            return true;
        } else if (BR.checked == variableId) {

            setChecked((ObservableBoolean) variable);

            return true;
        } else if (BR.description == variableId) {

            setLabel((String) variable);

            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setChecked(ObservableBoolean checked) {
        // Registering before storing makes slot 0 stop watching the previous observable and watch
        // the new one; passing null just stops watching.
        updateRegistration(0, checked);
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies with BR.description, the same id that setVariable maps to setLabel.
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChecked(ObservableBoolean checked, int fieldId) {
        // Only whole-object notifications count; other fieldIds return false without marking
        // anything.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = this.title;
        Drawable icon = this.icon;
        ObservableBoolean checked = this.checked;
        String label = this.label;
        boolean checkedJava = false;

        // Each mask is one input bit or 0x10. Setting only the title (0x2) matches 0x12 alone, so
        // the icon, switch and label are not rewritten.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(titleView, title);
        }
        // Title and icon both land on titleView: the text above, the left drawable here.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(titleView, icon);
        }
        if ((dirtyFlags & 0x11L) != 0) {


            // A null observable binds the toggle as unchecked.
            if (checked != null) {

                checkedJava = checked.get();
            }

            CompoundButtonBindingAdapter.setChecked(toggle, checkedJava);
        }
        // The inverse listener is attached once, on a full rebind; the plain check-change listener
        // slot is left null.
        if ((dirtyFlags & 0x10L) != 0) {

            CompoundButtonBindingAdapter.setListeners(toggle, (CompoundButton.OnCheckedChangeListener) null, switchListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(labelView, label);
        }
    }

}
