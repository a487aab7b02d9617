/*
 * Binds the trip result screen to a TripResultViewModel2. The model drives the title view's text
 * and colour, an icon drawable, the sort button's text, and whether four views are visible. Each
 * of eight observables owns one bit of mDirtyFlags; a change on one of them, setViewModel or
 * invalidateAll sets bits and requests a rebind. executeBindings snapshots and clears the flags
 * under the lock, re-reads and re-registers only the dirty observables, then applies their values.
 * Three click callbacks with ids 1 to 3 send taps on the add, action and filter buttons to
 * onClick, which forwards them to the view model.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2;

/**
 * The layout's view fields and the viewModel field live in TripResultsBinding; this class fills
 * the views in its constructor and adds the observable wiring and click handling.
 */
public class TripResultBinding extends com.ixtevik.android.tripplanner.databinding.TripResultsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id rather than by binding tag, each stored at the given
     * array index; none takes a bound expression, so the constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.headerView, 9);
        sViewsWithIds.put(R.id.transportButton, 10);
        sViewsWithIds.put(R.id.refreshView, 11);
        sViewsWithIds.put(R.id.routesView, 12);
    }

    /**
     * Bits 0x1 to 0x80 mark the eight observables (slots 0 to 7 in onFieldChange order), 0x100 a
     * new view model and 0x200 a full invalidation. The -1 start value is replaced by 0x200 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout contentLayout;
    /**
     * The icon view has no field in the base class, so it is kept here; it receives the error icon
     * drawable.
     */
    private final ImageView mboundView3;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    public TripResultBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: indices 0 to 7 come from tagged views and 8 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TripResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots are reserved, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.ListView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.Button) bindings[10]
            );
        this.titleView.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        mboundView3 = (android.widget.ImageView) bindings[3];
        mboundView3.setTag(null);
        this.actionButton.setTag(null);
        this.filterButton.setTag(null);
        this.emptyLayout.setTag(null);
        this.addButton.setTag(null);
        this.sortButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so this single bit refreshes all
                // views and attaches the three click listeners.
                mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2 ViewModel) {
        // The field is stored before the flag so the requested rebind reads the new model; 0x100
        // is in every per-observable mask, so all eight observables are re-read and registrations
        // move to the new model's instances.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call; returning true
        // tells the base class the change was recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddButtonVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelActionButtonVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEmptyLayoutVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTextColor((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelFilterButtonVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a whole-value change (BR._all) counts; other property ids leave the flags alone and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddButtonVisible(ObservableBoolean ViewModelAddButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonVisible(ObservableBoolean ViewModelActionButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyLayoutVisible(ObservableBoolean ViewModelEmptyLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(ObservableField<Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterButtonVisible(ObservableBoolean ViewModelFilterButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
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
        // These defaults stand in when the model or an observable is null: null text and drawable,
        // false for each visibility, null colour.
        String viewModelTitleGet = null;
        boolean viewModelEmptyLayoutVisibleGet = false;
        boolean viewModelAddButtonVisibleGet = false;
        Drawable viewModelIconGet = null;
        boolean viewModelFilterButtonVisibleGet = false;
        boolean viewModelActionButtonVisibleGet = false;
        String viewModelSubtitleGet = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableBoolean viewModelFilterButtonVisible = null;
        ObservableBoolean viewModelAddButtonVisible = null;
        com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2 viewModel = this.viewModel;
        ObservableField<Drawable> viewModelIcon = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<Integer> viewModelTextColor = null;
        Integer viewModelTextColorGet = null;
        ObservableBoolean viewModelEmptyLayoutVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTextColorGetViewModelTextColor = 0;
        ObservableBoolean viewModelActionButtonVisible = null;

        // 0x3ff is every bit; with none set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is the observable's own bit plus 0x100 and 0x200. Example: a change on the
            // error message sets 0x1, so 0x1 & 0x301 is nonzero, every other mask is skipped, and
            // below only the title text is reset.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getErrorMessage();
                }
                // Re-registering on each read keeps slot 0 attached to the observable the current
                // model returns; passing null, as with no model, clears the slot.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getTimeLabel();
                }
                updateRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addButtonVisible
                    viewModelAddButtonVisible = viewModel.getShowNoConnection();
                }
                updateRegistration(2, viewModelAddButtonVisible);

                if (viewModelAddButtonVisible != null) {
                    // read viewModel.addButtonVisible.get()
                    viewModelAddButtonVisibleGet = viewModelAddButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getErrorIcon();
                }
                updateRegistration(3, viewModelIcon);

                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.actionButtonVisible
                    viewModelActionButtonVisible = viewModel.getShowRetry();
                }
                updateRegistration(4, viewModelActionButtonVisible);

                if (viewModelActionButtonVisible != null) {
                    // read viewModel.actionButtonVisible.get()
                    viewModelActionButtonVisibleGet = viewModelActionButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyLayoutVisible
                    viewModelEmptyLayoutVisible = viewModel.getShowLoading();
                }
                updateRegistration(5, viewModelEmptyLayoutVisible);

                if (viewModelEmptyLayoutVisible != null) {
                    // read viewModel.emptyLayoutVisible.get()
                    viewModelEmptyLayoutVisibleGet = viewModelEmptyLayoutVisible.get();
                }
            }
            // The colour is unboxed with safeUnbox, so a null model, observable or value becomes
            // 0, which as an ARGB colour is fully transparent.
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getErrorIconColor();
                }
                updateRegistration(6, viewModelTextColor);

                if (viewModelTextColor != null) {
                    // read viewModel.textColor.get()
                    viewModelTextColorGet = viewModelTextColor.get();
                }

                // read ViewDataBinding.safeUnbox(viewModel.textColor.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelTextColorGetViewModelTextColor = ViewDataBinding.safeUnbox(viewModelTextColorGet);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterButtonVisible
                    viewModelFilterButtonVisible = viewModel.getShowError();
                }
                updateRegistration(7, viewModelFilterButtonVisible);

                if (viewModelFilterButtonVisible != null) {
                    // read viewModel.filterButtonVisible.get()
                    viewModelFilterButtonVisibleGet = viewModelFilterButtonVisible.get();
                }
            }
        }
        // Views are updated only after all reads, each under the same mask as its observable, so a
        // view whose data did not change is left untouched.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The title view takes its text (0x1) and its colour (0x40) from separate observables,
            // so each is updated on its own.
            this.titleView.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelTextColorGetViewModelTextColor);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIconGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.actionButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelActionButtonVisibleGet));
        }
        // The three listeners are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.filterButton.setOnClickListener(mCallback4);
            this.addButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.filterButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelFilterButtonVisibleGet));
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.emptyLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelEmptyLayoutVisibleGet));
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.addButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelAddButtonVisibleGet));
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.sortButton, viewModelSubtitleGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Each case copies viewModel into a local before the null check so the check and the call
        // see the same object; a tap with no model set does nothing. Example: a tap on the action
        // button arrives with id 2 and calls emitRetry.
        switch(callbackId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitRetry();
                }
                break;
            }
            // Id 3 comes from the filter button.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitSupport();
                }
                break;
            }
            // Id 1 comes from the add button.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitPlanNewTrip();
                }
                break;
            }
        }
    }
}
