/*
 * Connects the date and time picker layout to a TripTimeViewModel and a
 * NewDateTimePickerDialogFragment. The view model's second-radio flag sets both radio buttons, the
 * first getting the opposite value, and its observed spinner selection sets the spinner. The
 * fragment is wrapped in two reusable click listeners on the radios. Dirty bits are 0x1 for the
 * radio flag, 0x2 for the selection, 0x4 for a new fragment, 0x8 for a new view model and 0x10 for
 * a full refresh; executeBindings clears them under the lock and updates only what their masks
 * cover.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.trip.planning.TripTimeViewModel;
import com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment;

public class DateTimePickerBindingImpl extends DateTimePickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIdsToIndex = new SparseIntArray();

    static {
        // The radio group and time picker carry no bindings, so they are located by id into slots
        // 4 and 5. Slots 0 to 3 are the container, second radio, first radio and spinner.
        sViewIdsToIndex.put(R.id.time_options, 4);
        sViewIdsToIndex.put(R.id.time_picker, 5);
    }

    // listeners
    private SecondRadioClickListener secondClickListener;
    /**
     * Listener objects are created on the first binding pass that has a fragment and are then
     * reused; only their fragment reference changes.
     */
    private FirstRadioClickListener firstClickListener;

    private long dirtyFlags = -1L;
    private final LinearLayout container;

    public DateTimePickerBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewIdsToIndex));
    }

    private DateTimePickerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Two local slots: 0 watches the second-radio flag and 1 the spinner selection.
        super(component, root, 2
            , (Spinner) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            , (RadioGroup) bindings[4]
            , (TimePicker) bindings[5]
        );

        this.spinner.setTag(null);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        this.firstRadio.setTag(null);

        this.secondRadio.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask below (0x14, 0x1b, 0x19, 0x1a), so a full refresh rebinds the
            // listeners, radio states and spinner.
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
        if (BR.fragment == variableIndex) {
            setFragment((NewDateTimePickerDialogFragment) viewModel);
        } else if (BR.viewModel == variableIndex) {
            setViewModel((TripTimeViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(NewDateTimePickerDialogFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The fragment only affects the click listeners, whose mask 0x14 includes this bit.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TripTimeViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 0x8 is in 0x19 and 0x1a but not in 0x14, so a new view model resets the radios and
            // spinner but leaves the listeners alone.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFirstOption((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSelection((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFirstOption(ObservableBoolean ViewModelFirstOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelection(ObservableInt ViewModelSelection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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

        NewDateTimePickerDialogFragment fragment = this.fragment;
        TripTimeViewModel viewModel = this.viewModel;
        ObservableInt ViewModelSelection = null;

        SecondRadioClickListener secondRadioListener;
        FirstRadioClickListener firstRadioListener;
        // With no fragment, both listeners become null. When 0x14 is set, that null is assigned to
        // the radio buttons, which removes any earlier listener.
        if ((dirtyFlags & 0x14L) != 0 && fragment != null) {
            if (secondClickListener == null) {
                secondClickListener = new SecondRadioClickListener();
            }
            // withFragment stores the fragment and returns the same object, so the listener on the
            // view calls the latest fragment.
            secondRadioListener = secondClickListener.withFragment(fragment);
            if (firstClickListener == null) {
                firstClickListener = new FirstRadioClickListener();
            }
            firstRadioListener = firstClickListener.withFragment(fragment);
        } else {
            firstRadioListener = null;
            secondRadioListener = null;
        }

        int ViewModelSelectionObservableFieldInt = 0;
        boolean secondRadioChecked;
        boolean firstRadioChecked;
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean viewModelSecondRadioChecked;
                if (viewModel != null) {
                    viewModelSecondRadioChecked = viewModel.getSecondRadioChecked();
                } else {
                    viewModelSecondRadioChecked = null;
                }
                // Keeps the slot 0 observer on the current flag. A null view model or flag reads
                // as false, which checks the first radio.
                updateRegistration(0, viewModelSecondRadioChecked);
                if (viewModelSecondRadioChecked != null) {
                    secondRadioChecked = viewModelSecondRadioChecked.get();
                } else {
                    secondRadioChecked = false;
                }
                firstRadioChecked = !secondRadioChecked;
            } else {
                // These defaults are not applied, because the radio setters run only under the
                // same 0x19 mask.
                secondRadioChecked = false;
                firstRadioChecked = false;
            }
            // Example: a selection change sets only 0x2. Then 0x2 & 0x1a is nonzero and 0x2 & 0x19
            // is zero, so only the spinner is reread and set.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    ViewModelSelection = viewModel.getSpinnerSelection();
                }
                updateRegistration(1, ViewModelSelection);
                if (ViewModelSelection != null) {
                    ViewModelSelectionObservableFieldInt = ViewModelSelection.get();
                }
            }
        } else {
            secondRadioChecked = false;
            firstRadioChecked = false;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // With no view model or selection field, the spinner is set to position 0.
            this.spinner.setSelection(ViewModelSelectionObservableFieldInt);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, firstRadioChecked);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, secondRadioChecked);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.firstRadio.setOnClickListener(firstRadioListener);
            this.secondRadio.setOnClickListener(secondRadioListener);
        }
    }

    /**
     * Forwards each click, with the clicked view, to the fragment's onFirstRadioClick. A fragment
     * must be set through withFragment before a click arrives.
     */
    public static class FirstRadioClickListener implements View.OnClickListener {
        private NewDateTimePickerDialogFragment fragment;

        public FirstRadioClickListener withFragment(NewDateTimePickerDialogFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller clear the view's listener with
            // the same call.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            fragment.onFirstRadioClick(arg0);
        }
    }

    /**
     * Same as FirstRadioClickListener, but it forwards to onSecondRadioClick.
     */
    public static class SecondRadioClickListener implements View.OnClickListener {
        private NewDateTimePickerDialogFragment fragment;

        public SecondRadioClickListener withFragment(NewDateTimePickerDialogFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            fragment.onSecondRadioClick(arg0);
        }
    }
}
