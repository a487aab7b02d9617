/*
 * Binds a ParkingLotViewModel to a parking row and tracks five observable fields of the model as
 * well as the model itself. Each observable has its own registration slot and dirty bit, so
 * executeBindings re-reads and rewrites only the views whose bits are set. Field changes arrive
 * through onFieldChange, which maps a slot to its bit. setViewModel and invalidateAll set the two
 * higher bits and request a rebind. Clicks on the root layout go through a single
 * OnClickListenerImpl that is reused and forwards each click to the model.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.parking.ParkingLotViewModel;

public class ParkingItemBindingImpl extends ParkingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created the first time a non-null model is bound, then kept and pointed at each new model
     * through withViewModel.
     */
    private OnClickListenerImpl clickHandler;
    // Bits 0-4 track the observable fields, bit 5 the view model, bit 6 a full rebind.
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        // The icon view has an id but no bound value; this entry makes mapBindings put it in slot
        // 6, which the constructor passes to the base class.
        sViewsWithIds.put(R.id.iconView, 6);
    }

    public ParkingItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ParkingItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the root layout, then 1 subtitle, 2 name, 3 status icon, 4 price, 5 progress
        // bar and 6 icon view; fieldCount 5 reserves observable slots 0 to 4.
        super(component, view, 5, (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[6], (TextView) bindings[1], (ProgressBar) bindings[5], (TextView) bindings[4]);
        this.nameText.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 64 still refreshes every view and registers all five observables again,
            // because every output mask in executeBindings includes 64.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean z;
        if (BR.viewModel == fieldId) {
            setViewModel((ParkingLotViewModel) value);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public void setViewModel(ParkingLotViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The value 32 is also in every output mask, so a new model refreshes every view and
            // registers all five of its fields again.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are title, visible, highlighted, subtitle and label, matching the
        // updateRegistration calls in executeBindings; each handler sets the bit 1 shifted left by
        // its slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelHighlighted((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSubtitle((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelLabel((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModel, int fieldId) {
        // Only BR._all changes are recorded; returning true asks the base class to rebind, and any
        // other id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHighlighted(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String priceTextGet;
        String subtitleTextGet;
        OnClickListenerImpl clickHandlerWithViewModel;
        String nameTextGet;
        boolean viewModelHighlightedGet;
        boolean viewModelVisibleGet;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ParkingLotViewModel ViewModel = this.viewModel;
        // 127 covers every bit; when none is set, all values stay at their null or false defaults
        // and no view is touched.
        if ((dirtyFlags & 127) != 0) {
            // Example: the title field changes, so onFieldChange leaves the flags at 1; 1 & 97 is
            // nonzero, so the title is re-read, while 1 & 96, 98, 100, 104 and 112 are all zero,
            // so only the price text is rewritten below.
            if ((dirtyFlags & 97) != 0) {
                ObservableField<String> viewModelTitle;
                if (ViewModel != null) {
                    viewModelTitle = ViewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Registering a null removes the listener from the slot, so after the model is
                // replaced, changes to the old model's fields no longer reach this binding.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    priceTextGet = viewModelTitle.get();
                } else {
                    priceTextGet = null;
                }
            } else {
                priceTextGet = null;
            }
            // The listener depends only on the model, so only the model and full-rebind bits
            // rebuild it; with a null model it stays null and the root gets no click listener.
            if ((dirtyFlags & 96) != 0 && ViewModel != null) {
                OnClickListenerImpl listener = this.clickHandler;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.clickHandler = listener;
                }
                clickHandlerWithViewModel = listener.withViewModel(ViewModel);
            } else {
                clickHandlerWithViewModel = null;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableBoolean viewModelVisible;
                if (ViewModel != null) {
                    viewModelVisible = ViewModel.getVisible();
                } else {
                    viewModelVisible = null;
                }
                updateRegistration(1, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                } else {
                    // A missing boolean field reads as false, so the progress bar, or the status
                    // icon below, then gets the false visibility.
                    viewModelVisibleGet = false;
                }
            } else {
                viewModelVisibleGet = false;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableBoolean viewModelHighlighted;
                if (ViewModel != null) {
                    viewModelHighlighted = ViewModel.getHighlighted();
                } else {
                    viewModelHighlighted = null;
                }
                updateRegistration(2, viewModelHighlighted);
                if (viewModelHighlighted != null) {
                    viewModelHighlightedGet = viewModelHighlighted.get();
                } else {
                    viewModelHighlightedGet = false;
                }
            } else {
                viewModelHighlightedGet = false;
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableField<String> viewModelSubtitle;
                if (ViewModel != null) {
                    viewModelSubtitle = ViewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleTextGet = viewModelSubtitle.get();
                } else {
                    subtitleTextGet = null;
                }
            } else {
                subtitleTextGet = null;
            }
            if ((dirtyFlags & 112) != 0) {
                ObservableField<String> viewModelLabel;
                if (ViewModel != null) {
                    viewModelLabel = ViewModel.getLabel();
                } else {
                    viewModelLabel = null;
                }
                updateRegistration(4, viewModelLabel);
                if (viewModelLabel != null) {
                    nameTextGet = viewModelLabel.get();
                } else {
                    nameTextGet = null;
                }
            } else {
                nameTextGet = null;
            }
        } else {
            nameTextGet = null;
            priceTextGet = null;
            clickHandlerWithViewModel = null;
            viewModelVisibleGet = false;
            subtitleTextGet = null;
            viewModelHighlightedGet = false;
        }
        // Each view is written only when one of its source bits is set, so values left at their
        // defaults above are never applied; the label field feeds the name text, and the title
        // field feeds the price text.
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextGet);
        }
        if ((dirtyFlags & 100) != 0) {
            this.statusIcon.setVisibility(Converters.convertBooleanToViewVisibility(viewModelHighlightedGet));
        }
        if ((dirtyFlags & 96) != 0) {
            this.rootLayout.setOnClickListener(clickHandlerWithViewModel);
        }
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextGet);
        }
        if ((dirtyFlags & 98) != 0) {
            this.progressBar.setVisibility(Converters.convertBooleanToViewVisibility(viewModelVisibleGet));
        }
        if ((dirtyFlags & 97) == 0) {
            return;
        }
        TextViewBindingAdapter.setText(this.priceText, priceTextGet);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ParkingLotViewModel viewModel;

        /**
         * Stores the model, then returns null for a null model, so the view is left without a
         * listener; otherwise it returns this same shared instance.
         */
        public OnClickListenerImpl withViewModel(ParkingLotViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view to the model most recently set through withViewModel.
            this.viewModel.onSelect(view);
        }
    }
}
