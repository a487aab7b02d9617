/*
 * Keeps the link resolver views in step with an AppIndexingResolverViewModel through dirty bits.
 * Setting the model, a change in one of its three observables, or the first bind each sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then updates only the views whose masks those
 * bits hit, and uses updateRegistration to swap which observables local slots 0 to 2 watch. The
 * click listener is created once in the constructor and reaches onClick through the ClickHandler
 * callback.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverViewModel;
import com.ixtevik.android.tripplanner.coreui.Converters;

/**
 * Binds the link resolver screen: the progress bar shows while viewModel.loading is true, the
 * message is viewModel.errorText, the button's text is viewModel.actionText and a tap on it calls
 * viewModel.retry().
 */
public class UrlResolverBinding2 extends UrlResolverBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is looked up by id, into slot 4. mapBindings fills five slots: 0 root
     * layout, 1 progress bar, 2 message text, 3 button and 4 toolbar.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener buttonClickListener;

    public UrlResolverBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UrlResolverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 observes errorText, 1 loading and 2 actionText.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[1]
            , (Toolbar) bindings[4]
            );
        this.button.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, which ignores it because the button is the only
        // clickable view.
        buttonClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, leaving only bit 0x10. Every mask in executeBindings
            // includes that bit (for example 0x10 & 0x19 = 0x10), so the first pass sets all views
            // and the click listener.
            mDirtyFlags = 0x10L;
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
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable; an object of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AppIndexingResolverViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppIndexingResolverViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model re-reads and re-registers
            // all three observables but leaves the click listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and ObservableBoolean report their changes as BR._all, and ids above 2
        // have no slot here.
        if (fieldId != BR._all || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // A change of loading in slot 1 sets 0x2, which only mask 0x1a matches, so only the
            // progress bar is redone; returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppIndexingResolverViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelErrorText = null;
        String viewModelErrorTextGet = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        ObservableField<String> viewModelActionText = null;
        String viewModelActionTextGet = null;

        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelErrorText = viewModel.getErrorText();
            }
            // Moves slot 0 to the current model's observable. With no model it registers null,
            // which drops the old observable and leaves the text null.
            updateRegistration(0, viewModelErrorText);
            if (viewModelErrorText != null) {
                viewModelErrorTextGet = viewModelErrorText.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateRegistration(1, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelActionText = viewModel.getActionText();
            }
            updateRegistration(2, viewModelActionText);
            if (viewModelActionText != null) {
                viewModelActionTextGet = viewModelActionText.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLoadingGet));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelActionTextGet);
        }
        // The listener is set only once, on the initial bind. onClick reads the current model at
        // tap time, so later model changes need no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AppIndexingResolverViewModel viewModel = this.viewModel;
        // A tap with no view model bound is ignored.
        if (viewModel != null) {
            viewModel.retry();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorText
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.actionText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
