/*
 * Binds a DataProvidersViewModel to one clickable text view. The text comes from the view model's
 * observable provided-by text, and a tap calls notifyTap on its sources notifier. That text field
 * is observed through local slot 0, so its changes set dirty bit 0x1; a new view model sets 0x2
 * and a full refresh sets 0x4. executeBindings takes and clears these bits under the lock and does
 * only the work they select.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersViewModel;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.util.TapNotifier;

import elrilin.tripkit.routing.Source;

public class CreditSourceHeaderBindingImpl extends CreditSourceHeaderBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id; only the tagged text view in slot 0 is collected.
     */
    private static final SparseIntArray sViewIdsToIndex = null;

    private final View.OnClickListener clickCallback;

    private long dirtyFlags = -1L;

    public CreditSourceHeaderBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewIdsToIndex));
    }

    private CreditSourceHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (TextView) bindings[0]
        );

        textView.setTag(null);

        setRootTag(root);

        // Created once with id 1 and this object passed in. It is attached in executeBindings only
        // on a full refresh, so the same instance stays on the view.
        clickCallback = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 passes both masks in executeBindings, so a full refresh sets the click
            // listener and the text again.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableIndex, Object viewModel) {
        boolean variableSet = true;
        if (BR.viewModel == variableIndex) {
            setViewModel((DataProvidersViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DataProvidersViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int code, View view) {
        // The view model is read at click time, so a tap does nothing when no view model is set or
        // it has no sources notifier.
        DataProvidersViewModel ViewModel = this.viewModel;

        boolean isViewModelNotNull = (ViewModel != null);
        if (isViewModelNotNull) {
            TapNotifier<List<Source>> ViewModelSourcesObservable = ViewModel.getSourcesObservable();

            boolean isViewModelSourcesObservableNotNull = (ViewModelSourcesObservable != null);
            if (isViewModelSourcesObservableNotNull) {
                ViewModelSourcesObservable.notifyTap();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty; any other field id is left
        // unhandled.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String ViewModelTitleObservableFieldObservable = null;

        DataProvidersViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTitle = null;

        // Any dirty bit rereads the provided-by field, moves the slot 0 observer onto it and takes
        // its current string. A null view model or field leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getProvidedByText();
            }

            updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                ViewModelTitleObservableFieldObservable = viewModelTitle.get();
            }
        }

        // The click listener does not depend on the view model, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.textView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textView, ViewModelTitleObservableFieldObservable);
        }
    }

}
