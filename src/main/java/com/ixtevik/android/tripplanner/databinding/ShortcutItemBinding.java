/*
 * Binds a shortcut row, an image and an editable name, to a FavoriteShortcutViewModel in both
 * directions. A change to the model's icon or title field, or a new model, sets bits in
 * mDirtyFlags. executeBindings then takes and clears those bits, re-reads only the affected fields
 * and pushes them into the views. In the other direction, a text watcher on the name field writes
 * each edit back to the model's title field.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel;

public class ShortcutItemBinding extends ShortcutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending work as bits: 1 is a title-field change, 2 an icon-field change, 4 a replaced view
     * model, and 8 a full rebind requested by invalidateAll.
     */
    private long mDirtyFlags;
    private InverseBindingListener mNameChangedListener;
    private final LinearLayout mboundView0;

    public ShortcutItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-view array; the private constructor casts index 0 to the root
        // LinearLayout, 1 to the image and 2 to the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShortcutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[1], (EditText) bindings[2]);
        // Inverse side of the two-way name binding: on each text change it copies the EditText
        // text into the current model's title field, and does nothing when no model or no title
        // field is set. Setting the field fires its own change callback, which marks bit 1.
        this.mNameChangedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String mNameGetTextString = TextViewBindingAdapter.getTextString(ShortcutItemBinding.this.mName);
                FavoriteShortcutViewModel shortcutViewModel = ShortcutItemBinding.this.mShortcutViewModel;
                boolean shortcutViewModelTitleLiveDataJavaLangObjectNull = false;
                if (shortcutViewModel != null) {
                    shortcutViewModelTitleLiveDataJavaLangObjectNull = true;
                }
                if (shortcutViewModelTitleLiveDataJavaLangObjectNull) {
                    ObservableField<String> shortcutViewModelTitleLiveData1 = shortcutViewModel.getTitleLiveData();
                    if (shortcutViewModelTitleLiveData1 != null) {
                        shortcutViewModelTitleLiveData1.set(mNameGetTextString);
                    }
                }
            }
        };
        this.mDirtyFlags = -1;
        this.mImage.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.mName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any other pending bits, and bit 8 alone is enough because every
            // mask in executeBindings (15, 13, 14, 8) includes it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setShortcutViewModel((FavoriteShortcutViewModel) variable);
        return true;
    }

    @Override
    public void setShortcutViewModel(FavoriteShortcutViewModel shortcutViewModel) {
        this.mShortcutViewModel = shortcutViewModel;
        synchronized (this) {
            // Bit 4 is in both the title mask 13 and the icon mask 14, so a new model re-reads and
            // re-registers both fields.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the title field and 1 the
        // icon field.
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField) object, fieldId);
            case 1:
                return onChangeIcon((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(ObservableField<String> n, int fieldId) {
        // Only a whole-value notification (BR._all), the id ObservableField reports when set,
        // marks the bit; returning true makes the binding schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIcon(ObservableField<Drawable> n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        Drawable shortcutViewModelIconLiveDataBGet;
        String shortcutViewModelTitleLiveDataBGet;
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated leaves fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FavoriteShortcutViewModel shortcutViewModel = this.mShortcutViewModel;
        // Example: a title edit alone leaves dirtyFlags at 1. Since 1 & 13 is nonzero, the title
        // is read and set on the name view. Since 1 & 14 is zero, the icon field is neither read
        // nor pushed to the image.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                ObservableField<String> shortcutViewModelTitleLiveData = shortcutViewModel != null ? shortcutViewModel.getTitleLiveData() : null;
                // Registering slot 0 with the current field moves the listener off any earlier
                // model's field; a null field drops the registration.
                updateRegistration(0, shortcutViewModelTitleLiveData);
                if (shortcutViewModelTitleLiveData != null) {
                    shortcutViewModelTitleLiveDataBGet = shortcutViewModelTitleLiveData.get();
                } else {
                    shortcutViewModelTitleLiveDataBGet = null;
                }
            } else {
                shortcutViewModelTitleLiveDataBGet = null;
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableField<Drawable> shortcutViewModelIconLiveData = shortcutViewModel != null ? shortcutViewModel.getIconLiveData() : null;
                updateRegistration(1, shortcutViewModelIconLiveData);
                if (shortcutViewModelIconLiveData != null) {
                    shortcutViewModelIconLiveDataBGet = shortcutViewModelIconLiveData.get();
                } else {
                    shortcutViewModelIconLiveDataBGet = null;
                }
            } else {
                shortcutViewModelIconLiveDataBGet = null;
            }
        } else {
            shortcutViewModelTitleLiveDataBGet = null;
            shortcutViewModelIconLiveDataBGet = null;
        }
        if ((14 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mImage, shortcutViewModelIconLiveDataBGet);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.mName, shortcutViewModelTitleLiveDataBGet);
        }
        // The watcher is installed only on a full rebind (bit 8), once per invalidateAll, rather
        // than on every title change.
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mName, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mNameChangedListener);
        }
    }
}
