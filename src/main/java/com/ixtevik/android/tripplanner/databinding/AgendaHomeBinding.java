/*
 * Binds a HomeViewModel to a home card. The observable home name is registered as slot 0 and
 * copied into the text view, and a tap on the card goes to the view model's home-item notifier.
 * Dirty bits are 0x1 for a name change, 0x2 for a new view model and 0x4 for invalidateAll. The
 * text update uses all three bits, while the click listener is attached only on 0x4.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.agenda2.ViewHome;
import com.ixtevik.android.tripplanner.agenda2.HomeViewModel;
import com.ixtevik.android.tripplanner.util.TapNotifier;

public class AgendaHomeBinding extends HomeBindingBase implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final TextView homeNameText;
    private final android.view.View.OnClickListener cardClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AgendaHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AgendaHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the home name, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.homeNameText = (TextView) bindings[1];
        this.homeNameText.setTag(null);
        setRootTag(root);
        // This is the only listener, so onClick does not check sourceId.
        this.cardClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
        setViewModel((HomeViewModel) variable);
        return true;
    }

    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 makes executeBindings fetch getHomeName from the new view model and move slot
            // 0's registration to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHomeName(ObservableField<String> ViewModelHomeName, int fieldId) {
        // Only a BR._all notice marks the name dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String ViewModelHomeNameGet = null;
        synchronized (this) {
            // Copy and clear under the lock, so changes made during this pass stay pending for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> ViewModelHomeName = null;
            if (viewModel != null) {
                ViewModelHomeName = viewModel.getHomeName();
            }
            // Passing null, when the view model or its name is missing, removes the old
            // registration.
            updateRegistration(0, ViewModelHomeName);
            if (ViewModelHomeName != null) {
                ViewModelHomeNameGet = ViewModelHomeName.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll sets 0x4, and the constructor calls it, so the card listener is
            // set on the first pass.
            this.cardView.setOnClickListener(this.cardClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after a name change dirtyFlags is 0x1. 0x1 & 0x7 is nonzero, so the name is
            // re-read and written, while 0x1 & 0x4 is zero and the listener is left as is.
            TextViewBindingAdapter.setText(this.homeNameText, ViewModelHomeNameGet);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        HomeViewModel viewModel1 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
        // The field is read at tap time, so the tap goes to the current view model. With no view
        // model or no home-item notifier, the tap does nothing.
        if (viewModelJavaLangObjectNull) {
            TapNotifier<ViewHome> viewModelHomeItem = viewModel1.getHomeItem();
            // viewModel.homeItem != null
            boolean viewModelHomeItemJavaLangObjectNull = (viewModelHomeItem) != (null);
            if (viewModelHomeItemJavaLangObjectNull) {
                viewModelHomeItem.notifyTap();
            }
        }
    }
}
