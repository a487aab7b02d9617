/*
 * Binds one DataProviderItemViewModel to a row's title text, subtitle text and subtitle
 * visibility. Three observable fields of the view model are watched through local slots 0 to 2,
 * each with its own dirty bit (0x1, 0x2, 0x4). A new view model sets 0x8 and a full refresh sets
 * 0x10. executeBindings rereads only the fields whose own bit, 0x8 or 0x10 is set, so a change in
 * one field leaves the other views untouched.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.creditsources.DataProviderItemViewModel;

public class CreditSourceItemBindingImpl extends CreditSourceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIdsToIndex = null;

    // views
    private final TextView subtitleText;
    private final LinearLayout container;
    private final TextView titleText;

    private long dirtyFlags = -1L;

    public CreditSourceItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewIdsToIndex));
    }

    private CreditSourceItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Three local slots, matching the updateRegistration calls in executeBindings: 0 is the
        // description field, 1 the name field and 2 the visible flag.
        super(component, root, 3
        );

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        titleText = (TextView) bindings[1];
        titleText.setTag(null);

        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings (0x19, 0x1a, 0x1c), so a full refresh
            // rebinds all three values.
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
    public boolean setVariable(int variableIndex, Object viewModel) {
        boolean variableSet = true;
        if (BR.viewModel == variableIndex) {
            setViewModel((DataProviderItemViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DataProviderItemViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 0x8 is also in all three masks, so a new view model rereads every field.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 carries the description field, so bit 0x1 leads to the subtitle text
                // being reset.
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                // Slot 1 carries the name field; bit 0x2 leads to the title text being reset.
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                // Slot 2 carries the visible flag; bit 0x4 leads to the subtitle visibility being
                // reset.
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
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

        boolean ViewModelVisibleObservableFieldBoolean = false;
        String ViewModelDescriptionObservableFieldObservable = null;
        String ViewModelNameObservableFieldObservable = null;

        int VisibilityCONVERT = 0;

        DataProviderItemViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelDescription = null;
        ObservableBoolean ViewModelVisible = null;
        ObservableField<String> viewModelName = null;

        // 0x1f is the union of all five bits, so this block only skips work when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a description change sets 0x1. Then 0x1 & 0x19 is nonzero, while 0x1 & 0x1a
            // and 0x1 & 0x1c are zero, so only the subtitle text is reread and set.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }

                // Moves the slot 0 observer onto the current description field, so its later
                // changes reach onFieldChange with slot 0.
                updateRegistration(0, viewModelDescription);

                if (viewModelDescription != null) {
                    ViewModelDescriptionObservableFieldObservable = viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }

                updateRegistration(1, viewModelName);

                if (viewModelName != null) {
                    ViewModelNameObservableFieldObservable = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    ViewModelVisible = viewModel.getVisible();
                }

                updateRegistration(2, ViewModelVisible);

                if (ViewModelVisible != null) {
                    ViewModelVisibleObservableFieldBoolean = ViewModelVisible.get();
                }

                // A missing view model or flag leaves the boolean false before conversion, so the
                // subtitle then gets whatever visibility Converters gives for false.
                VisibilityCONVERT = Converters.convertBooleanToViewVisibility(ViewModelVisibleObservableFieldBoolean);
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // The title shows the name and the subtitle shows the description; a null field sets
            // null text.
            TextViewBindingAdapter.setText(this.titleText, ViewModelNameObservableFieldObservable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelDescriptionObservableFieldObservable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.subtitleText.setVisibility(VisibilityCONVERT);
        }
    }

}
