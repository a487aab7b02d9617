/*
 * Shows a tutorial item's title in a TextView and its icon in an ImageView. The title and icon
 * come from plain getters, not observables, so nothing is registered (there are zero local
 * fields). The views therefore refresh only when setViewModel is called or the binding is
 * invalidated. Bit 0x1 marks a new model and 0x2 a full invalidation; mask 0x3 covers both, so
 * every rebind applies both values.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import elrilin.tripgo.tutorial.TutorialItemViewModel;

public class TutorialItemBinding extends TutorialItemBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView iconView;

    private long mDirtyFlags = -1L;

    public TutorialItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 tagged views are the root LinearLayout, the title text and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        // root here is the constructor parameter, not the LinearLayout field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes mask 0x3, so the first pass binds the title and icon.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TutorialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TutorialItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Uses the same mask 0x3 as invalidation, so a new model re-applies both the title and
            // the icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so no field change can dirty this binding.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        Drawable viewModelIcon = null;
        TutorialItemViewModel ViewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both values stay null, and null is then set as the title text
                // and the image.
                if (ViewModel != null) {
                    // read ViewModel.Title
                    viewModelTitle = ViewModel.getTitle();
                    // read ViewModel.Icon
                    viewModelIcon = ViewModel.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelIcon);
        }
    }
}
