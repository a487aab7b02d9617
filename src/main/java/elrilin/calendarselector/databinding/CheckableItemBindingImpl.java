/*
 * Binds one CalendarPreferenceViewModel to a row made of a RelativeLayout, an ImageView colour
 * circle, a CheckBox and a TextView. The ObservableBoolean from getEnabled is watched as local
 * field 0 and drives the check box. Checking the box writes back through
 * itemCheckedAndroidCheckedAttrChanged, and clicking the whole row calls toggle on the model.
 * mDirtyFlags records which inputs changed, so executeBindings redraws only the affected views.
 */
package elrilin.calendarselector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarPreferenceViewModel;
import elrilin.calendarselector.Constants;
import elrilin.calendarselector.listener.ItemClickListener;

public class CheckableItemBindingImpl extends CheckableItemBinding implements elrilin.calendarselector.listener.ItemClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final TextView mboundView3;
    // listener Impls
    private final android.view.View.OnClickListener mOldItemItemClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1L item.checked changed, 0x2L item changed, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four view slots are used: 0 is the root layout, 1 the image, 2 the check box handed to
        // the superclass as item, and 3 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            );
        this.item.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mOldItemItemClickAndroidViewViewOnClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (Constants.DEFAULT_VALUE == variableId) {
            setItem((CalendarPreferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CalendarPreferenceViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read colour and name and re-register the checked
            // observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(Constants.DEFAULT_VALUE);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        // Sets the checked bit only for fieldId Constants.INITIAL_STATE; any other id returns
        // false and causes no rebind.
        if (fieldId == Constants.INITIAL_STATE) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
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
        int itemColor = 0;
        androidx.databinding.ObservableBoolean itemChecked = null;
        boolean itemCheckedGet = false;
        elrilin.calendarselector.CalendarPreferenceViewModel item = mItem;
        java.lang.String itemName = null;

        // Under 0x1, 0x2 or 0x4 the observable is fetched again and re-registered, so binding a
        // new item moves the watch to that item's boolean. A null item or a null observable leaves
        // the box unchecked.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.checked
                    itemChecked = item.getEnabled();
                }
            updateRegistration(0, itemChecked);

                if (itemChecked != null) {
                    // read item.checked.get()
                    itemCheckedGet = itemChecked.get();
                }
        }
        // Colour and name are read only when the item itself changed or on a full rebind; a bare
        // checked change (0x1) skips them. With a null item the colour is 0 and the name null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.color
                    itemColor = item.color();
                    // read item.name
                    itemName = item.name();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.item, itemCheckedGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // On a full rebind the check box gets no plain change listener but does get the
            // inverse listener, so a user's toggle flows back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.item, (android.widget.CompoundButton.OnCheckedChangeListener)null, itemCheckedAndroidCheckedAttrChanged);
            this.mboundView0.setOnClickListener(mOldItemItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            elrilin.calendarselector.CalendarPreferencesActivity.BindingAdapters.setCircleColor(this.mboundView1, itemColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemName);
        }
    }
    /**
     * Inside this listener, item is the CheckBox field, not the model. Its isChecked value is
     * copied into the model's observable, and nothing is written when mItem or that observable is
     * null.
     */
    private androidx.databinding.InverseBindingListener itemCheckedAndroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked: copy the check box state back into item.checked
            boolean callbackArg_0 = item.isChecked();
            elrilin.calendarselector.CalendarPreferenceViewModel itemValue = mItem;
            boolean itemCheckedJavaLangObjectNull = false;
            androidx.databinding.ObservableBoolean itemChecked1 = null;

            if (itemValue != null) {
                itemChecked1 = itemValue.getEnabled();
                // item.checked != null
                itemCheckedJavaLangObjectNull = (itemChecked1) != (null);
                if (itemCheckedJavaLangObjectNull) {
                    itemChecked1.set(callbackArg_0);
                }
            }
        }
    };
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean itemJavaLangObjectNull = false;

        // With no item bound, a row click does nothing. The position and view arguments are not
        // used.
        elrilin.calendarselector.CalendarPreferenceViewModel item = mItem;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {





            item.toggle();
        }
    }
}
