/*
 * Keeps two tappable rows of the onboarding home/work screen in step with an OnboardingViewModel.
 * Setting the view model, or a change in one of its four observables, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits, re-reads and
 * re-registers only the affected observables, and pushes their values into the icons and labels.
 * Taps on the two FrameLayouts reach onClick through ClickHandler objects and go to the view
 * model's home or work TapNotifier.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel;
import com.ixtevik.android.tripplanner.util.TapNotifier;

import kotlin.Unit;

public class OnboardingHomeWorkBindingImpl extends OnboardingHomeWorkBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final FrameLayout firstButton;
    @NonNull
    private final ImageView firstIcon;
    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final FrameLayout secondButton;
    @NonNull
    private final ImageView secondIcon;
    @NonNull
    private final TextView secondLabel;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * mCallback1 goes on firstButton and reports source id 1; mCallback2 goes on secondButton with
     * id 2, the ids onClick switches on.
     */
    private final View.OnClickListener mCallback1;

    public OnboardingHomeWorkBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for seven views, which the private constructor reads from
        // bindings[0] through bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingHomeWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: updateRegistration uses ids 0 to 3, one per
        // view-model observable, and onFieldChange switches on the same ids.
        super(bindingComponent, root, 4
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstButton = (FrameLayout) bindings[1];
        this.firstButton.setTag(null);
        this.firstIcon = (ImageView) bindings[2];
        this.firstIcon.setTag(null);
        this.firstLabel = (TextView) bindings[3];
        this.firstLabel.setTag(null);
        this.secondButton = (FrameLayout) bindings[4];
        this.secondButton.setTag(null);
        this.secondIcon = (ImageView) bindings[5];
        this.secondIcon.setTag(null);
        this.secondLabel = (TextView) bindings[6];
        this.secondLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Binding starts from invalidateAll, which replaces the all-ones initial mDirtyFlags with
        // just the initial bit 0x20; every mask in executeBindings includes 0x20, so the first
        // pass sets listeners, icons and labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits, but 0x20 alone satisfies
                // every branch of executeBindings.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four per-observable masks, so replacing the view model makes
            // executeBindings re-read each observable from the new object.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 and 2 hold ObservableBooleans, 1
        // and 3 ObservableField<String>; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFirstTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSecondTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstEnabled(ObservableBoolean ViewModelFirstEnabled, int fieldId) {
        // Only when fieldId equals BR._all is bit 0x1 set and true returned; any other id is
        // ignored. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstTitle(ObservableField<String> ViewModelFirstTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondEnabled(ObservableBoolean ViewModelSecondEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondTitle(ObservableField<String> ViewModelSecondTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are updated sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFirstEnabledGet = false;
        String viewModelFirstTitleGet = null;
        boolean viewModelSecondEnabledGet = false;
        String viewModelSecondTitleGet = null;
        OnboardingViewModel viewModel = this.viewModel;

        // 0x3f covers all six flags; the inner masks choose which observables to read. Example: if
        // only the work address changed, dirtyFlags is 0x8, so 0x31, 0x32 and 0x34 test zero and
        // only the 0x38 block reads getWorkAddress.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bit 0x1 plus view-model 0x10 and initial 0x20, so getHomeLoading is fetched
            // again on its own change, a new view model or invalidation.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableBoolean viewModelFirstEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.firstEnabled
                        viewModelFirstEnabled = viewModel.getHomeLoading();
                    }
                    // With a null view model this passes null, which drops slot 0's previous
                    // registration.
                    updateRegistration(0, viewModelFirstEnabled);
        if(viewModelFirstEnabled != null) {
            viewModelFirstEnabledGet = viewModelFirstEnabled.get();
        }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> viewModelFirstTitle = null;
                    if (viewModel != null) {
                        // read viewModel.firstTitle
                        viewModelFirstTitle = viewModel.getHomeAddress();
                    }
                    updateRegistration(1, viewModelFirstTitle);
        if(viewModelFirstTitle != null) {
            viewModelFirstTitleGet = viewModelFirstTitle.get();
        }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean viewModelSecondEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.secondEnabled
                        viewModelSecondEnabled = viewModel.getWorkLoading();
                    }
                    updateRegistration(2, viewModelSecondEnabled);
        if(viewModelSecondEnabled != null) {
            viewModelSecondEnabledGet = viewModelSecondEnabled.get();
        }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableField<String> viewModelSecondTitle = null;
                    if (viewModel != null) {
                        // read viewModel.secondTitle
                        viewModelSecondTitle = viewModel.getWorkAddress();
                    }
                    updateRegistration(3, viewModelSecondTitle);
        if(viewModelSecondTitle != null) {
            viewModelSecondTitleGet = viewModelSecondTitle.get();
        }
            }
        }
        // The listeners do not depend on the view model, which onClick reads at tap time, so they
        // are attached only on an initial or invalidated pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
        // Each write uses the same mask as its read above, so a view is only touched when its
        // value was freshly read; otherwise the false or null default would overwrite it.
        if ((dirtyFlags & 0x31L) != 0) {

            this.firstIcon.setEnabled(viewModelFirstEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabel, viewModelFirstTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.secondIcon.setEnabled(viewModelSecondEnabledGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.secondLabel, viewModelSecondTitleGet);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // sourceId is the number given to ClickHandler in the constructor: 1 for firstButton,
            // 2 for secondButton; other ids do nothing.
            switch(sourceId) {
            case 1: {
                // viewModel
                OnboardingViewModel viewModel = this.viewModel;
                // A tap with no view model, or with a null notifier, is dropped silently.
                if (viewModel != null) {
                            // viewModel.home()
                            TapNotifier<Unit> viewModelHome = viewModel.getHomeClicks();
                    // viewModel.home() != null
                    if (viewModelHome != null) {
                        viewModelHome.notifyTap();
                    }
                }

                break;
            }
            case 2: {
                // viewModel
                OnboardingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                            // viewModel.work()
                            TapNotifier<Unit> viewModelWork = viewModel.getWorkClicks();
                    // viewModel.work() != null
                    if (viewModelWork != null) {
                        viewModelWork.notifyTap();
                    }
                }

                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstEnabled
        flag 1 (0x2L): viewModel.firstTitle
        flag 2 (0x4L): viewModel.secondEnabled
        flag 3 (0x8L): viewModel.secondTitle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
